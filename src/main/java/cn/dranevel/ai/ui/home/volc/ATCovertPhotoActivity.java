/*
 * Restores an old photo: the user picks one local image, can turn colorization on or off, sends
 * the image for remote processing, and can then preview and save the returned image. Picking goes
 * through PictureSelectorUtils and returns in onActivityResult, where forwardAlbumResult checks
 * the file and stores its path in mImagePath. clickGeneral needs a login and that path, encodes
 * the image as Base64 into a VolcCovertPhotoRequest and passes it to VMVolc. generalFinish decodes
 * the first returned image into resultBitmap, and saveToAlbum works only once that bitmap exists,
 * so the order is pick, generate, then save.
 */
package cn.dranevel.ai.ui.home.volc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityCovertPhotoBinding;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.volc.VolcCovertPhotoRequest;
import cn.dranevel.ai.model.volc.VolcCovertPhotoResponse;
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

import dagger.hilt.android.AndroidEntryPoint;

// 老旧照片修复-v2
@AndroidEntryPoint
public class ATCovertPhotoActivity extends Hilt_ATCovertPhotoActivity {

    /**
     * Starts this screen from any Context with no extras, so each launch begins with no image, no
     * result and colorization on.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, ATCovertPhotoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by ATCovertPhotoActivity_MembersInjector. Read for the login check and for the point
     * cost shown on the commit button.
     */
    @Inject
    AccountPref accountPref;

    /**
     * Path of the last accepted image. It stays null until forwardAlbumResult passes all its
     * checks, and clickGeneral treats an empty value as no image chosen.
     */
    private String mImagePath;
    /**
     * Decoded result image. It is null until a successful response has been shown, and saveToAlbum
     * checks that before writing anything.
     */
    private Bitmap resultBitmap;
    private VMVolc vmVolc;
    /**
     * Colorization choice, on by default and flipped by the llIsColor row. It is sent as ifColor,
     * 1 when on and 0 when off.
     */
    private boolean isColor = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the same VMVolc instance is returned across configuration
        // changes.
        vmVolc = new ViewModelProvider(this).get(VMVolc.class);

        // Runs after super.onCreate and reads accountPref for the button text, so the injected
        // field must already be set by this point.
        afterViews();

        vb.include.llBack.setOnClickListener(v -> super.onBackPressed());
        vb.include.tvActionBarTitle.setText("老照片修复");

        vb.llAddImage.setOnClickListener(v -> PictureSelectorUtils.forwardChooseOfImageSingle(ATCovertPhotoActivity.this));

        vb.ivSave.setOnClickListener(v -> {
            saveToAlbum();
        });

        vb.llIsColor.setOnClickListener(v -> {
            isColor = !isColor;
            updateIsColorView();
        });

        vb.btnCommit.setOnClickListener(v -> clickGeneral());
    }

    private void updateBtnView() {
        // The cost is looked up under this feature's key, so a stored value of 10 gives the label
        // "开始生成 | 消耗10积分".
        String text = "开始生成 | 消耗" + accountPref.getPointConsumeValue("VOLC_VISUAL_CONVERTPHOTOV2") + "积分";
        vb.btnCommit.setText(text);
    }

    private void afterViews() {
        updateBtnView();
        updateIsColorView();
    }


    /**
     * Keeps the checkbox icon in step with isColor. It is called at start-up and after every
     * toggle.
     */
    private void updateIsColorView() {
        if (isColor) {
            vb.ivColor.setImageResource(R.mipmap.at_checkbox_ic);
        } else {
            vb.ivColor.setImageResource(R.mipmap.at_checkbox_uncheck_ic);
        }
    }

    /**
     * The checks run in order. A user who is not logged in is sent to the login screen, and a
     * missing image shows a toast. Only after both checks pass is the image encoded and the
     * request sent with the loading dialog up.
     */
    private void clickGeneral() {
        if (!accountPref.isLogin()) {
            ATLoginActivity.forward(ATCovertPhotoActivity.this);
            return;
        }

        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showLong("请先选择图片");
            return;
        }

        String imageBase64 = ATMediaHelper.imageToBase64(mImagePath);

        VolcCovertPhotoRequest volcCovertPhotoRequest = new VolcCovertPhotoRequest();
        // The request carries a list of Base64 images, and this screen adds exactly one.
        volcCovertPhotoRequest.binaryDataBase64.add(imageBase64);
        volcCovertPhotoRequest.ifColor = isColor ? 1 : 0;

        showLoadingDialog();
        // The result is observed with this activity as lifecycle owner. generalFinish closes the
        // loading dialog whatever the outcome.
        vmVolc.volcConvertPhotov2(volcCovertPhotoRequest).observe(ATCovertPhotoActivity.this, volcCovertPhotoResponse -> generalFinish(volcCovertPhotoResponse));
    }

    /**
     * A null response is treated as a network failure. Any code other than 200 shows the server
     * message; the "" + prefix still yields text when message is null.
     */
    private void generalFinish(VolcCovertPhotoResponse response) {
        dismissLoadingDialog();

        if (response == null) {
            ToastUtils.showLong("请检查一下网络");
            return;
        }

        if (response.code != 200) {
            ToastUtils.showLong("" + response.message);
            return;
        }

        showPhotoPreview(response);
    }

    private void showPhotoPreview(VolcCovertPhotoResponse response) {
        try {
            // Switches from the placeholder text to the result view before decoding starts.
            vb.ivCovertPhotoResult.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);

            // Only the first returned image is used. An empty list or bad data throws into the
            // catch below, which shows the failure toast.
            resultBitmap = ATMediaHelper.base64ToImage(response.binaryDataBase64.get(0));
            if (resultBitmap == null) {
                ToastUtils.showLong("保存图片失败！");
                return;
            }
            vb.ivCovertPhotoResult.setImageBitmap(resultBitmap);
        } catch (Exception e) {
            ToastUtils.showLong("保存图片失败！");
        }
    }


    /**
     * Needs a decoded result first. The album write sits inside the try block, so any exception
     * ends in the failure toast instead of a crash.
     */
    private void saveToAlbum() {
        try {
            if (resultBitmap == null) {
                ToastUtils.showLong("还未生成图片，无法下载");
                return;
            }

            // Saves as JPEG under the Pictures directory. A null or missing file shows the failure
            // toast.
            File resultImageFile = ImageUtils.save2Album(resultBitmap, Environment.DIRECTORY_PICTURES, Bitmap.CompressFormat.JPEG);
            if (resultImageFile == null || !resultImageFile.exists()) {
                ToastUtils.showLong("保存图片失败！");
                return;
            }

            showAlertDialog("已保存到相册\n保存路径：" + resultImageFile.getAbsolutePath());
        } catch (Exception e) {
            ToastUtils.showLong("保存图片失败！");
        }
    }

    /**
     * Opens a dialog that a tap outside does not close. Only the ps_know button, which has no
     * listener of its own, dismisses it.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ATCovertPhotoActivity.this);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton(getString(R.string.ps_know), null);

        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Handles only a successful pick that carries data with the picker's CHOOSE_REQUEST code.
     * Cancelled picks and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                forwardAlbumResult(data);
            }
        }
    }

    /**
     * Takes the first selected item and prefers its compressed copy, falling back to the real
     * path. A missing path or file is dropped silently. A file over 5 * 1024 * 1024 = 5,242,880
     * bytes is refused with a toast, so a 6,000,000-byte image leaves the previous choice in
     * place.
     */
    private void forwardAlbumResult(Intent data) {
        if (data == null) {
            return;
        }

        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        if (selectList.size() == 0) {
            return;
        }

        LocalMedia localMedia = selectList.get(0);

        String compressPath = localMedia.getCompressPath();

        String path = TextUtils.isEmpty(compressPath) ? localMedia.getRealPath() : compressPath;

        if (TextUtils.isEmpty(path)) {
            return;
        }

        File mFile = new File(path);
        if (!mFile.exists()) {
            return;
        }

        if (mFile.length() > 5 * 1024 * 1024) {
            ToastUtils.showLong("文件最大5M");
            return;
        }
        // Stored only once the checks pass, so a refused file is never sent.
        mImagePath = path;

        LogUtils.d("path: " + mImagePath + " size " + FileUtils.getSize(mFile));
        // Decodes the whole accepted file for the input preview.
        vb.ivImage.setImageBitmap(ImageUtils.getBitmap(mFile));

        // A new input hides the old result view, but resultBitmap is kept, so saveToAlbum still
        // saves the previous result.
        showEmptyPage();
    }

    private void showEmptyPage() {
        vb.ivCovertPhotoResult.setVisibility(View.GONE);
        vb.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected AtActivityCovertPhotoBinding getViewBinding() {
        return AtActivityCovertPhotoBinding.inflate(getLayoutInflater());
    }

}
