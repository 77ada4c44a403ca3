/*
 * Binds one template card. The picture's width is half the app width minus 18 dp, and its height
 * follows ratioType. The binder loads a rounded thumbnail or cover and shows the video flag only
 * for video items. It checks the select icon when the item's path equals the path of the
 * activity's current selection. Image paths are checked before video paths.
 */
package cn.dranevel.ai.ui.home.volc.template;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtTemplateItemViewBinding;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.model.volc.template.VolcTemplateData;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;

public class ATTemplateListBinder extends QuickViewBindingItemBinder<VolcTemplateData, AtTemplateItemViewBinding> {
    /**
     * The list activity is held so each bind can read the current selection.
     */
    private final ATTemplateListActivity activity;

    public ATTemplateListBinder(ATTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public AtTemplateItemViewBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        return AtTemplateItemViewBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void convert(QuickViewBindingItemBinder.BinderVBHolder<AtTemplateItemViewBinding> binderVBHolder,
            VolcTemplateData data) {
        AtTemplateItemViewBinding vb = binderVBHolder.getViewBinding();
        // At width 1080 and a density of 3: 540 - 54 = 486. ratioType 0 gives 486*3/4 = 364
        // (integer division), and 4 gives 864. Values other than 0, 1, 3 and 4 give a square.
        int size = (ScreenUtils.getAppScreenWidth() / 2) - SizeUtils.dp2px(18);
        int height;
        if (data.ratioType == 0) {
            height = size * 3 / 4;
        } else if (data.ratioType == 1) {
            height = size * 4 / 3;
        } else if (data.ratioType == 3) {
            height = size * 9 / 16;
        } else if (data.ratioType == 4) {
            height = size * 16 / 9;
        } else {
            height = size;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, height);
        vb.ivPic.setLayoutParams(params);
        if (!TextUtils.isEmpty(data.imagePath)) {
            // A thumbnail is preferred, with the full image as the fallback.
            String url = data.thumbImagePath;
            if (TextUtils.isEmpty(url)) {
                url = data.imagePath;
            }
            GlideHelper.loadImageByRadius8dp(getContext(), url, vb.ivPic);
            vb.ivVideoFlag.setVisibility(View.GONE);
            VolcTemplateData curData = activity.getCurrentSelectData();
            // The selection is matched by equal image path, not by object identity.
            if (curData == null || !curData.imagePath.equals(data.imagePath)) {
                vb.ivSelect.setImageResource(R.mipmap.at_checkbox_oval_uncheck_ic);
            } else {
                vb.ivSelect.setImageResource(R.mipmap.at_checkbox_oval_ic);
            }
        } else if (!TextUtils.isEmpty(data.videoPath)) {
            vb.ivVideoFlag.setVisibility(View.VISIBLE);
            // Video cards show the cover image rather than the video itself.
            GlideHelper.loadImageByRadius8dp(getContext(), data.videoCoverPath, vb.ivPic);
            VolcTemplateData curData = activity.getCurrentSelectData();
            if (curData == null || !curData.videoPath.equals(data.videoPath)) {
                vb.ivSelect.setImageResource(R.mipmap.at_checkbox_oval_uncheck_ic);
            } else {
                vb.ivSelect.setImageResource(R.mipmap.at_checkbox_oval_ic);
            }
        }
    }
}
