/*
 * Binds one drawing to a grid cell. The picture is sized to half the screen width minus a margin,
 * with its height taken from ratioType. It then loads the rounded thumbnail or a placeholder and
 * shows a status label unless the drawing is finished.
 */
package cn.dranevel.ai.ui.draw.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AhMyDrawingItemViewBinding;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.model.yj.YJPutTaskData;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;

public class MyDrawingListBinder extends QuickViewBindingItemBinder<YJPutTaskData, AhMyDrawingItemViewBinding> {

    @Override
    public AhMyDrawingItemViewBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return AhMyDrawingItemViewBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<AhMyDrawingItemViewBinding> holder, YJPutTaskData data) {
        AhMyDrawingItemViewBinding binding = holder.getViewBinding();
        // Column width; for example, on a 1080 px screen at 3x density this is 540 - 54 = 486 px.
        int width = ScreenUtils.getAppScreenWidth() / 2 - SizeUtils.dp2px(18f);
        // Square cells are the default, used for ratioType 2 and for any value not matched below.
        int height = width;
        if (data.ratioType == 0) {
            // Integer math, so with a width of 486: type 0 gives 364, type 1 gives 648, type 3
            // gives 273 and type 4 gives 864.
            height = width * 3 / 4;
        } else if (data.ratioType == 1) {
            height = width * 4 / 3;
        } else if (data.ratioType == 3) {
            height = width * 9 / 16;
        } else if (data.ratioType == 4) {
            height = width * 16 / 9;
        }

        // New params are set on every bind, so a recycled view never keeps the size of a previous
        // item.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        binding.ivPic.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(data.thumbImagePath)) {
            //加载带圆角的图片
            GlideHelper.loadImageByRadius8dp(getContext(), data.thumbImagePath, binding.ivPic);
        } else {
            binding.ivPic.setImageResource(R.drawable.ps_image_placeholder);
        }
        if (data.status == 1) {
            binding.tvProgress.setVisibility(View.GONE);
        } else if (data.status == 3 || data.status == 4) {
            binding.tvProgress.setVisibility(View.VISIBLE);
            binding.tvProgress.setText("超时失败");
        } else {
            binding.tvProgress.setVisibility(View.VISIBLE);
            binding.tvProgress.setText("正在绘画中");
        }
    }
}
