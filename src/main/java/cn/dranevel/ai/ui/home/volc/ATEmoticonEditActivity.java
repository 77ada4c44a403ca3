/*
 * Turns a face photo into one of four expression types: the user picks one local image, chooses a
 * type, sends both for remote processing, and can then preview and save the returned image.
 * Picking goes through PictureSelectorUtils and returns in onActivityResult, where
 * forwardAlbumResult checks the file and stores mImagePath. clickGeneral needs a login and that
 * path, then encodes the image as Base64 together with mEmoticonType into a VolcEmoticonRequest
 * and sends it through VMVolc. generalFinish turns failures into messages and otherwise decodes
 * the image into emoticonResultBitmap, which saveToAlbum needs before it can save.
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
import cn.dranevel.ai.databinding.AtActivityEmoticonEditBinding;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.volc.VolcEmoticonRequest;
import cn.dranevel.ai.model.volc.VolcEmoticonResponse;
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

// 表情编辑
@AndroidEntryPoint
public class ATEmoticonEditActivity extends Hilt_ATEmoticonEditActivity {

    /**
     * Starts this screen from any Context with no extras, so each launch begins with no image, no
     * result and the smile type selected.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, ATEmoticonEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by ATEmoticonEditActivity_MembersInjector. Read for the login check and for the point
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
    private Bitmap emoticonResultBitmap;
    private VMVolc vmVolc;

    /**
     * These codes are sent as-is in service_choice, so changing a value changes which expression
     * is requested.
     */
    private final int SMILE_TYPE = 0; // 微笑表情
    private final int DUDU_TYPE = 1; // 嘟嘟表情
    private final int UNHAPPY_TYPE = 2; // 不开心表情
    private final int SHUTUP_TYPE = 3; // 闭嘴表情
    /**
     * Smile is the default. Only the four row click handlers change this value, and each sets one
     * of the four codes above.
     */
    private int mEmoticonType = SMILE_TYPE;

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
        vb.include.tvActionBarTitle.setText("表情编辑");

        vb.llAddImage.setOnClickListener(v -> PictureSelectorUtils.forwardChooseOfImageSingle(ATEmoticonEditActivity.this));

        // Each of the four rows sets its own code and then repaints the highlight.
        vb.llEditTypeSmile.setOnClickListener(v -> {
            mEmoticonType = SMILE_TYPE;
            updateEmoticonTypeView();
        });

        vb.llEditTypeDudu.setOnClickListener(v -> {
            mEmoticonType = DUDU_TYPE;
            updateEmoticonTypeView();
        });

        vb.llEditTypeUnhappy.setOnClickListener(v -> {
            mEmoticonType = UNHAPPY_TYPE;
            updateEmoticonTypeView();
        });

        vb.llEditTypeShutup.setOnClickListener(v -> {
            mEmoticonType = SHUTUP_TYPE;
            updateEmoticonTypeView();
        });

        vb.ivSave.setOnClickListener(v -> {
            saveToAlbum();
        });

        vb.btnCommit.setOnClickListener(v -> clickGeneral());
    }

    private void updateBtnView() {
        // The cost is looked up under this feature's own key, which is separate from the
        // photo-repair key.
        String text = "开始生成 | 消耗" + accountPref.getPointConsumeValue("VOLC_VISUAL_EMOTICONEDIT") + "积分";
        vb.btnCommit.setText(text);
    }

    private void afterViews() {
        updateBtnView();
        updateEmoticonTypeView();
    }


    /**
     * Clears all four backgrounds first and then outlines only the selected row, so exactly one
     * row is highlighted for the codes 0 to 3.
     */
    private void updateEmoticonTypeView() {
        vb.llEditTypeSmile.setBackgroundResource(R.color.transparent);
        vb.llEditTypeDudu.setBackgroundResource(R.color.transparent);
        vb.llEditTypeUnhappy.setBackgroundResource(R.color.transparent);
        vb.llEditTypeShutup.setBackgroundResource(R.color.transparent);

        switch (mEmoticonType) {
            case SMILE_TYPE:
                vb.llEditTypeSmile.setBackgroundResource(R.drawable.ah_bg_blue_s1px_r5dp);
                break;
            case DUDU_TYPE:
                vb.llEditTypeDudu.setBackgroundResource(R.drawable.ah_bg_blue_s1px_r5dp);
                break;
            case UNHAPPY_TYPE:
                vb.llEditTypeUnhappy.setBackgroundResource(R.drawable.ah_bg_blue_s1px_r5dp);
                break;
            case SHUTUP_TYPE:
                vb.llEditTypeShutup.setBackgroundResource(R.drawable.ah_bg_blue_s1px_r5dp);
                break;
        }
    }

    /**
     * The checks run in order. A user who is not logged in is sent to the login screen, and a
     * missing image shows a toast. Only after both checks pass is the request built and sent with
     * the loading dialog up.
     */
    private void clickGeneral() {
        if (!accountPref.isLogin()) {
            ATLoginActivity.forward(ATEmoticonEditActivity.this);
            return;
        }

        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showLong("请先选择图片");
            return;
        }

        if (mEmoticonType < 0) {
            ToastUtils.showLong("请选择表情类型");
            return;
        }

        VolcEmoticonRequest volcEmoticonRequest = new VolcEmoticonRequest();
        // A single Base64 string, unlike the list used by the photo-repair request.
        volcEmoticonRequest.image_base64 = ATMediaHelper.imageToBase64(mImagePath);
        // For example, tapping the unhappy row sends 2.
        volcEmoticonRequest.service_choice = mEmoticonType;

        showLoadingDialog();
        // The result is observed with this activity as lifecycle owner. generalFinish closes the
        // loading dialog whatever the outcome.
        vmVolc.volc_emoticon_edit(volcEmoticonRequest).observe(ATEmoticonEditActivity.this, volcEmoticonResponse -> generalFinish(volcEmoticonResponse));
    }

    /**
     * A null response is treated as a network failure. A response whose code is not 200 is
     * explained by its reason: three known reason codes get fixed messages, and any other reason
     * shows the server message.
     */
    private void generalFinish(VolcEmoticonResponse response) {
        dismissLoadingDialog();

        if (response == null) {
            ToastUtils.showLong("请检查一下网络");
            return;
        }

        if (response.code != 200) {
            // a missing reason falls through to the generic message
            switch (response.reason == null ? "" : response.reason) {
                case "60102":
                    ToastUtils.showLong("图片中未找到人脸");
                    break;
                case "60106":
                    ToastUtils.showLong("输入图片损坏");
                    break;
                case "60208":
                    ToastUtils.showLong("图片包含敏感信息");
                    break;
                default:
                    ToastUtils.showLong("" + response.message);
                    break;
            }
            return;
        }

        showEmoticonPreview(response);
    }

    private void showEmoticonPreview(VolcEmoticonResponse response) {
        try {
            // Switches from the placeholder text to the result view before decoding starts.
            vb.ivEmoticonResult.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);

            // This response carries a single image field rather than a list. Bad data throws into
            // the catch below, which shows the failure toast.
            emoticonResultBitmap = ATMediaHelper.base64ToImage(response.image);
            if (emoticonResultBitmap == null) {
                ToastUtils.showLong("保存图片失败！");
                return;
            }
            vb.ivEmoticonResult.setImageBitmap(emoticonResultBitmap);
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
            if (emoticonResultBitmap == null) {
                ToastUtils.showLong("还未生成图片，无法下载");
                return;
            }

            // Saves as JPEG under the Pictures directory. A null or missing file shows the failure
            // toast.
            File resultImageFile = ImageUtils.save2Album(emoticonResultBitmap, Environment.DIRECTORY_PICTURES, Bitmap.CompressFormat.JPEG);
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
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ATEmoticonEditActivity.this);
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
     * bytes is refused with a toast and the previous choice is kept.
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

        // A new input hides the old result view, but emoticonResultBitmap is kept, so saveToAlbum
        // still saves the previous result.
        showEmptyPage();
    }

    private void showEmptyPage() {
        vb.ivEmoticonResult.setVisibility(View.GONE);
        vb.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected AtActivityEmoticonEditBinding getViewBinding() {
        return AtActivityEmoticonEditBinding.inflate(getLayoutInflater());
    }

}
