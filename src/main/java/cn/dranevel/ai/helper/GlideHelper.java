package cn.dranevel.ai.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide 4 image loading used across the screens. Loads for a finishing or destroyed Activity are
 * skipped, since Glide refuses them.
 */
public class GlideHelper {

    private GlideHelper() {
    }

    /**
     * Plain load of a URL or path.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads url as an animated GIF.
     */
    public static void loadImageAsGif(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Rounds the corners by 8dp without cropping.
     */
    public static void loadImageByRadius8dp(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8f)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Circle crop of a drawable or mipmap resource.
     */
    public static void loadImageByCircle(Context context, int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Center crop, then 8dp rounded corners, of a drawable or mipmap resource.
     */
    public static void loadImageCenterCropRadius8dp(Context context, int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8f)))
                .into(imageView);
    }

    /**
     * Downloads url into Glide's disk cache and returns the cached file, or null on failure.
     * Blocks: call it off the main thread (callers use BackgroundExecutor).
     */
    public static File getCacheFileTo4x(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Glide.with(context.getApplicationContext())
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
