/*
 * Shows a centred download window for a file whose name and URL come from the launch intent, then
 * either installs the downloaded file or passes the URL to ATActionViewHelper.startActionView.
 * forward puts the name and URL into intent extras, and onCreate reads them, sizes the window,
 * registers on the default EventBus and calls afterViews. The download runs on BackgroundExecutor
 * and hands its result to the UI thread through UiThreadExecutor. DownloadProgressEvent posts
 * drive the progress bar, and onDestroy unregisters from the bus.
 */
package cn.dranevel.ai.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.dranevel.ai.databinding.AtDownloadActivityBinding;
import cn.dranevel.ai.helper.ATActionViewHelper;
import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.repository.OkHttpHandler;
import cn.dranevel.ai.service.BackgroundExecutor;
import cn.dranevel.ai.service.UiThreadExecutor;
import cn.dranevel.ai.service.event.DownloadProgressEvent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ATDownloadActivity extends Hilt_ATDownloadActivity<AtDownloadActivityBinding> {

    private static final String KEY_NAME = "key_name";
    private static final String KEY_URL = "key_url";

    public String extraFileName;
    public String extraActionUrl;

    @Inject
    ExternalStorageHelper mStorageHelper;
    @Inject
    OkHttpHandler okHttpHandler;

    /**
     * The static entry point; both strings must be non-empty, or afterViews closes the activity at
     * once.
     */
    public static void forward(Context context, String name, String url) {
        Intent intent = new Intent(context, ATDownloadActivity.class);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectExtras_();
        final Window window = getWindow();
        // Without a window, sizing, bus registration and the download are all skipped.
        if (window == null) return;
        final WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, so a 1080 px screen gives 864 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered before the download starts, so its first progress events are not missed.
        EventBus.getDefault().register(this);
        afterViews();
    }

    private void injectExtras_() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            extraFileName = args.getString(KEY_NAME);
            extraActionUrl = args.getString(KEY_URL);
        }
    }

    private void afterViews() {
        if (TextUtils.isEmpty(extraActionUrl) || TextUtils.isEmpty(extraFileName)) {
            finish();
            return;
        }
        // An empty path means there is no place to save the file, so the URL goes to
        // startActionView without a download.
        String path = mStorageHelper.getDownloadFilePath(extraFileName);
        if (TextUtils.isEmpty(path)) {
            ATActionViewHelper.startActionView(this, extraActionUrl);
            finish();
            return;
        }
        downloadApkTask(extraActionUrl, new File(path));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void downloadApkTask(String url, File target) {
        BackgroundExecutor.execute(() -> {
            try {
                // httpDownload blocks this background thread; if it throws, the exception is only
                // printed and downloadTaskFinish is not reached.
                boolean downloaded = okHttpHandler.httpDownload(url, target);
                downloadTaskFinish(downloaded, url, target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void downloadTaskFinish(boolean downloaded, String actionUrl, File file) {
        // This posts back to the UI thread with no delay, because installing, starting a view and
        // finish all act on the activity.
        UiThreadExecutor.runTask("", () -> {
            // Installing needs both a true result and a file that exists; in any other case the
            // URL is passed to startActionView.
            if (downloaded && file.exists()) {
                AppUtils.installApp(file);
            } else {
                ATActionViewHelper.startActionView(this, actionUrl);
            }
            finish();
        }, 0L);
    }

    void updateDownloadProgress(long progress, long total) {
        vb.pbProgress.setMax((int) total);
        vb.pbProgress.setProgress((int) progress);
        // The ratio is computed in double before it is truncated, so 512 of 2048 gives 25%.
        int result = (int) ((double) progress / (double) total * 100);
        vb.tvPercent.setText(result + "%");
    }

    /**
     * MAIN thread mode delivers each event on the UI thread, so the binding views can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadProgressEvent(DownloadProgressEvent event) {
        updateDownloadProgress(event.mProgress, event.mTotal);
    }

    @Override
    protected AtDownloadActivityBinding getViewBinding() {
        return AtDownloadActivityBinding.inflate(getLayoutInflater());
    }
}
