/*
 * Lets a signed-in user pick a face photo and a template picture, sends both to the face-swap call
 * on VMVolc, and shows and saves the returned image. Picks come back through onActivityResult,
 * which fills mImagePath and one of two template sources, mTemplatePath for a local file or
 * mTemplateUrl for an online one, clearing the other. clickGeneral checks login and inputs,
 * Base64-encodes the local files into a request and observes the view model's result.
 * generalFinish turns that result into a toast or the decoded faceSwapResultBitmap, which
 * saveToAlbum later writes to the picture album.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityFaceSwapBinding;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.Jsoner;
import cn.dranevel.ai.model.volc.VolcFaceSwapRequest;
import cn.dranevel.ai.model.volc.VolcFaceSwapResponse;
import cn.dranevel.ai.model.volc.template.VolcTemplateData;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.ui.base.ATMediaPreviewActivity;
import cn.dranevel.ai.ui.home.volc.template.ATTemplateListActivity;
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

/**
 * 火山引擎 AI写真
 */
public class ATFaceSwapActivity extends Hilt_ATFaceSwapActivity {

    /**
     * Must be set before onCreate runs afterViews, since updateBtnView reads the point cost from
     * it; clickGeneral also uses it for the login check.
     */
    @Inject AccountPref accountPref;

    public static void forward(Context context) {
        final Intent intent = new Intent(context, ATFaceSwapActivity.class);
        context.startActivity(intent);
    }

    /**
     * mImagePath is the user's photo; the pick handlers leave at most one of mTemplatePath and
     * mTemplateUrl non-empty.
     */
    private String mImagePath, mTemplatePath, mTemplateUrl;
    private VMVolc vmVolc;
    /**
     * Decoded result of the last successful response; saveToAlbum refuses to save while it is
     * null.
     */
    private Bitmap faceSwapResultBitmap;

    @Override
    protected AtActivityFaceSwapBinding getViewBinding() {
        return AtActivityFaceSwapBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vmVolc = new ViewModelProvider(this).get(VMVolc.class);

        afterViews();
        setOnClickListener();
    }

    /**
     * llAddImage and llTemplateLocal open the same single-image picker and differ only in request
     * code, which is how onActivityResult tells which slot the picked file fills.
     */
    private void setOnClickListener() {
        vb.include.llBack.setOnClickListener(v -> onBackPressed());
        vb.llAddImage.setOnClickListener(v -> PictureSelectorUtils.forwardChooseOfImageSingle(ATFaceSwapActivity.this));
        // request code 70: local template image
        vb.llTemplateLocal.setOnClickListener(v -> PictureSelectorUtils.forwardChooseOfImageSingle(ATFaceSwapActivity.this, 70));
        vb.llTemplateOnline.setOnClickListener(v -> ATTemplateListActivity.forward(ATFaceSwapActivity.this, false));
        // Previews whichever template source is set, preferring the local file; with neither set
        // the tap does nothing.
        vb.ivTemplateExample.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mTemplatePath)) {
                ATMediaPreviewActivity.forward(ATFaceSwapActivity.this, mTemplatePath, false);
            } else if (!TextUtils.isEmpty(mTemplateUrl))
                ATMediaPreviewActivity.forward(ATFaceSwapActivity.this, mTemplateUrl, false);
        });
        vb.ivSaveToAlbum.setOnClickListener(v -> saveToAlbum());
        vb.btnCommit.setOnClickListener(v -> clickGeneral());
    }

    private void afterViews() {
        vb.include.tvActionBarTitle.setText("AI写真");
        updateBtnView();
    }

    /**
     * The point cost is looked up once, from afterViews, so a changed cost shows only when the
     * screen is created again.
     */
    private void updateBtnView() {
        final String FEATURE = "VOLC_VISUAL_FACESWAP";
        final String description = "开始生成 | 消耗" + accountPref.getPointConsumeValue(FEATURE) + "积分";
        vb.btnCommit.setText(description);
    }

    /**
     * Checks run in a fixed order (login, face photo, template), and each failure returns before
     * any file is read or the loading dialog appears.
     */
    private void clickGeneral() {
        if (!accountPref.isLogin()) {
            ATLoginActivity.forward(ATFaceSwapActivity.this);
            return;
        }

        if (TextUtils.isEmpty(this.mImagePath)) {
            ToastUtils.showLong("请先选择图片");
            return;
        }
        if (TextUtils.isEmpty(this.mTemplatePath) && TextUtils.isEmpty(mTemplateUrl)) {
            ToastUtils.showLong("请选择模板图或者模板库选择");
            return;
        }
        VolcFaceSwapRequest request = new VolcFaceSwapRequest();
        request.imageBase64 = ATMediaHelper.imageToBase64(mImagePath);
        if (!TextUtils.isEmpty(this.mTemplatePath))
            request.templateBase64 = ATMediaHelper.imageToBase64(mTemplatePath);
        if (!TextUtils.isEmpty(this.mTemplateUrl))
            request.templateUrl = mTemplateUrl;
        // generalFinish dismisses this dialog for every emitted response, including a null one.
        showLoadingDialog();

        vmVolc.volc_face_swap(request).observe(this, response -> generalFinish(response));
    }

    private void generalFinish(VolcFaceSwapResponse data) {
        dismissLoadingDialog();
        if (data == null) {
            ToastUtils.showLong("请检查一下网络");
            return;
        }

        if (data.code != 200) {
            // A null reason becomes the empty string so switching on the String cannot throw; it
            // then falls to the default. For example, reason "60102" shows the no-face toast,
            // while a null reason shows data.message.
            switch (data.reason == null ? "" : data.reason) {
                case "60106":
                    ToastUtils.showLong("输入图片损坏");
                    break;
                case "60102":
                    ToastUtils.showLong("图片中未找到人脸");
                    break;
                case "60208":
                    ToastUtils.showLong("图片包含敏感信息");
                    break;
                default:
                    ToastUtils.showLong("" + data.message);
            }
            return;
        }

        showFaceSwapPage(data);
    }

    private void showEmptyPage() {
        vb.ivFaceSwapResult.setVisibility(View.GONE);
        vb.tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The views switch to the result state before decoding, so a failed decode leaves the result
     * view visible with whatever bitmap it held; a null bitmap and a thrown exception both end in
     * the same failure toast.
     */
    private void showFaceSwapPage(VolcFaceSwapResponse data) {
        try {
            vb.ivFaceSwapResult.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);

            faceSwapResultBitmap = ATMediaHelper.base64ToImage(data.image);
            if (faceSwapResultBitmap == null) {
                ToastUtils.showLong("保存图片失败！");
                return;
            }
            vb.ivFaceSwapResult.setImageBitmap(faceSwapResultBitmap);
        } catch (Exception e) {
            ToastUtils.showLong("保存图片失败！");
        }
    }

    /**
     * Writes JPEG into the public Pictures directory and reports the saved path in a dialog; a
     * null or missing file and any exception give a failure toast.
     */
    private void saveToAlbum() {
        try {
            if (faceSwapResultBitmap == null) {
                ToastUtils.showLong("还未生成照片，无法下载");
                return;
            }
            File file = ImageUtils.save2Album(faceSwapResultBitmap, Environment.DIRECTORY_PICTURES, Bitmap.CompressFormat.JPEG);
            if (file != null && file.exists())
                showAlertDialog("已保存到相册\n保存路径：" + file.getAbsolutePath());
            else
                ToastUtils.showLong("保存图片失败！");
        } catch (Exception e) {
            ToastUtils.showLong("保存图片失败！");
        }
    }

    /**
     * Touches outside are ignored, so the dialog closes only through its listener-less button or
     * back.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ATFaceSwapActivity.this);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ps_know), null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Prefers the compressed copy's path, falls back to the real path, and returns null when
     * nothing was selected; callers treat null like an empty path.
     */
    private String getAlbumSelectorPath(Intent data) {
        ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
        if (list.size() == 0) return null;
        LocalMedia media = list.get(0);
        String path = media.getCompressPath();
        if (TextUtils.isEmpty(path)) path = media.getRealPath();
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // user image picked from the album
                String path = getAlbumSelectorPath(data);
                if (TextUtils.isEmpty(path)) return;
                File f = new File(path);
                // 1024 * 1024 * 5 = 5,242,880 bytes; larger files get a toast and are not kept.
                if (f.length() > 1024 * 1024 * 5) {
                    ToastUtils.showLong("文件最大5M");
                    return;
                }
                mImagePath = path;
                LogUtils.d("path: " + mImagePath + " size " + FileUtils.getSize(f));
                vb.ivAvatar.setImageBitmap(ImageUtils.getBitmap(f));
            } else if (requestCode == 70) {
                // template image picked from the album
                String path = getAlbumSelectorPath(data);
                if (TextUtils.isEmpty(path)) return;
                File f = new File(path);
                // Same size limit as for the face photo; a rejected file leaves both template
                // fields as they were.
                if (f.length() > 1024 * 1024 * 5) {
                    ToastUtils.showLong("文件最大5M");
                    return;
                }
                mTemplatePath = path;
                LogUtils.d("path: " + mTemplatePath + " size " + FileUtils.getSize(f));
                vb.ivTemplateExample.setImageBitmap(ImageUtils.getBitmap(f));
                // Clearing the URL keeps the local file as the only template source, and
                // showEmptyPage hides the result made from the previous template.
                mTemplateUrl = "";
                showEmptyPage();
            } else if (requestCode == 61) {
                // template chosen from the online template list
                String json = data.getStringExtra("key_data");
                if (TextUtils.isEmpty(json)) return;
                VolcTemplateData bean = Jsoner.getInstance().fromJson(json, VolcTemplateData.class);
                mTemplateUrl = bean.imagePath;
                // On an empty imagePath this returns with mTemplateUrl already overwritten but
                // mTemplatePath untouched, so a local template, if any, stays the source.
                if (TextUtils.isEmpty(mTemplateUrl)) return;
                GlideHelper.loadImage(this, mTemplateUrl, vb.ivTemplateExample);
                // Clears the local path so the URL becomes the only template source.
                mTemplatePath = "";
                showEmptyPage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
