/*
 * Lets a signed-in user pick a face image and either an online template video or a local video,
 * runs a remote face fusion job, and then shows, previews and saves the result video. clickGeneral
 * starts the image upload and, when no template is chosen, the local video upload as well. Each
 * upload callback writes its URL into submitTaskRequest and calls volcSubmitTask, which submits
 * only once both URLs are set. The submit callback stores taskId, and getTaskResult then polls
 * every 3 seconds until the status is done, after which showVideoPage renders the thumbnail.
 */
package cn.dranevel.ai.ui.home.volc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityFaceFusionMovieBinding;
import cn.dranevel.ai.helper.AHUrlConstant;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.Jsoner;
import cn.dranevel.ai.model.upload.UploadTokenResponse;
import cn.dranevel.ai.model.volc.VolcFaceFusionGetResultResponse;
import cn.dranevel.ai.model.volc.VolcFaceFusionSubmitTaskRequest;
import cn.dranevel.ai.model.volc.VolcFaceFusionSubmitTaskResponse;
import cn.dranevel.ai.model.volc.template.VolcTemplateData;
import cn.dranevel.ai.repository.OkHttpHandler;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.service.BackgroundExecutor;
import cn.dranevel.ai.service.UiThreadExecutor;
import cn.dranevel.ai.ui.base.ATMediaPreviewActivity;
import cn.dranevel.ai.ui.home.volc.template.ATTemplateListActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.viewmodel.VMCommon;
import cn.dranevel.ai.viewmodel.VMVolc;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;
import com.qiniu.android.storage.UploadManager;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

@AndroidEntryPoint
public class ATFaceFusionMovieActivity extends Hilt_ATFaceFusionMovieActivity<AtActivityFaceFusionMovieBinding> {
    /**
     * The injected fields are package-visible so that ATFaceFusionMovieActivity_MembersInjector
     * can assign them directly.
     */
    @Inject ExternalStorageHelper storageHelper;
    @Inject AccountPref accountPref;
    @Inject OkHttpHandler okHttpHandler;

    private VMVolc vmVolc;
    /**
     * Id returned by the submit call; each scheduled poll reads it only when it runs, so a later
     * submission replaces the task being polled.
     */
    private String taskId;

    /**
     * Local path of the picked face image, accepted only when the file is at most 5 MB.
     */
    private String mImagePath;
    /**
     * Local path of a picked video that passed the 30 fps check; it is cleared when a template is
     * picked.
     */
    private String mVideoPath;
    /**
     * URL of the chosen online template; empty or null when none is chosen. It is copied into the
     * request as the video URL before any upload starts.
     */
    private String mTemplateVideoUrl; // 模板

    private VMCommon vmCommon;
    /**
     * Request assembled for the current run; it is created on each tap and filled in by the upload
     * callbacks, and volcSubmitTask ignores it until both URLs are set.
     */
    private VolcFaceFusionSubmitTaskRequest submitTaskRequest;
    /**
     * Latest successful poll response, stored even while its status is not yet done; play and save
     * read the result URL from its respData JSON.
     */
    private VolcFaceFusionGetResultResponse faceFusionResultResponse;

    /**
     * Starts this screen with no extras; all input is chosen inside it.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, ATFaceFusionMovieActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this activity, so they are kept across configuration
        // changes.
        ViewModelProvider provider = new ViewModelProvider(this);
        vmVolc = provider.get(VMVolc.class);
        vmCommon = provider.get(VMCommon.class);

        afterViews();
        setOnClickListener();
    }

    private void setOnClickListener() {
        vb.include.llBack.setOnClickListener((View view) -> super.onBackPressed());
        vb.llAddImage.setOnClickListener(view -> PictureSelectorUtils.forwardChooseOfImageSingle(this));
        vb.llAddVideo.setOnClickListener(view -> PictureSelectorUtils.forwardChooseOfVideoSingle(this));
        // Parses respData again on each tap to get video_url for the previewer.
        vb.ivResultVideoPlay.setOnClickListener(view -> {
            if (null == faceFusionResultResponse) {
                return;
            }
            VolcFaceFusionGetResultResponse.Data data = Jsoner.getInstance().fromJson(faceFusionResultResponse.respData, VolcFaceFusionGetResultResponse.Data.class);
            ATMediaPreviewActivity.forward(this, data.video_url, true);
        });
        vb.llTemplateOnline.setOnClickListener(view -> ATTemplateListActivity.forward(this, true));
        // A local video takes precedence over a template URL for preview; with neither set, the
        // tap is ignored.
        vb.ivVideoTemplateExample.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mVideoPath)) {
                ATMediaPreviewActivity.forward(this, mVideoPath, true);
            } else if (!TextUtils.isEmpty(mTemplateVideoUrl)) {
                ATMediaPreviewActivity.forward(this, mTemplateVideoUrl, true);
            }
        });
        vb.ivSaveToAlbum.setOnClickListener((View view) -> saveVideoToAlbum());

        vb.btnCommit.setOnClickListener((View view) -> clickGeneral());
    }

    private void afterViews() {
        vb.include.tvActionBarTitle.setText("视频人像融合");

        updateBtnView();
    }

    /**
     * Builds the label from the point cost stored under this key; for a cost of 20 the button
     * reads 开始生成 | 消耗20积分.
     */
    private void updateBtnView() {
        int requiredPoint = accountPref.getPointConsumeValue("VOLC_VISUAL_FACEFUSIONMOVIESUBMITTASK");
        StringBuilder desc = new StringBuilder();
        desc.append("开始生成");
        desc.append(" | 消耗");
        desc.append(requiredPoint);
        desc.append("积分");
        vb.btnCommit.setText(desc.toString());
    }

    /**
     * Checks run in order: login, then a video source, then an image, so a logged-out user is sent
     * to login before any input error appears. With a template, only the image is uploaded; with a
     * local video, both uploads start together and may finish in either order.
     */
    private void clickGeneral() {
        if (!accountPref.isLogin()) {
            ATLoginActivity.forward(this);
            return;
        }

        if (TextUtils.isEmpty(mTemplateVideoUrl) && TextUtils.isEmpty(mVideoPath)) {
            ToastUtils.showLong("请选择模板");
            return;
        }

        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showLong("请先选择图片");
            return;
        }

        // The loading dialog stays up across upload, submit and polling; the failure branches
        // below and the thumbnail callback dismiss it.
        showLoadingDialog();

        if (TextUtils.isEmpty(mTemplateVideoUrl)) {
            uploadFile(mVideoPath, true);
        }
        uploadFile(mImagePath, false);

        submitTaskRequest = new VolcFaceFusionSubmitTaskRequest();
        // For a local video this is empty, so the video upload callback must supply videoUrl
        // before submission can proceed.
        submitTaskRequest.videoUrl = mTemplateVideoUrl;
    }

    /**
     * Called after each upload finishes. With a template, only the image callback calls it; with a
     * local video, the first upload to finish returns early here and the second one submits.
     */
    private void volcSubmitTask() {
        if (null == submitTaskRequest) {
            return;
        }
        // Submit only once both the image and the video are available
        if (TextUtils.isEmpty(submitTaskRequest.imageUrl) || TextUtils.isEmpty(submitTaskRequest.videoUrl)) {
            return;
        }

        // Face beautification is requested on every submission from this screen.
        submitTaskRequest.enableFaceBeautify = true;

        // The response arrives through a LiveData observer tied to this activity's lifecycle.
        vmVolc.volcFaceFusion(submitTaskRequest).observe(this, this::volcSubmitTaskCallback);
    }

    /**
     * Requests a temporary upload token for the file's extension, for example mp4 for clip.mp4,
     * and hands the token to uploadFileFinish together with the path.
     */
    private void uploadFile(String path, boolean isVideo) {
        String fileExtension = FileUtils.getFileExtension(path);
        vmCommon.uploadTokenTemporary(fileExtension).observe(this, (UploadTokenResponse uploadTokenResponse) -> uploadFileFinish(uploadTokenResponse, path, isVideo));
    }

    private void uploadFileFinish(UploadTokenResponse response, String path, boolean isVideo) {
        if (null == response) {
            dismissLoadingDialog();
            ToastUtils.showLong("请检查一下网络");
            return;
        }
        if (response.code != 200) {
            dismissLoadingDialog();
            ToastUtils.showLong(response.message + " " + response.code);
            return;
        }

        // Uploads under the server-chosen filename; the stored URL is the token's domain
        // concatenated with the returned key, so domain d/ and key a.jpg give d/a.jpg.
        UploadManager uploadManager = new UploadManager(AHUrlConstant.uploadConfiguration());
        uploadManager.put(path, response.filename, response.uploadToken, (key, info, res) -> {
            LogUtils.d(key + " " + info.isOK());
            if (info.isOK()) {
                if (isVideo) {
                    submitTaskRequest.videoUrl = response.domain + key;
                } else {
                    submitTaskRequest.imageUrl = response.domain + key;
                }

                volcSubmitTask();
            } else {
                // A failed upload stops this run; the other upload, if any, may still finish and
                // call volcSubmitTask.
                dismissLoadingDialog();
                ToastUtils.showLong(info.error);
            }
        }, null);
    }

    /**
     * Any of the three failure cases ends the run; only a non-empty taskId starts polling.
     */
    private void volcSubmitTaskCallback(VolcFaceFusionSubmitTaskResponse response) {
        if (null == response) {
            dismissLoadingDialog();
            ToastUtils.showLong("请检查一下网络");
            return;
        }
        if (response.code != 200) {
            dismissLoadingDialog();
            ToastUtils.showLong("" + response.message);
            return;
        }
        if (TextUtils.isEmpty(response.taskId)) {
            dismissLoadingDialog();
            ToastUtils.showLong("提交任务失败！");
            return;
        }

        taskId = response.taskId;

        getTaskResult();
    }

    /**
     * Schedules one poll 3000 ms later through UiThreadExecutor under the tag atThreadTask.
     * getTaskResultCallback calls this again for each unfinished status, so polling repeats every
     * 3 seconds until the status is done or a response fails.
     */
    private void getTaskResult() {
        try {
            // Poll the task result after a delay
            UiThreadExecutor.runTask("atThreadTask", () -> {
                LogUtils.d("run taskId " + taskId);

                // Each poll observes a new LiveData from the view model.
                vmVolc.volcFaceFusionMovieGetResult(taskId).observe(this, this::getTaskResultCallback);
            }, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getTaskResultCallback(VolcFaceFusionGetResultResponse response) {
        try {
            if (null == response) {
                dismissLoadingDialog();
                ToastUtils.showLong("请检查一下网络");
                return;
            }

            if (response.code != 200) {
                dismissLoadingDialog();

                // A null reason is mapped to the empty string because switching on a null String
                // throws NullPointerException; three known reason codes get their own message, and
                // any other shows the server message.
                switch (response.reason == null ? "" : response.reason) {
                    case "60102" -> ToastUtils.showLong("图片中未找到人脸");
                    case "60106" -> ToastUtils.showLong("输入图片损坏");
                    case "60208" -> ToastUtils.showLong("图片包含敏感信息");
                    default -> ToastUtils.showLong("生成失败 " + response.message);
                }
                return;
            }

            faceFusionResultResponse = response;

            // Any status other than done, including an unrecognised one, schedules another poll.
            if (response.status.equals("done")) {
                // 生成完毕
                showVideoPage();
            } else {
                getTaskResult();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Shows the result area and loads a thumbnail of the remote video asynchronously; the loading
     * dialog is dismissed only when that thumbnail callback runs.
     */
    private void showVideoPage() {
        try {
            VolcFaceFusionGetResultResponse.Data data = Jsoner.getInstance().fromJson(faceFusionResultResponse.respData, VolcFaceFusionGetResultResponse.Data.class);

            vb.flVideoLayout.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);

            MediaUtils.getAsyncVideoThumbnail(this, data.video_url, localMedia -> {
                dismissLoadingDialog();
                Bitmap bitmap = ImageUtils.getBitmap(localMedia.getVideoThumbnail());
                if (bitmap != null) {
                    vb.ivVideoResultCover.setImageBitmap(bitmap);
                }
            });

        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Hides the previous result whenever a new video source is chosen.
     */
    private void showEmptyPage() {
        vb.flVideoLayout.setVisibility(View.GONE);
        vb.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The file name is the MD5 hex of the result URL followed by .mp4 (32 hex characters, then
     * .mp4). The same result therefore maps to the same file, and an existing file is reported as
     * already saved instead of being downloaded again.
     */
    private void saveVideoToAlbum() {
        try {
            if (null == faceFusionResultResponse) {
                ToastUtils.showLong("还未生成视频，无法下载");
                return;
            }
            VolcFaceFusionGetResultResponse.Data data = Jsoner.getInstance().fromJson(faceFusionResultResponse.respData, VolcFaceFusionGetResultResponse.Data.class);

            String fileName = EncryptUtils.encryptMD5ToString(data.video_url) + ".mp4";
            // A null file is treated as missing storage permission.
            File file = storageHelper.getPicturesFile(fileName);
            if (file == null) {
                ToastUtils.showLong("保存失败，请允许存储权限！");
                return;
            }

            if (file.exists()) {
                StringBuilder desc = new StringBuilder();
                desc.append("视频已保存到相册");
                desc.append("\n");
                desc.append("保存路径：").append(file.getAbsolutePath());
                showAlertDialog(desc.toString());
            } else {
                showLoadingDialog();
                downloadVideoTask(data.video_url, file);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Downloads on a background executor and hands the outcome to downloadTaskFinish; if
     * httpDownload throws, only the stack trace is printed.
     */
    private void downloadVideoTask(String downloadUrl, final File file) {
        BackgroundExecutor.execute(() -> {
            try {
                boolean success = okHttpHandler.httpDownload(downloadUrl, file);
                downloadTaskFinish(success, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Posts back through UiThreadExecutor with no delay because it touches the dialogs. On
     * success, the media scanner broadcast asks the system to index the new file so that it
     * appears in the gallery.
     */
    private void downloadTaskFinish(boolean success, final File file) {
        UiThreadExecutor.runTask("", () -> {
            dismissLoadingDialog();
            if (success) {
                StringBuilder desc = new StringBuilder();
                desc.append("视频已保存到相册");
                desc.append("\n");
                desc.append("保存路径：").append(file.getAbsolutePath());
                showAlertDialog(desc.toString());

                Intent action = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                action.setData(uri);
                sendBroadcast(action);
            } else {
                ToastUtils.showLong("保存失败");
            }
        }, 0);
    }

    /**
     * Shows a message with a single button; touching outside the dialog does not close it.
     */
    private void showAlertDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setNegativeButton(getString(R.string.ps_know), null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and missing result data are ignored for all three request codes.
        if (resultCode != RESULT_OK || null == data) {
            return;
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 选择图片
            ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result.size() == 0) {
                return;
            }

            LocalMedia media = result.get(0);
            // Prefers the compressed copy and falls back to the real path when there is none.
            String imagePath = media.getCompressPath();
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = media.getRealPath();
            }

            if (TextUtils.isEmpty(imagePath)) {
                return;
            }

            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                return;
            }

            long imgSize = imageFile.length();
            // 5 * 1024 * 1024 = 5,242,880 bytes; a 5,300,000-byte image is rejected and the
            // previously picked image is kept.
            long threshold = 5 * 1024 * 1024; // 5M
            if (imgSize > threshold) {
                ToastUtils.showLong("图片最大5M");
                return;
            }
            mImagePath = imagePath;

            LogUtils.d("path: " + mImagePath + " size " + FileUtils.getSize(imageFile));

            Bitmap bitmap = ImageUtils.getBitmap(imageFile);
            vb.ivImage.setImageBitmap(bitmap);

        } else if (requestCode == 71) {
            // 选择视频
            ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result.size() == 0) {
                return;
            }
            LocalMedia media = result.get(0);
            // Videos use only the real path, with no compressed fallback.
            String videoPath = media.getRealPath();
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }

            // Videos above 30 fps are rejected (and not kept), and the message shows the measured
            // rate.
            int frameRate = ATMediaHelper.getVideoFps(this, videoPath);
            if (frameRate > 30) {
                ToastUtils.showLong("帧率大于30fps，当前帧率" + frameRate + "fps");
                return;
            }
            mVideoPath = videoPath;
            LogUtils.d("path: " + mVideoPath + " fps " + frameRate);

            Bitmap bitmap = ATMediaHelper.getVideoThumbnail(this, mVideoPath);
            // The template URL is cleared and the result hidden only when a thumbnail can be made.
            // Otherwise mVideoPath is set while any template URL remains, and clickGeneral then
            // uses the template.
            if (null != bitmap) {
                vb.ivVideoTemplateExample.setImageBitmap(bitmap);
                mTemplateVideoUrl = "";
                showEmptyPage();
            }
        } else if (requestCode == 61) {
            // 选择模板
            String tempJson = data.getStringExtra("key_data");
            if (TextUtils.isEmpty(tempJson)) {
                return;
            }
            VolcTemplateData templateData = Jsoner.getInstance().fromJson(tempJson, VolcTemplateData.class);

            // A template without a video path leaves mTemplateVideoUrl empty and keeps any local
            // video.
            mTemplateVideoUrl = templateData.videoPath;
            if (TextUtils.isEmpty(mTemplateVideoUrl)) {
                return;
            }

            GlideHelper.loadImage(this, templateData.videoCoverPath, vb.ivVideoTemplateExample);
            // Clearing mVideoPath makes clickGeneral skip the video upload and makes the preview
            // show the template.
            mVideoPath = "";
            showEmptyPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected AtActivityFaceFusionMovieBinding getViewBinding() {
        return AtActivityFaceFusionMovieBinding.inflate(getLayoutInflater());
    }
}
