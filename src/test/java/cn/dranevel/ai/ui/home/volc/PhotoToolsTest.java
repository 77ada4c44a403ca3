/*
 * Drives each of the five photo-tool screens under Robolectric against the test backend, with a
 * local HttpServer relay in between so every request under /v1/volc/ can be recorded or answered
 * early. setUp points AHUrlConstant.API_URL at the relay, whose handler fills the static lastPath,
 * lastBody and lastAnswer fields, and tests read them once the screen's loading dialog has closed.
 * The static refuse and garble switches make the relay reply on its own, so each test that sets
 * one clears it in a finally block: the relay and these fields outlive a single test. The per-tool
 * tests check request shape, point deduction, display and album save, while the shared tests loop
 * over TOOLS and PATHS, which must stay in the same order.
 */
package cn.dranevel.ai.ui.home.volc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.dranevel.ai.AppTestBase;
import cn.dranevel.ai.R;
import cn.dranevel.ai.helper.AHUrlConstant;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.State;

/** The five photo tools, each from its home-tab tile, against the in-process stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotoToolsTest extends AppTestBase {
    /**
     * A fresh folder per test, removed afterwards; photos made by run() and the oversized file
     * live here.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Path and JSON body of the last tool request, seen on its way to the stand-in. */
    static volatile String lastPath;
    /**
     * The relay's handler thread writes these and the test thread reads them, so volatile is what
     * makes each write visible without locking.
     */
    static volatile JsonObject lastBody;
    /**
     * Raw text the backend returned for the last forwarded tool call; refused or garbled calls
     * never reach the backend and leave it as it was.
     */
    static volatile String lastAnswer;
    /** When set, the relay answers a tool request with this refusal reason ("null": a null one) instead of forwarding it. */
    static volatile String refuse;
    /** When set, the relay answers a tool request with 200 and this body instead of forwarding it. */
    static volatile String garble;
    /**
     * Started once and never stopped, so every test in the class reuses the same relay and port.
     */
    static HttpServer relay;

    @Before
    public void setUp() throws Exception {
        // Lazy start: only the first test creates the relay, and later tests find it already
        // running.
        if (relay == null) relay = startRelay();
        // Swaps the backend's port for the relay's and keeps scheme, host and path, so every app
        // request reaches the relay. For example, with a base URL on port 5000 and the relay on
        // 6000, ":5000" becomes ":6000".
        AHUrlConstant.API_URL = backend.baseUrl().replace(":" + backend.port(), ":" + relay.getAddress().getPort());
        // Cleared so a test sees only its own requests; otherwise a check that lastPath is null
        // could see a request from an earlier test.
        lastPath = null;
        lastBody = null;
        lastAnswer = null;
    }

    /** Forwards every call to the stand-in and remembers the photo-tool requests. */
    static HttpServer startRelay() throws Exception {
        // Port 0 lets the OS pick a free loopback port, and 8 is the listen backlog.
        HttpServer s = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 8);
        s.createContext("/", ex -> {
            // The request body is read once up front because it is needed both for recording and
            // for forwarding.
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().toString();
            if (path.startsWith("/v1/volc/")) {
                lastBody = JsonParser.parseString(new String(body, "UTF-8")).getAsJsonObject();
                lastPath = path;
            }
            // Recording comes first, so a refused or garbled call still sets lastPath and
            // lastBody. Only tool paths are intercepted: logins and other calls are forwarded even
            // while a switch is set.
            if ((refuse != null || garble != null) && path.startsWith("/v1/volc/")) {
                // garble takes precedence over refuse. A refusal quotes the reason as a JSON
                // string, except the literal "null", which is written bare to give a JSON null;
                // refuse "60102" yields {"message":"服务繁忙","reason":"60102"}.
                byte[] no = (garble != null ? garble : "{\"message\":\"服务繁忙\",\"reason\":" + (refuse.equals("null") ? refuse : "\"" + refuse + "\"") + "}").getBytes("UTF-8");
                // A garbled body is sent with 200 so the screen treats it as a success and tries
                // to read it; a refusal is sent with 400.
                ex.sendResponseHeaders(garble != null ? 200 : 400, no.length);
                ex.getResponseBody().write(no);
                ex.close();
                return;
            }
            // The path keeps its leading slash and the base URL is joined directly to paths
            // elsewhere in these tests, so the slash is dropped to avoid a double one.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path.substring(1)).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            // Content-Length is left for HttpURLConnection to set from the bytes it writes. Only
            // the first value of a repeated header is forwarded.
            ex.getRequestHeaders().forEach((k, v) -> { if (k != null && !k.equalsIgnoreCase("Content-Length")) c.setRequestProperty(k, v.get(0)); });
            // Output is enabled only when there is a body, because enabling it on a GET makes
            // HttpURLConnection send a POST.
            if (body.length > 0) { c.setDoOutput(true); c.getOutputStream().write(body); }
            int code = c.getResponseCode();
            // Codes from 400 up are read from the error stream, since getInputStream throws for
            // them; the error stream can be null, which gives an empty body.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] out = in == null ? new byte[0] : in.readAllBytes();
            if (path.startsWith("/v1/volc/")) lastAnswer = new String(out, "UTF-8");
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // With HttpServer, a length of -1 means no body and 0 would mean chunked, so an empty
            // answer must be sent as -1.
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
            ex.close();
        });
        s.start();
        return s;
    }

    /**
     * Credits the account held in backend state under this userId. The tests then read the
     * deduction through the returned account.
     */
    State.Account loginWithPoints(String mobile, int points) throws Exception {
        State.Account a = login(mobile, "pw123456");
        backend.state.accounts.get(a.userId).points += points;
        return a;
    }

    /** Picks a real photo, commits with the loading dialog up, waits for the answer; returns the photo. */
    File run(Activity act, View picker, View commit) throws Exception {
        // The nanoTime suffix keeps the file names of successive picks in one test distinct.
        File photo = makePhoto(tmp.getRoot(), "p" + System.nanoTime() + ".png", 64, 48);
        pick(act, picker, photo, "image/png");
        commit.performClick();
        // Read straight after the click, so the latest dialog is the screen's loading dialog and
        // not the album AlertDialog shown later.
        Dialog loading = ShadowDialog.getLatestDialog(); // the screen's loading dialog
        // Fails if the screen finished without ever showing its loading dialog, so the wait below
        // can't pass by accident.
        assertTrue(!(loading instanceof AlertDialog) && loading.isShowing());
        // The dialog closes once the answer has been handled, whether it succeeded or failed.
        waitFor("answer", () -> !loading.isShowing());
        return photo;
    }

    /**
     * Standard Base64 with no line breaks, which is the form compared against the request bodies
     * below.
     */
    static String b64(File f) throws IOException {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(f.toPath()));
    }

    /** Saves through the screen and returns the album file the dialog names. */
    static File save(View ivSave, String suffix) throws Exception {
        ivSave.performClick();
        waitFor("saved dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The path follows the full-width colon '：', not an ASCII ':', so indexOf below has to
        // search for that exact character.
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.startsWith("已保存到相册\n保存路径："));
        File f = new File(text.substring(text.indexOf('：') + 1));
        assertEquals("Pictures", f.getParentFile().getName());
        assertTrue(f.getName(), f.getName().endsWith(suffix));
        // ImageIO.read returns null for content it can't decode, so this checks the saved file is
        // a readable image.
        assertNotNull(ImageIO.read(f));
        return f;
    }

    /**
     * Passes only when the placeholder is hidden and the result view holds a decoded bitmap, not a
     * resource or a blank view.
     */
    static void shows(View empty, ImageView result) {
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(result.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void cartoonFromTile() throws Exception {
        ATCartoonActivity act = openFromTile(ATCartoonActivity.class, R.id.llCartoon);
        // Read before login: the price label comes from the screen's own setup, not from the
        // account.
        assertEquals("开始生成 | 消耗10积分", act.vb.btnCommit.getText().toString());
        State.Account a = loginWithPoints("13700000701", 100);
        File photo = run(act, act.vb.llAddImage, act.vb.btnCommit);
        assertEquals("/v1/volc/visual/jpcartoon", lastPath);
        assertEquals("jpcartoon", lastBody.get("cartoonType").getAsString());
        assertEquals(b64(photo), lastBody.get("imageBase64").getAsString());
        shows(act.vb.tvEmpty, act.vb.ivCartoonResult);
        // The result keeps the 64-pixel width of the photo that was sent.
        assertEquals(64, ((BitmapDrawable) act.vb.ivCartoonResult.getDrawable()).getBitmap().getWidth());
        // 100 credited minus the 10 on the button leaves 90.
        assertEquals(90, a.points);
        save(act.vb.ivSave, ".JPG");
    }

    @Test
    public void covertPhotoFromTile() throws Exception {
        ATCovertPhotoActivity act = openFromTile(ATCovertPhotoActivity.class, R.id.llConvertPhoto);
        assertEquals("开始生成 | 消耗12积分", act.vb.btnCommit.getText().toString());
        State.Account a = loginWithPoints("13700000702", 100);
        act.vb.llIsColor.performClick(); // colourise is on by default: now off
        File photo = run(act, act.vb.llAddImage, act.vb.btnCommit);
        assertEquals("/v1/volc/visual/convertphotov2", lastPath);
        // After the toggle turns colourise off, the request carries 0.
        assertEquals(0, lastBody.get("ifColor").getAsInt());
        assertEquals(b64(photo), lastBody.getAsJsonArray("binaryDataBase64").get(0).getAsString());
        shows(act.vb.tvEmpty, act.vb.ivCovertPhotoResult);
        // 100 minus the 12-point price is 88.
        assertEquals(88, a.points);
        save(act.vb.ivSave, ".JPG");
    }

    @Test
    public void emoticonEditFromTile() throws Exception {
        ATEmoticonEditActivity act = openFromTile(ATEmoticonEditActivity.class, R.id.llEmoticonEdit);
        State.Account a = loginWithPoints("13700000703", 100);
        // The "unhappy" choice is sent as service_choice 2.
        act.vb.llEditTypeUnhappy.performClick();
        File photo = run(act, act.vb.llAddImage, act.vb.btnCommit);
        assertEquals("/v1/volc/visual/emoticonedit", lastPath);
        assertEquals(2, lastBody.get("service_choice").getAsInt());
        assertEquals(b64(photo), lastBody.get("image_base64").getAsString());
        shows(act.vb.tvEmpty, act.vb.ivEmoticonResult);
        // 100 - 92 shows this tool charged 8 points.
        assertEquals(92, a.points);
        save(act.vb.ivSave, ".JPG");
    }

    @Test
    public void enhancePhotoFromTile() throws Exception {
        ATEnhancePhotoActivity act = openFromTile(ATEnhancePhotoActivity.class, R.id.llEnhancePhoto);
        State.Account a = loginWithPoints("13700000704", 100);
        // Both toggles start off: after one click each, the request carries true for both.
        act.vb.llIsHDR.performClick();
        act.vb.llIsWB.performClick();
        File photo = run(act, act.vb.llAddImage, act.vb.btnCommit);
        assertEquals("/v1/volc/visual/enhancephotov2", lastPath);
        assertTrue(lastBody.get("enableHdr").getAsBoolean() && lastBody.get("enableWb").getAsBoolean());
        assertEquals(b64(photo), lastBody.getAsJsonArray("binaryDataBase64").get(0).getAsString());
        shows(act.vb.tvEmpty, act.vb.ivGeneralResult);
        // 100 - 94 shows 6 points charged.
        assertEquals(94, a.points);
        save(act.vb.ivSave, ".JPG");
    }

    @Test
    public void goodsSegmentFromTile() throws Exception {
        ATGoodsSegmentActivity act = openFromTile(ATGoodsSegmentActivity.class, R.id.llGoodsSegment);
        assertEquals("开始抠图 | 消耗5积分", act.vb.btnCommit.getText().toString());
        State.Account a = loginWithPoints("13700000705", 100);
        ((TextView) act.vb.flMethodList.getChildAt(2)).performClick(); // 通用
        File photo = run(act, act.vb.llAddImage, act.vb.btnCommit);
        assertEquals("/v1/volc/visual/goodssegment", lastPath);
        assertEquals("general", lastBody.get("method").getAsString());
        assertEquals(b64(photo), lastBody.get("imageBase64").getAsString());
        // 100 minus the 5 on the button is 95.
        assertEquals(95, a.points);
        // the screen loads the answered URL with Glide
        String url = JsonParser.parseString(lastAnswer).getAsJsonObject().get("imgUrl").getAsString();
        // Glide decodes off the main thread and posts back to it, so the main looper is idled in
        // 50 ms steps until the bitmap lands.
        waitFor("glide", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return act.vb.ivPhotoResult.getDrawable() instanceof BitmapDrawable;
        });
        shows(act.vb.tvEmpty, act.vb.ivPhotoResult);
        // The saved PNG must have the served image's size, so both are decoded and their width and
        // height compared.
        BufferedImage served = ImageIO.read(new URL(url));
        BufferedImage saved = ImageIO.read(save(act.vb.ivSave, ".PNG"));
        assertEquals(served.getWidth(), saved.getWidth());
        assertEquals(served.getHeight(), saved.getHeight());
    }

    /**
     * TOOLS and PATHS are parallel arrays: PATHS[i] is the endpoint suffix of TOOLS[i].
     */
    static final List<Class<? extends Activity>> TOOLS = List.of(ATCartoonActivity.class, ATCovertPhotoActivity.class,
            ATEmoticonEditActivity.class, ATEnhancePhotoActivity.class, ATGoodsSegmentActivity.class);
    static final String[] PATHS = {"jpcartoon", "convertphotov2", "emoticonedit", "enhancephotov2", "goodssegment"};

    /**
     * Resets toasts first so latestToast shows only what this click caused, then runs the work it
     * posted to the main looper.
     */
    static void click(Activity act, int id) {
        ShadowToast.reset();
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login first, then a photo; a refused (over 5 MB) file is never kept; then the balance. */
    @Test
    public void checksRunInOrderOnEveryTool() throws Exception {
        File big = tmp.newFile("big.png");
        // A sparse file of 5,242,881 bytes, one byte over 5 MiB; the check rejects it by size
        // alone.
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) { f.setLength(5 * 1024 * 1024 + 1); }
        File photo = makePhoto(tmp.getRoot(), "ok.png", 32, 32);
        for (Class<? extends Activity> tool : TOOLS) {
            // Each screen is built while logged out.
            Activity act = Robolectric.buildActivity(tool).setup().get();
            click(act, R.id.btnCommit);
            // Committing before login opens the login screen before any photo check.
            assertEquals(ATLoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
        // No points are credited, so every commit below must be refused.
        State.Account a = login("13700000706", "pw123456");
        for (int i = 0; i < TOOLS.size(); i++) {
            Activity act = Robolectric.buildActivity(TOOLS.get(i)).setup().get();
            click(act, R.id.btnCommit);
            // Before any pick, commit and save each toast and send nothing.
            assertEquals("请先选择图片", latestToast());
            click(act, R.id.ivSave);
            assertTrue(latestToast(), latestToast().startsWith("还未生成") && latestToast().endsWith("无法下载"));
            pick(act, act.findViewById(R.id.llAddImage), big, "image/png");
            // The oversized pick is refused with a toast.
            assertEquals("文件最大5M", latestToast());
            click(act, R.id.btnCommit);
            assertEquals("请先选择图片", latestToast());
            // No tool request was sent, which shows the refused file was not kept and the empty
            // commit made no call.
            assertNull(lastPath);
            // with no points the stand-in refuses, and the screen shows its message
            pick(act, act.findViewById(R.id.llAddImage), photo, "image/png");
            click(act, R.id.btnCommit);
            // The backend refuses for lack of points, and the screen shows its message.
            waitForToast("积分不足");
            assertEquals("/v1/volc/visual/" + PATHS[i], lastPath);
            assertEquals(View.VISIBLE, act.findViewById(R.id.tvEmpty).getVisibility());
            // Reset so the next tool's null check starts clean.
            lastPath = null;
        }
        // The refusals took nothing from the zero balance.
        assertEquals(0, a.points);
    }

    /** Cartoon and expression edit map 60102 / 60106 / 60208 to their own toasts; the others, and a null reason, show the message. */
    @Test
    public void refusalReasonsMapToToasts() throws Exception {
        login("13700000707", "pw123456");
        File photo = makePhoto(tmp.getRoot(), "ok.png", 32, 32);
        String[][] mapped = {{"60102", "图片中未找到人脸"}, {"60106", "输入图片损坏"}, {"60208", "图片包含敏感信息"}, {"60999", "服务繁忙"}, {"null", "服务繁忙"}};
        try {
            for (int i = 0; i < TOOLS.size(); i++) {
                Activity act = Robolectric.buildActivity(TOOLS.get(i)).setup().get();
                pick(act, act.findViewById(R.id.llAddImage), photo, "image/png");
                // Only cartoon (index 0) and expression edit (index 2) map reason codes, by TOOLS
                // order.
                boolean maps = i == 0 || i == 2;
                for (String[] reason : mapped) {
                    refuse = reason[0];
                    click(act, R.id.btnCommit);
                    // click() reset the toasts, so any toast now is the answer to this refusal.
                    waitFor("refusal " + reason[0], () -> latestToast() != null);
                    // 60999 is unmapped for all tools, so it always shows the message. For
                    // example, tool 1 with reason 60102 expects 服务繁忙.
                    assertEquals(maps || reason[0].equals("60999") ? reason[1] : "服务繁忙", latestToast());
                }
            }
        } finally {
            // Cleared even when an assertion fails; otherwise the static switch would refuse tool
            // calls in later tests.
            refuse = null;
        }
    }

    /** An answer that can't be read still ends the wait: the loading dialog closes and the screen says so. */
    @Test
    public void unreadableAnswerClosesTheLoadingDialog() throws Exception {
        login("13700000709", "pw123456");
        File photo = makePhoto(tmp.getRoot(), "ok.png", 32, 32);
        // An HTML body with status 200, which can't be parsed as the JSON the screens expect.
        garble = "<html>busy</html>";
        try {
            for (Class<? extends Activity> tool : TOOLS) {
                Activity act = Robolectric.buildActivity(tool).setup().get();
                pick(act, act.findViewById(R.id.llAddImage), photo, "image/png");
                click(act, R.id.btnCommit);
                waitForToast("请检查一下网络");
                // The error path must close the loading dialog too.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            // Always cleared, for the same reason as refuse.
            garble = null;
        }
    }

    /** The four plain styles go to jpcartoon, the nine pe_ styles to potraiteffect less pe_; the chosen one is outlined. */
    @Test
    public void cartoonStylesRouteAndHighlight() throws Exception {
        // Saved before the screen is built, since the screen reads the price when it is created; 0
        // is shown as free.
        new AccountPref().savePointConsumeConfig("{\"pointConsumeConfigs\":[{\"key\":\"VOLC_VISUAL_JPCARTOON\",\"pointConsume\":0}]}");
        ATCartoonActivity act = Robolectric.buildActivity(ATCartoonActivity.class).setup().get();
        assertEquals("开始生成 | 免费", act.vb.btnCommit.getText().toString());
        // 200 points leaves room for thirteen runs.
        loginWithPoints("13700000708", 200);
        pick(act, act.vb.llAddImage, makePhoto(tmp.getRoot(), "ok.png", 16, 16), "image/png");
        View[] styles = {act.vb.llJpcartoon, act.vb.llHkcartoon, act.vb.llClassicCartoon, act.vb.llTccartoon,
                act.vb.llPixar, act.vb.llDcartoonr, act.vb.llAngel, act.vb.llDemon, act.vb.llUkiyoecartoon,
                act.vb.llBopucartoon, act.vb.llAmcartoon, act.vb.llAvatar, act.vb.llFamous};
        // styles and types are parallel; the first four map to jpcartoon and the rest to
        // potraiteffect.
        String[] types = {"jpcartoon", "hkcartoon", "classic_cartoon", "tccartoon", "pixar_plus", "3d_cartoon",
                "angel_plus", "demon", "ukiyoe_cartoon", "bopu_cartoon", "amcartoon", "avatar", "famous"};
        for (int i = 0; i < styles.length; i++) {
            styles[i].performClick();
            for (View v : styles) {
                // Exactly one view, the one just chosen, has the blue outline; every other style
                // view has the transparent colour.
                assertEquals(v == styles[i] ? R.drawable.ah_bg_blue_s1dp_r5dp : R.color.transparent,
                        shadowOf(v.getBackground()).getCreatedFromResId());
            }
            // lastAnswer keeps its value from the earlier runs, so a fresh lastPath is what marks
            // this run's request.
            lastPath = null;
            act.vb.btnCommit.performClick();
            waitFor("style " + types[i], () -> lastAnswer != null && lastPath != null && !ShadowDialog.getLatestDialog().isShowing());
            // Index below 4 selects jpcartoon with cartoonType; otherwise potraiteffect with type.
            assertEquals(i < 4 ? "/v1/volc/visual/jpcartoon" : "/v1/volc/visual/potraiteffect", lastPath);
            assertEquals(types[i], lastBody.get(i < 4 ? "cartoonType" : "type").getAsString());
        }
    }
}
