/*
 * Lets a signed-in user pick one local image, choose one of five camera-motion modes, and send the
 * image as Base64 through VMVolc, which answers with a video. onCreate fills the mode list, wires
 * the VideoView listeners, renders the mode labels and the cost button, then attaches click
 * handlers. Picking an image stores mImagePath and clears any earlier result. Generating decodes
 * the first returned Base64 payload into a timestamped .mp4, asks the media scanner to index it
 * and plays it. mImagePath, currentMode and resultVideoFile are the state the click handlers
 * share.
 */
package cn.dranevel.ai.ui.home.volc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityImgToVideo3dBinding;
import cn.dranevel.ai.helper.AHUrlConstant;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.volc.VolcImgToVideo3DRequest;
import cn.dranevel.ai.model.volc.VolcImgToVideo3DResponse;
import cn.dranevel.ai.model.volc.VolcTag;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.ui.home.volc.modeprview.ATImgToVideoModePreviewActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.viewmodel.VMVolc;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 图片转视频特效
 */
@AndroidEntryPoint
public class ATImgToVideo3DActivity extends Hilt_ATImgToVideo3DActivity {

    /**
     * Needs no extras: the image and mode are chosen on this screen.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, ATImgToVideo3DActivity.class);
        context.startActivity(intent);
    }

    private String mImagePath;// 本地图片path
    @Inject
    ExternalStorageHelper storageHelper;

    /**
     * Obtained in onCreate from the activity-scoped ViewModelProvider, so it must be set before
     * clickGeneral can run.
     */
    private VMVolc vmVolc;

    /**
     * Filled by initData with the fixed mode tags; updateMethodView renders one label per entry.
     */
    private final List<VolcTag> methodList = new ArrayList<>();
    /**
     * Mode sent with the next request; starts as the first list entry and changes when a label is
     * tapped.
     */
    private VolcTag currentMode;

    @Inject
    AccountPref accountPref;// 账户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before afterViews, because updateMethodView reads methodList and
        // currentMode to draw and highlight the labels.
        vmVolc = new ViewModelProvider(this).get(VMVolc.class);
        initData();
        initVideoView();
        afterViews();
        setOnClickListener();
    }

    private void initVideoView() {
        // Playback starts only once the file is prepared, which is also when the loading spinner
        // and replay button are hidden.
        vb.videoView.setOnPreparedListener(mediaPlayer -> {
            vb.progressBar.setVisibility(View.GONE);
            vb.ivResultVideoPlay.setVisibility(View.GONE);
            mediaPlayer.start(); //开始播放视频
        });

        vb.videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            ToastUtils.showLong("加载视频错误！");
            // Returning false leaves the error unhandled here, so VideoView carries on with its
            // own error handling after the toast.
            return false;
        });
        vb.videoView.setOnCompletionListener(mediaPlayer -> {
            LogUtils.d("onCompletion");
            // Shows the play overlay at the end so the user can replay; its click handler hides it
            // again and restarts the VideoView.
            vb.ivResultVideoPlay.setVisibility(View.VISIBLE);
        });
    }

    private void setOnClickListener() {
        vb.include.llBack.setOnClickListener(v -> {
            super.onBackPressed();
        });
        vb.llAddImage.setOnClickListener(v -> {
            PictureSelectorUtils.forwardChooseOfImageSingle(this);
        });
        vb.ivResultVideoPlay.setOnClickListener(v -> {
            vb.ivResultVideoPlay.setVisibility(View.GONE);
            vb.videoView.start();
        });
        vb.ivSave.setOnClickListener(v -> {
            saveVideoToAlbum();
        });
        vb.btnCommit.setOnClickListener(v -> {
            clickGeneral();
        });
    }

    private void updateBtnView() {
        // The cost comes from accountPref under the key VOLC_VISUAL_IMG2VIDEO3D, so the button
        // shows whatever point value the account preferences currently hold.
        String text = "开始生成" + " | 消耗" + accountPref.getPointConsumeValue("VOLC_VISUAL_IMG2VIDEO3D") + "积分";
        vb.btnCommit.setText(text);
    }

    private void updateMethodView() {
        try {
            // The whole list is rebuilt on every call, so the highlight always matches currentMode
            // without tracking the old label.
            vb.flModeList.removeAllViews();
            vb.flModeList.setVisibility(View.VISIBLE);
            for (VolcTag tag : methodList) {
                TextView view = buildLabel(tag.text);
                // Selection is matched by label text, not by object identity.
                if (currentMode.text.equals(tag.text)) {
                    view.setTextColor(getResources().getColor(R.color.blue));
                    view.setBackgroundResource(R.drawable.ah_bg_blue_s1px_r5dp);
                } else {
                    view.setTextColor(getResources().getColor(R.color.ah_gray_999999));
                    view.setBackgroundResource(R.drawable.ah_bg_gray_s1px_r5dp);
                }
                vb.flModeList.addView(view);
                // A tap updates currentMode, redraws all labels, then opens the preview screen
                // with the mode's name and GIF address.
                view.setOnClickListener(v -> {
                    currentMode = tag;
                    updateMethodView();
                    ATImgToVideoModePreviewActivity.forward(this, currentMode.text, currentMode.previewGifUrl);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView buildLabel(String label) {
        TextView view = new TextView(this);
        view.setText(label);
        // 居中
        view.setGravity(Gravity.CENTER);
        // 单行
        view.setSingleLine();
        // 指定最短的宽度
        view.setMinWidth(SizeUtils.dp2px(70));
        // 设置文字大小
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 设置 padding
        view.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(6), SizeUtils.dp2px(8), SizeUtils.dp2px(6));
        return view;
    }

    private void initData() {
        // Clearing first keeps the list at exactly five entries if this runs again.
        methodList.clear();
        methodList.add(new VolcTag("向前推镜", "0", AHUrlConstant.CDN_URL + "aidraw/Img2Video3D_0.gif"));
        methodList.add(new VolcTag("大角度运镜", "1", AHUrlConstant.CDN_URL + "aidraw/Img2Video3D_1.gif"));
        methodList.add(new VolcTag("希区柯克运镜", "2", AHUrlConstant.CDN_URL + "aidraw/Img2Video3D_2.gif"));
        methodList.add(new VolcTag("摇摆运镜", "3", AHUrlConstant.CDN_URL + "aidraw/Img2Video3D_3.gif"));
        methodList.add(new VolcTag("弹跳运镜", "4", AHUrlConstant.CDN_URL + "aidraw/Img2Video3D_4.gif"));
        currentMode = methodList.get(0);
    }

    private void afterViews() {
        vb.include.tvActionBarTitle.setText("图片转视频特效");
        updateMethodView();
        updateBtnView();
    }

    /**
     * 点击生成
     */
    private void clickGeneral() {
        // Login is checked before the image, so a logged-out user is sent to login even with an
        // image already chosen.
        if (!accountPref.isLogin()) {
            ATLoginActivity.forward(this);
            return;
        }
        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showLong("请先选择图片");
            return;
        }
        String imgData = ATMediaHelper.imageToBase64(mImagePath);
        VolcImgToVideo3DRequest request = new VolcImgToVideo3DRequest();
        request.binaryDataBase64.add(imgData);
        VolcImgToVideo3DRequest.Data data = new VolcImgToVideo3DRequest.Data();
        // The tag's value string becomes the numeric mode; for example, choosing 希区柯克运镜 gives
        // value "2", so mode is 2.
        data.mode = Integer.parseInt(currentMode.value);
        request.renderSpec = data;

        // The spinner is dismissed in generalFinish, which handles the response whether it is
        // null, an error code or a success.
        showLoadingDialog();
        vmVolc.volcImg2video3d(request).observe(this, this::generalFinish);
    }

    /**
     * Set when a result arrives and reset to null when a new image is picked; saveVideoToAlbum
     * uses null to mean nothing has been generated yet.
     */
    private File resultVideoFile;

    private void generalFinish(VolcImgToVideo3DResponse response) {
        dismissLoadingDialog();
        if (response == null) {
            ToastUtils.showLong("请检查一下网络");
            return;
        }
        // Any code other than 200 shows the server's message and leaves the earlier result
        // untouched.
        if (response.code != 200) {
            ToastUtils.showLong("" + response.message);
            return;
        }
        // The pattern gives a 14-digit name to the second, so two results finished within the same
        // second map to the same file name.
        String dateStr = TimeUtils.date2String(new Date(), "yyyyMMddHHmmss");
        resultVideoFile = storageHelper.getPicturesFile(dateStr + ".mp4");
        // Only the first Base64 entry of the response is decoded; on failure resultVideoFile still
        // points at the new, unwritten path.
        if (ATMediaHelper.base64ToVideo(resultVideoFile, response.binaryDataBase64.get(0))) {
            // 通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(resultVideoFile));
            sendBroadcast(scannerIntent);// 发送更新广播
            showVideoPage();
        } else {
            ToastUtils.showLong("转视频失败！");
        }
    }

    /**
     * 显示视频页面
     */
    private void showVideoPage() {
        try {
            vb.flVideoLayout.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);
            vb.ivResultVideoPlay.setVisibility(View.GONE);
            // The spinner stays visible until the prepared listener hides it.
            vb.progressBar.setVisibility(View.VISIBLE);
            vb.videoView.setVideoPath(resultVideoFile.getAbsolutePath());
            vb.videoView.start();
        } catch (Exception e) {
        }
    }

    /**
     * 保存视频到相册
     */
    private void saveVideoToAlbum() {
        try {
            // The file was already written and scanned in generalFinish, so saving only confirms
            // its location.
            if (resultVideoFile == null) {
                ToastUtils.showLong("还未生成视频，无法下载");
                return;
            }
            // If the file is gone, nothing is shown.
            if (resultVideoFile.exists()) {
                showAlertDialog("视频已保存到相册\n保存路径：" + resultVideoFile.getAbsolutePath());
            }
        } catch (Exception e) {
            //noop
        }
    }

    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.ps_know), null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 相册
                forwardAlbumResult(data);
            }
        }
    }

    private void forwardAlbumResult(Intent data) {// 拿到输入的照片，设置到ivImage
        if (data == null) {
            return;
        }
        // Only the first selected item is used, matching the single-image picker.
        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        if (selectList.size() == 0) {
            return;
        }
        LocalMedia media = selectList.get(0);
        // The compressed copy is preferred; the original path is used only when no compressed path
        // exists.
        String imagePath = media.getCompressPath();
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = media.getRealPath();
        }
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File imgInputFile = new File(imagePath);
        if (!imgInputFile.exists()) {
            return;
        }
        // The limit is 5 × 1024 × 1024 = 5,242,880 bytes, so a 6 MB photo is rejected and the
        // previous image stays selected.
        if (imgInputFile.length() > (5 * 1024 * 1024)) {
            ToastUtils.showLong("文件最大5M");
            return;
        }
        mImagePath = imagePath;

        LogUtils.d("path: " + mImagePath + " size " + FileUtils.getSize(imgInputFile));
        vb.ivImage.setImageBitmap(ImageUtils.getBitmap(imgInputFile));

        // A new image invalidates the old video, so saving reports nothing generated until the
        // next result arrives.
        resultVideoFile = null;
        showEmptyPage();
    }

    private void showEmptyPage() {
        vb.flVideoLayout.setVisibility(View.GONE);
        vb.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected AtActivityImgToVideo3dBinding getViewBinding() {
        return AtActivityImgToVideo3dBinding.inflate(getLayoutInflater());
    }
}
