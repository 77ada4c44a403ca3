package cn.dranevel.ai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.dranevel.ai.helper.AHUrlConstant;
import cn.dranevel.ai.model.login.UserTokenData;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;
import cn.dranevel.ai.ui.ATMainActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.State;
import stubs.backend.StubBackend;

/**
 * Shared by the job tests: one in-process backend stand-in per sandbox, with the app's settings
 * pointed at it, and helpers to wait for the app's asynchronous calls.
 */
public abstract class AppTestBase {
    protected static StubBackend backend;

    @Before
    public void pointAppAtBackend() {
        // utilcode keeps the first test's app and its SPUtils preferences in statics across the
        // tests of a JVM: point it at this test's app and start with empty preferences.
        Utils.init(RuntimeEnvironment.getApplication());
        new AccountPref().clear();
        new OtherPref().clear();
        Robolectric.setupContentProvider(Album.class, "media");
        if (System.getProperty("ai.api.url") != null) {
            return; // the start command's run: the app already reads the standalone stand-in's address
        }
        if (backend == null) {
            backend = StubBackend.start(0);
        }
        AHUrlConstant.API_URL = backend.baseUrl();
        AHUrlConstant.UPLOAD_HOST = backend.uploadHost();
        AHUrlConstant.CDN_URL = backend.baseUrl();
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the latest toast; ToastUtils shows it in its own view's android:id/message. */
    public static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            android.widget.TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) return message.getText().toString();
        }
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Waits until a toast with the given text has been shown. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> latestToast() != null && latestToast().contains(text));
    }

    /** Consent given, as after the first launch's 同意. */
    protected static void agreeProtocol() {
        new AccountPref().saveProtocolAgree(true);
    }

    /**
     * Logs in through the stand-in's password login and stores the token the way the app does;
     * returns the stand-in's account.
     */
    protected static State.Account login(String mobile, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("password", password);
        Request request = new Request.Builder().url(backend.baseUrl() + "v1/login/pwd")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            new AccountPref().saveLoginTokenInfo(new Gson().fromJson(json.get("token"), UserTokenData.class));
        }
        return backend.state.accountByMobile(mobile);
    }

    /** A real PNG photo file (a colour gradient), as a user would pick. */
    public static File makePhoto(File dir, String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 128);
            }
        }
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * The user picks a file: clicking `picker` starts the PictureSelector for a result, which is
     * answered the way PictureSelector answers, with the file as the one selected item.
     */
    public static void pick(Activity activity, View picker, File file, String mimeType) {
        // PictureSelector ignores a second open within 800 ms (its double-click guard), and keeps
        // the last click time in a static while the clock starts again with each test.
        try {
            Field guard = DoubleUtils.class.getDeclaredField("lastClickTime");
            guard.setAccessible(true);
            guard.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        picker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), mimeType);
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadow.receiveResult(started, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the main screen, lets it load the point costs through the app's own call, taps a home
     * tile and builds the tool screen the tap started.
     */
    public static <T extends Activity> T openFromTile(Class<T> tool, int tileId) {
        ATMainActivity main = Robolectric.buildActivity(ATMainActivity.class).setup().get();
        main.vmCommon.pointConsumeConfig();
        waitFor("point costs", () -> !SPUtils.getInstance(AccountPref.class.getName()).getString("pointConsumeConfig").isEmpty());
        main.findViewById(tileId).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(tool.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(tool, started).setup().get();
    }

    /**
     * The system's MediaStore, part of the host, which Robolectric lacks: a row is a file under
     * external storage at its relative path, written through the resolver's output stream.
     */
    public static class Album extends ContentProvider {
        private final List<File> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path"));
            dir.mkdirs();
            File file = new File(dir, values.getAsString("_display_name"));
            rows.add(file);
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Robolectric's ParcelFileDescriptor streams need java.io opened to close on JDK 17.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try { return new FileOutputStream(file); } catch (IOException e) { throw new UncheckedIOException(e); }
            });
            return row;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{rows.get((int) ContentUris.parseId(uri) - 1).getAbsolutePath()});
            return cursor;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return "image/*"; }
    }
}
