package cn.dranevel.ai.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Hands URLs and files to other apps.
 */
public class ATActionViewHelper {

    private ATActionViewHelper() {
    }

    /**
     * Opens url with ACTION_VIEW (usually the browser). A context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK. Does nothing for an empty url; a missing handler only shows a toast.
     */
    public static void startActionView(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showLong("无法打开链接");
        }
    }

    /**
     * Shares the image at path through the system chooser (ACTION_SEND, image/*). The Uri comes
     * from utilcode's FileProvider, or a file Uri when that provider cannot serve the path.
     */
    public static void shareImg(Activity activity, String path) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showLong("分享失败，图片不存在");
            return;
        }
        Uri uri;
        try {
            uri = UriUtils.file2Uri(file);
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "分享图片"));
        } catch (Exception e) {
            ToastUtils.showLong("分享失败");
        }
    }
}
