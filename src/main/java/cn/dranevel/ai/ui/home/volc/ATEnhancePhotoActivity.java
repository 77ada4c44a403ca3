/*
 * Lets a logged-in user pick one local image of at most 5 MB, send it Base64-encoded through
 * VMVolc's photo enhancement call with HDR and white-balance flags, show the returned image and
 * save it to the album. The picker result arrives in onActivityResult and is stored in mImagePath.
 * clickGeneral reads that path to build the request, and generalFinish decodes the reply into
 * resultBitmap, which saveToAlbum needs. The two toggle rows flip isHDR and isWB, and each request
 * copies their current values.
 */
package cn.dranevel.ai.ui.home.volc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityEnhancePhotoBinding;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.volc.VolcEnhancePhotoRequest;
import cn.dranevel.ai.model.volc.VolcEnhancePhotoResponse;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.viewmodel.VMVolc;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class ATEnhancePhotoActivity extends Hilt_ATEnhancePhotoActivity {

    @Inject
    AccountPref accountPref;
    private VMVolc vmVolc;
    /**
     * Null until a response has been decoded successfully; while it is null saveToAlbum only shows
     * a toast.
     */
    private Bitmap resultBitmap;
    /**
     * Set only by forwardAlbumResult after the file passes the existence and size checks; while it
     * is empty clickGeneral prompts instead of sending.
     */
    private String mImagePath;
    public static void forward(Context context) {
        context.startActivity(new Intent(context, ATEnhancePhotoActivity.class));
    }

    /**
     * Both flags start off; afterViews draws the checkbox icons from these initial values.
     */
    private boolean isHDR = false;
    private boolean isWB = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same VMVolc instance survives configuration changes.
        vmVolc  = new ViewModelProvider(this).get(VMVolc.class);
        // Draws the button label and both checkboxes from the initial state before any listener
        // can change it.
        afterViews();

        vb.include.llBack.setOnClickListener(view -> ATEnhancePhotoActivity.super.onBackPressed());
        vb.include.tvActionBarTitle.setText("图像增强无损放大");

        vb.llAddImage.setOnClickListener(v -> {
            // 选择1张图片
            PictureSelectorUtils.forwardChooseOfImageSingle(ATEnhancePhotoActivity.this);
        });

        vb.ivSave.setOnClickListener(view -> saveToAlbum());

        vb.llIsHDR.setOnClickListener(v -> {
            // The icon is not bound to the flag, so it must be redrawn after every flip.
            isHDR = !isHDR;
            updateIsHDRView();
        });

        vb.llIsWB.setOnClickListener(v -> {
            isWB = !isWB;
            updateIsWBView();
        });

        vb.btnCommit.setOnClickListener(v -> {
            clickGeneral();
        });
    }

    private void updateBtnView() {
        // The key must match the one AccountPref stores point costs under.
        String powers = String.valueOf(accountPref.getPointConsumeValue("VOLC_VISUAL_ENHANCEPHOTOV2"));
        // With a cost of 10 the label reads "开始生成 | 消耗10积分".
        String text = "开始生成" +" | "+ "消耗" + powers + "积分";
        vb.btnCommit.setText(text);
    }
    private void afterViews() {
        updateBtnView();
        updateIsHDRView();
        updateIsWBView();
    }

    @Override
    protected AtActivityEnhancePhotoBinding getViewBinding() {
        return AtActivityEnhancePhotoBinding.inflate(getLayoutInflater());
    }

    private void updateIsHDRView() {
        if (isHDR) {
            vb.ivHDR.setImageResource(R.mipmap.at_checkbox_ic);
        } else {
            vb.ivHDR.setImageResource(R.mipmap.at_checkbox_uncheck_ic);
        }
    }

    private void updateIsWBView() {
        if (isWB) {
            vb.ivWB.setImageResource(R.mipmap.at_checkbox_ic);
        } else {
            vb.ivWB.setImageResource(R.mipmap.at_checkbox_uncheck_ic);
        }
    }



    /**
     * Login is checked before the image, so a logged-out user is sent to login even with no image
     * chosen.
     */
    private void clickGeneral(){
        if(!accountPref.isLogin()){
            // 未登录
            ATLoginActivity.forward(this);
            return;
        }
        if(TextUtils.isEmpty(mImagePath)){
            ToastUtils.showLong("请先选择图片");
            return;
        }
        // The file is read and encoded here, on each click.
        String imageBase64 = ATMediaHelper.imageToBase64(mImagePath);
        VolcEnhancePhotoRequest request = new VolcEnhancePhotoRequest();
        request.binaryDataBase64.add(imageBase64);
        // Resolution, result format, quality and HDR strength are fixed; only enableHdr and
        // enableWb follow the user's toggles.
        request.resolutionBoundary = "1080p";
        request.enableHdr = isHDR;
        request.enableWb = isWB;
        request.resultFormat = 1;
        request.jpgQuality = 100;
        request.hdrStrength = 1;
        // Shown before observing; generalFinish always dismisses it first, whatever the outcome.
        showLoadingDialog();
        // Each click adds a new lifecycle-bound observer whose results go to generalFinish.
        vmVolc.volcEnhancephotov2(request).observe(this, res -> generalFinish(res) );
    }

    /**
     * A null response is treated as a network failure; any code other than 200 shows the server
     * message, where `+ ""` turns a null message into the text "null" instead of throwing.
     */
    private void generalFinish(VolcEnhancePhotoResponse response){
        dismissLoadingDialog();
        if(response == null){
            ToastUtils.showLong("请检查一下网络");
            return;
        }
        if(response.code != 200){
            ToastUtils.showLong(response.message + "");
            return;
        }
        showPhotoPreview(response);
    }

    /**
     * Only the first returned image is used; an empty list or a decoding error ends in the catch
     * toast.
     */
    private void showPhotoPreview(VolcEnhancePhotoResponse response){
        try {
            vb.ivGeneralResult.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);

            resultBitmap = ATMediaHelper.base64ToImage(response.binaryDataBase64.get(0));
            if(resultBitmap == null){
                ToastUtils.showLong("保存图片失败！");
                return;
            }
            vb.ivGeneralResult.setImageBitmap(resultBitmap);
        }catch (Exception e){
            ToastUtils.showLong("保存图片失败！");
        }
    }

    private void saveToAlbum(){
        try {
            if(resultBitmap == null){
                ToastUtils.showLong("还未生成图片，无法下载");
                return;
            }
            // Saved as JPEG; the dialog appears only when the returned file exists, else the failure
            // toast.
            File imageFile = ImageUtils.save2Album(resultBitmap, "Pictures", Bitmap.CompressFormat.JPEG);
            if (imageFile != null && imageFile.exists()) {
                showAlertDialog("已保存到相册\n保存路径：" + imageFile.getAbsolutePath());
            } else {
                ToastUtils.showLong("保存图片失败！");
            }
        }catch (Exception e){
            ToastUtils.showLong("保存图片失败！");
        }
    }
    /**
     * The single button has no listener, so it only closes the dialog; touches outside it do not.
     */
    private void showAlertDialog(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(getString(R.string.ps_know), null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and missing data are ignored, leaving the current image in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 188: 图片选择请求码
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 单选或多选 - 图片
                forwardAlbumResult(data);
            }
        }
    }

    /**
     * Only the first selected item is used, and its compressed path is preferred over the real
     * path.
     */
    private void forwardAlbumResult(Intent data) {
        if (data == null){
            return;
        }
        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        if (selectList.size() == 0) {
            return;
        }
        LocalMedia media = selectList.get(0);

        String path = media.getCompressPath();
        if(TextUtils.isEmpty(path)){
            path = media.getRealPath();
        }
        if(TextUtils.isEmpty(path)){
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; a file of exactly that size is accepted.
        if (file.length() > 5 * 1024 * 1024) {
            ToastUtils.showLong("文件最大5M");
            return;
        }
        // Stored only once the checks pass, so a refused file is never sent.
        mImagePath = path;
        LogUtils.d("path: " + mImagePath + " size " + FileUtils.getSize(file));
        // The preview is decoded from the full file without downscaling.
        Bitmap bitmap = ImageUtils.getBitmap(file);
        vb.ivImage.setImageBitmap(bitmap);

        // Hides the previous result view so it is not shown next to the new input.
        showEmptyPage();
    }

    private void showEmptyPage(){
        vb.ivGeneralResult.setVisibility(View.GONE);
        vb.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
