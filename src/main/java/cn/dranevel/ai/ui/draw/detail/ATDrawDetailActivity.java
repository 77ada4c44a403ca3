/*
 * Shows one finished drawing by its uuid. onCreate reads the uuid from the launching intent and
 * asks VMYj for the task detail. The image is then copied into a local cache file on a background
 * thread and shown on the UI thread. Share and save both write that cached file to the album once
 * and reuse the result, so albumFile is state shared between them. A missing detail, an empty
 * imagePath or a failed cache load shows a toast and closes the screen.
 */
package cn.dranevel.ai.ui.draw.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.databinding.AtActivityDrawDetailBinding;
import cn.dranevel.ai.helper.ATActionViewHelper;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.model.yj.YJPutTaskData;
import cn.dranevel.ai.service.BackgroundExecutor;
import cn.dranevel.ai.viewmodel.VMYj;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * 作品的详情
 */
public class ATDrawDetailActivity extends Hilt_ATDrawDetailActivity {

    private VMYj vmYj;

    /**
     * Puts the uuid under "key_id", the same key that injectExtras_ reads back.
     */
    public static void forward(Context context, String uuid) {
        Intent intent = new Intent(context, ATDrawDetailActivity.class);
        intent.putExtra("key_id", uuid);
        context.startActivity(intent);
    }

    private String extraUuid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vmYj = new ViewModelProvider(this).get(VMYj.class);
        vb.llBack.setOnClickListener(v -> super.onBackPressed());
        // injectExtras_ has to run before afterViews, otherwise the detail query is sent with a
        // null uuid.
        injectExtras_();
        afterViews();
        vb.llShare.setOnClickListener(v -> llShare());
        vb.llSaveToAlbum.setOnClickListener(v -> llSaveToAlbum());
    }

    /**
     * Written on the background thread and read on the UI thread once runOnUiThread posts
     * updateViews.
     */
    private File cacheImageFile;
    /**
     * Album copy made by whichever of share or save runs first; later taps reuse it instead of
     * saving again.
     */
    private File albumFile;

    private void llShare() {
        if (albumFile == null) {
            albumFile = ImageUtils.save2Album(ImageUtils.getBitmap(cacheImageFile), "Pictures",  Bitmap.CompressFormat.JPEG);
        }
        // When no album copy could be made, nothing is shared and no message appears.
        if (albumFile != null) {
            ATActionViewHelper.shareImg(this, albumFile.getAbsolutePath());
        }
    }

    private void llSaveToAlbum() {
        if (albumFile != null) {
            ToastUtils.showLong("已保存到相册路径：" + albumFile.getAbsolutePath());
        } else {
            albumFile = ImageUtils.save2Album(ImageUtils.getBitmap(cacheImageFile), "Pictures",  Bitmap.CompressFormat.JPEG);
            if (albumFile != null) {
                ToastUtils.showLong("已保存到相册路径：" + albumFile.getAbsolutePath());
            }
        }
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            this.extraUuid = extras_.getString("key_id");
        }
    }

    private void afterViews() {
        showLoadingDialog();
        //查询
        vmYj.show_task_detail(extraUuid).observe(this, this::showTaskDetailFinish);
    }

    private void showTaskDetailFinish(YJPutTaskData data) {
        if (data == null || TextUtils.isEmpty(data.imagePath)) {
            ToastUtils.showLong("获取详情失败！");
            finish();
        } else {
            BackgroundExecutor.execute(() -> {
                // The cache fetch stays off the UI thread, and only the view update is posted back
                // through runOnUiThread.
                cacheImageFile = GlideHelper.getCacheFileTo4x(ATDrawDetailActivity.this, data.imagePath);
                runOnUiThread(this::updateViews);
            });
        }
    }

    private void updateViews() {
        dismissLoadingDialog();
        if (cacheImageFile == null) {
            ToastUtils.showLong("加载图片失败！");
            finish();
        } else {
            vb.pvPic.setImageBitmap(ImageUtils.getBitmap(cacheImageFile));
        }
    }

    @NonNull
    @Override
    protected AtActivityDrawDetailBinding getViewBinding() {
        return AtActivityDrawDetailBinding.inflate(getLayoutInflater());
    }
}
