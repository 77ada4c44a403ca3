package cn.dranevel.ai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dranevel.ai.helper.AHUrlConstant;
import cn.dranevel.ai.model.login.UserTokenData;
import cn.dranevel.ai.repository.pref.AccountPref;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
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
        if (System.getProperty("ai.api.url") != null) {
            return; // the start command's run: the app already reads the standalone stand-in's address
        }
        if (backend == null) {
            backend = StubBackend.start(0);
        }
        AHUrlConstant.API_URL = backend.baseUrl();
        AHUrlConstant.UPLOAD_HOST = backend.uploadHost();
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

    public static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Waits until a toast with the given text has been shown. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> latestToast() != null && latestToast().contains(text));
    }

    /** Consent given, as after the first launch's 同意. */
    protected static void agreeProtocol() {
        new AccountPref().saveisProtocolAgree(true);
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
}
