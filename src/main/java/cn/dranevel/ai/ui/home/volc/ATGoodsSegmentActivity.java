/*
 * Lets a signed-in user pick one image and a cut-out method, sends them through VMVolc, and shows
 * the returned image URL with an option to save it. methodList holds three fixed methods and
 * currentMethod the selected one; updateMethodView draws chips from these, and each chip's click
 * changes the selection and redraws. forwardAlbumResult stores a checked photo path and clears any
 * old result. clickGeneral encodes the photo into a request with currentMethod.value, and
 * generalFinish stores resultImageUrl, which saveToAlbum resolves to a file off the main thread
 * and writes to the album as PNG.
 */
package cn.dranevel.ai.ui.home.volc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityGoodsSegmentBinding;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.volc.VolcGoodsSegmentRequest;
import cn.dranevel.ai.model.volc.VolcGoodsSegmentResponse;
import cn.dranevel.ai.model.volc.VolcTag;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.service.BackgroundExecutor;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.viewmodel.VMVolc;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 商品抠图
 */
public class ATGoodsSegmentActivity extends Hilt_ATGoodsSegmentActivity {

    /**
     * Read in onCreate by updateBtnView and in clickGeneral for the login check, so it must be set
     * before onCreate.
     */
    @Inject AccountPref accountPref;

    public static void forward(Context context) {
        final Intent intent = new Intent(context, ATGoodsSegmentActivity.class);
        context.startActivity(intent);
    }

    private String mImagePath;
    /**
     * Filled once by initData; its order is the order of the chips on screen.
     */
    private final List<VolcTag> methodList = new ArrayList<>();
    /**
     * Set by initData and by chip clicks; its value is what the request sends as method.
     */
    private VolcTag currentMethod;
    private VMVolc vmVolc;
    /**
     * Replaced only when a response carries a non-empty URL and reset to empty when a new photo is
     * picked; saveToAlbum checks it.
     */
    private String resultImageUrl;

    @Override
    protected AtActivityGoodsSegmentBinding getViewBinding() {
        return AtActivityGoodsSegmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vmVolc = new ViewModelProvider(this).get(VMVolc.class);

        // initData runs first so that currentMethod is already set when afterViews draws the
        // chips.
        initData();
        afterViews();
        setOnClickListener();
    }

    private void initData() {
        methodList.clear();
        methodList.add(new VolcTag("人像抠图", "human"));
        methodList.add(new VolcTag("商品抠图", "product"));
        methodList.add(new VolcTag("通用", "general"));
        // Defaults to the first entry, whose value is "human".
        currentMethod = methodList.get(0);
    }

    private void setOnClickListener() {
        vb.include.llBack.setOnClickListener(v -> onBackPressed());
        vb.llAddImage.setOnClickListener(v -> PictureSelectorUtils.forwardChooseOfImageSingle(ATGoodsSegmentActivity.this));
        vb.ivSave.setOnClickListener(v -> saveToAlbum());
        vb.btnCommit.setOnClickListener(v -> clickGeneral());
    }

    private void updateBtnView() {
        final String FEATURE = "VOLC_VISUAL_GOODSSEGMENT";
        final String description = "开始抠图 | 消耗" + accountPref.getPointConsumeValue(FEATURE) + "积分";
        vb.btnCommit.setText(description);
    }

    /**
     * Rebuilds every chip on each call and highlights the one whose text equals
     * currentMethod.text. A tap sets the selection and calls this method again to redraw. Matching
     * is by display text, so tags sharing a text would all be highlighted.
     */
    private void updateMethodView() {
        try {
            vb.flMethodList.removeAllViews();
            vb.flMethodList.setVisibility(View.VISIBLE);
            for (VolcTag data : methodList) {
                TextView label = buildLabel(data.text);
                if (currentMethod.text.equals(data.text)) {
                    label.setTextColor(getResources().getColor(R.color.blue));
                    label.setBackgroundResource(R.drawable.ah_bg_blue_s1px_r5dp);
                } else {
                    label.setTextColor(getResources().getColor(R.color.ah_gray_999999));
                    label.setBackgroundResource(R.drawable.ah_bg_gray_s1px_r5dp);
                }
                vb.flMethodList.addView(label);
                label.setOnClickListener(v -> {
                    currentMethod = data;
                    updateMethodView();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes are given in dp and sp and converted for the screen; on a density-2 display the 70 dp
     * minimum width is about 140 px, with 16 px padding at the sides and 12 px above and below.
     */
    private TextView buildLabel(String content) {
        TextView label = new TextView(ATGoodsSegmentActivity.this);
        label.setText(content);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        label.setMinWidth(SizeUtils.dp2px(70f));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        int padding_hor = SizeUtils.dp2px(8f);
        int padding_ver = SizeUtils.dp2px(6f);
        label.setPadding(padding_hor, padding_ver, padding_hor, padding_ver);
        return label;
    }

    private void afterViews() {
        vb.include.tvActionBarTitle.setText("一键抠图");
        updateMethodView();
        updateBtnView();
    }

    /**
     * Login is checked before the photo, and a missing photo returns before any encoding or the
     * loading dialog.
     */
    private void clickGeneral() {
        if (!accountPref.isLogin()) {
            ATLoginActivity.forward(ATGoodsSegmentActivity.this);
            return;
        }

        if (TextUtils.isEmpty(this.mImagePath)) {
            ToastUtils.showLong("请先选择图片");
            return;
        }
        String imageBase64 = ATMediaHelper.imageToBase64(mImagePath);
        VolcGoodsSegmentRequest request = new VolcGoodsSegmentRequest();
        request.imageBase64 = imageBase64;
        request.method = currentMethod.value;
        showLoadingDialog();
        // generalFinish dismisses the loading dialog for every emitted response, including null.
        vmVolc.volcGoodssegment(request).observe(this, response -> generalFinish(response));
    }

    /**
     * A null response counts as a network failure, any code other than 200 shows the server
     * message, and only code 200 reaches showPhotoPreview.
     */
    private void generalFinish(VolcGoodsSegmentResponse data) {
        dismissLoadingDialog();
        if (data == null) {
            ToastUtils.showLong("请检查一下网络");
            return;
        }

        if (data.code != 200) {
            ToastUtils.showLong("" + data.message);
            return;
        }
        showPhotoPreview(data);
    }

    /**
     * The result view is made visible before the URL is checked; an empty URL shows a toast and
     * leaves resultImageUrl unchanged.
     */
    private void showPhotoPreview(VolcGoodsSegmentResponse data) {
        try {
            vb.ivPhotoResult.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);

            if (TextUtils.isEmpty(data.imgUrl)) {
                ToastUtils.showLong("图片地址错误");
                return;
            }
            resultImageUrl = data.imgUrl;
            GlideHelper.loadImage(this, resultImageUrl, vb.ivPhotoResult);
        } catch (Exception e) {
        }
    }

    /**
     * The file lookup runs on BackgroundExecutor, and the decode and album write run back on the
     * UI thread; the outer try covers only the scheduling, not the work inside the lambdas.
     */
    private void saveToAlbum() {
        try {
            if (TextUtils.isEmpty(resultImageUrl)) {
                ToastUtils.showLong("还未生成图片，无法下载");
                return;
            }

            BackgroundExecutor.execute(() -> {
                File cacheFile = GlideHelper.getCacheFileTo4x(ATGoodsSegmentActivity.this, resultImageUrl);
                runOnUiThread(() -> {
                    if (cacheFile == null) {
                        ToastUtils.showLong("保存图片失败！");
                        return;
                    }
                    Bitmap bitmap = ImageUtils.getBitmap(cacheFile);
                    // PNG, unlike the JPEG used for face-swap results, keeps any alpha channel of
                    // the cut-out.
                    File file = ImageUtils.save2Album(bitmap, Environment.DIRECTORY_PICTURES, Bitmap.CompressFormat.PNG);
                    if (file != null && file.exists())
                        showAlertDialog("已保存到相册\n保存路径：" + file.getAbsolutePath());
                    else
                        ToastUtils.showLong("保存图片失败！");
                });
            });
        } catch (Exception e) {
        }
    }

    /**
     * Touches outside are ignored, so the dialog closes only through its listener-less button or
     * back.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ATGoodsSegmentActivity.this);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ps_know), null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // image picked from the album
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                forwardAlbumResult(data);
            }
        }
    }

    /**
     * Rejects, in this order, an empty selection, an empty path, a missing file and a file over
     * 1024 * 1024 * 5 bytes. For example, a 6,000,000-byte photo exceeds 5,242,880 and only shows
     * the toast. The compressed copy's path is used when present, the real path otherwise.
     */
    private void forwardAlbumResult(Intent data) {
        if (data == null) return;
        ArrayList<LocalMedia> localMediaList = PictureSelector.obtainSelectorList(data);
        if (localMediaList.size() == 0) return;
        LocalMedia media = localMediaList.get(0);
        String path = media.getCompressPath();
        path = TextUtils.isEmpty(path) ? media.getRealPath() : path;
        if (TextUtils.isEmpty(path)) return;
        File f = new File(path);
        if (!f.exists()) return;
        if (f.length() > 1024 * 1024 * 5) {
            ToastUtils.showLong("文件最大5M");
            return;
        }
        // Stored only once the checks pass, so a refused file is never sent.
        mImagePath = path;
        LogUtils.d("path: " + mImagePath + " size " + FileUtils.getSize(f));
        vb.ivImage.setImageBitmap(ImageUtils.getBitmap(f));
        // Hides and drops the old result, since it belongs to the previous image.
        resultImageUrl = "";
        showEmptyPage();
    }

    private void showEmptyPage() {
        vb.ivPhotoResult.setVisibility(View.GONE);
        vb.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
