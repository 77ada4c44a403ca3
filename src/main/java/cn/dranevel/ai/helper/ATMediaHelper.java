package cn.dranevel.ai.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Conversions between media files, base64 and bitmaps, plus video probing.
 */
public class ATMediaHelper {

    private ATMediaHelper() {
    }

    /**
     * The whole file at path as Base64 (NO_WRAP, ready for a JSON field); "" when the file cannot
     * be read, so requests keep their shape and the server rejects the empty image.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            byte[] bytes = readAll(in);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes base64 image data; null when it is empty or not a decodable image.
     */
    public static Bitmap base64ToImage(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the decoded base64 bytes to file (replacing it). False for a null file, empty or bad
     * base64, or a write error; a partly written file is deleted.
     */
    public static boolean base64ToVideo(File file, String base64) {
        if (file == null || TextUtils.isEmpty(base64)) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (bytes.length == 0) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    /**
     * Frame rate of the video at path, rounded; 0 when unknown. Reads the video track's
     * KEY_FRAME_RATE, else the retriever's frame count over its duration (API 28+).
     */
    public static int getVideoFps(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    try {
                        return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    } catch (ClassCastException e) {
                        // some containers store it as a float
                        return Math.round(format.getFloat(MediaFormat.KEY_FRAME_RATE));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return fpsFromRetriever(path);
    }

    private static int fpsFromRetriever(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String frames = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(frames) || TextUtils.isEmpty(duration)) {
                return 0;
            }
            long durationMs = Long.parseLong(duration);
            if (durationMs <= 0) {
                return 0;
            }
            return Math.round(Long.parseLong(frames) * 1000f / durationMs);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * First frame (the sync frame nearest the start) of the video at path; null on failure.
     */
    public static Bitmap getVideoThumbnail(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
