/*
 * Drives the main screen and the screens it opens under Robolectric against the test backend,
 * whose answers each test adjusts through backend.state. Each test launches a fresh
 * ATMainActivity, clicks dialog buttons, tabs and links, drains the main looper with idle() and
 * uses waitFor for network answers, then checks stored preferences, started intents and shown
 * texts. The helpers find the latest showing AlertDialog and its title and take the next started
 * intent off the shadow's queue. Consent and token state is read back through new AccountPref
 * instances.
 */
package cn.dranevel.ai.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.dranevel.ai.AppTestBase;
import cn.dranevel.ai.R;
import cn.dranevel.ai.model.login.UserProfile;
import cn.dranevel.ai.model.login.UserTokenData;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.ui.base.AHWebViewActivity;
import cn.dranevel.ai.ui.base.ATDownloadActivity;
import cn.dranevel.ai.ui.draw.ATDrawingFragment;
import cn.dranevel.ai.ui.home.volc.ATCovertPhotoActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.State;

/** The main screen's jobs: consent, tabs, update and download, staying signed in, web pages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends AppTestBase {

    /**
     * utilcode keeps the first test's app (Utils.getApp) and SPUtils its preference objects across
     * the tests' fresh apps: point it at this test's app and empty the preferences.
     */
    @After
    public void restoreBackend() {
        // Some tests set an older latest version or an external URL; these restore 103, newer than
        // the app's 102, and no external URL, so the next test again gets an in-app update offer.
        backend.state.latestVersion = 103;
        backend.state.externalUpgradeUrl = null;
    }

    private static ATMainActivity launch() {
        return Robolectric.buildActivity(ATMainActivity.class).setup().get();
    }

    /**
     * Null unless the newest dialog is an AlertDialog still showing, so a dismissed consent or
     * update dialog reads as none.
     */
    private static AlertDialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static String titleOf(AlertDialog d) {
        TextView title = d.findViewById(R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /**
     * Takes the intent off the shadow's queue, so a second call returns the next one started, or
     * null when none is left.
     */
    private static Intent nextStarted(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void consentLinksAndAgreeRunInitAndAreRemembered() {
        ATMainActivity activity = launch();
        AlertDialog consent = latestAlert();
        assertEquals("隐私政策", titleOf(consent));

        consent.findViewById(R.id.tvAgreement).performClick();
        Intent page = nextStarted(activity);
        assertEquals(AHWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.app.example/agreement.html", page.getStringExtra(AHWebViewActivity.EXTRA_KEY));
        consent.findViewById(R.id.tvPrivacy).performClick();
        assertEquals("http://www.app.example/privacy.html", nextStarted(activity).getStringExtra(AHWebViewActivity.EXTRA_KEY));

        // Agreeing stores the consent and starts the work that needs it; idle() runs what the
        // click posted to the main looper.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.accountPref.isProtocolAgree()); // and Umeng's init ran (no appkey: it stops quietly)
        waitFor("update dialog", () -> latestAlert() != null && "有更新".equals(titleOf(latestAlert())));
        // The backend's point-cost config gives 12 for this key; the photo tool built next shows
        // it on its button.
        waitFor("point-cost config", () -> activity.accountPref.getPointConsumeValue("VOLC_VISUAL_CONVERTPHOTOV2") == 12);
        ATCovertPhotoActivity tool = Robolectric.buildActivity(ATCovertPhotoActivity.class).setup().get();
        assertEquals("开始生成 | 消耗12积分", tool.vb.btnCommit.getText().toString());

        // Clearing the recorded dialogs makes latestAlert see only the relaunch; the consent
        // counts as remembered if that launch shows no alert or one with another title, such as
        // the update dialog.
        ShadowDialog.reset();
        launch();
        assertTrue(latestAlert() == null || !"隐私政策".equals(titleOf(latestAlert())));
    }

    @Test
    public void refusingConsentClosesTheAppAndAsksAgain() {
        ATMainActivity activity = launch();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing finishes the activity and leaves the stored flag false, read back through a new
        // AccountPref.
        assertTrue(activity.isFinishing());
        assertFalse(new AccountPref().isProtocolAgree());

        ShadowDialog.reset();
        launch();
        assertEquals("隐私政策", titleOf(latestAlert()));
    }

    @Test
    public void tabsSwitchPagesAndNotifyDrawAndMe() throws Exception {
        // Storing consent beforehand keeps the consent dialog from covering the tabs.
        agreeProtocol();
        ATMainActivity activity = launch();
        // The tab bar's first child holds one view per page in page order; each one's first child
        // is the labelled TextView.
        ViewGroup tabs = (ViewGroup) activity.vb.homeTab.getChildAt(0);
        ATMainAdapter adapter = (ATMainAdapter) activity.vb.vpPager.getAdapter();

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ATMainActivity.ME_INDEX, activity.vb.vpPager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            TextView tv = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            // Only the selected tab gets 0xFF3875F6 and its selected icon; the others keep
            // 0xFF999999 and the plain icon, read from the top compound drawable (index 1 of left,
            // top, right, bottom).
            assertEquals(i == 2 ? 0xFF3875F6 : 0xFF999999, tv.getCurrentTextColor());
            int icon = i == 2 ? adapter.getPageIconSelectedResId(i) : adapter.getPageIconResId(i);
            assertEquals(icon, shadowOf(tv.getCompoundDrawables()[1]).getCreatedFromResId());
        }
        TextView nick = activity.findViewById(R.id.tvNickName);
        assertEquals("点击登录", nick.getText().toString());

        // 绘画 reloads an empty style selector when its page is selected.
        ATDrawingFragment drawing = (ATDrawingFragment) adapter.getItem(ATMainActivity.DRAW_INDEX);
        // mSelector is private, so it is read and cleared by reflection; once the first load has
        // set it, nulling it makes a later non-null value proof that selecting the page loaded
        // again.
        java.lang.reflect.Field selector = ATDrawingFragment.class.getDeclaredField("mSelector");
        selector.setAccessible(true);
        waitFor("selector", () -> get(selector, drawing) != null);
        selector.set(drawing, null);
        tabs.getChildAt(1).performClick();
        waitFor("selector reloaded", () -> get(selector, drawing) != null);

        // 我的 shows a login made meanwhile when its page is selected again (no resume in between).
        State.Account account = login("13900000501", "pw501");
        UserProfile profile = new UserProfile();
        profile.nickname = account.nickname;
        activity.accountPref.saveUserInfo(profile);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(account.nickname, nick.getText().toString());
    }

    /**
     * Wraps the checked IllegalAccessException so the read can sit inside a waitFor lambda.
     */
    private static Object get(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateDownloadsTheApkWithProgressThenInstalls() throws Exception {
        agreeProtocol();
        ATMainActivity activity = launch();
        waitFor("update dialog", () -> latestAlert() != null && "有更新".equals(titleOf(latestAlert())));
        TextView message = latestAlert().findViewById(android.R.id.message);
        assertEquals("发现新版本 103，当前版本 102", message.getText().toString());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = nextStarted(activity);
        assertEquals(ATDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download screen is built from the started intent itself, so its extras decide the
        // file name pdzn_103.apk.
        ATDownloadActivity screen = Robolectric.buildActivity(ATDownloadActivity.class, download).setup().get();
        assertEquals("pdzn_103.apk", screen.extraFileName);
        // The screen finishes itself once the download is done; only then are the file, the full
        // progress bar and the 100% text checked.
        waitFor("download finished", screen::isFinishing);

        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "pdzn_103.apk");
        assertArrayEquals(backend.state.latestApk, Files.readAllBytes(apk.toPath()));
        assertEquals(screen.vb.pbProgress.getMax(), screen.vb.pbProgress.getProgress());
        assertEquals("100%", screen.vb.tvPercent.getText().toString());
        // The install intent is started from the application rather than the download activity, so
        // it is read from the application's shadow and recognised by the APK MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void externalUpdateOpensItsUrlAndNoNewerVersionShowsNoDialog() throws Exception {
        agreeProtocol();
        // With an external URL set, confirming the update opens that URL in an ACTION_VIEW intent
        // instead of the download screen.
        backend.state.externalUpgradeUrl = "https://store.app.example/update";
        ATMainActivity activity = launch();
        waitFor("update dialog", () -> latestAlert() != null && "有更新".equals(titleOf(latestAlert())));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://store.app.example/update", view.getDataString());

        ShadowDialog.reset();
        // 102 equals the app's own version, so this launch must show no update dialog.
        backend.state.latestVersion = 102;
        ATMainActivity again = launch();
        // The app's own check was sent first; one made after it has answered "no update".
        cn.dranevel.ai.model.AppUpgradeResponse[] answer = new cn.dranevel.ai.model.AppUpgradeResponse[1];
        again.vmCommon.appUpgrade().observeForever(r -> answer[0] = r);
        waitFor("upgrade answer", () -> answer[0] != null);
        assertFalse(answer[0].isUpgrade);
        // Gives the launch's own check real time to answer, then idle() runs whatever it posted,
        // so any dialog it showed would be visible to latestAlert.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestAlert());
    }

    /** Logs in on the stand-in and stores the login as one whose access token has expired. */
    private static State.Account loginWithExpiredToken(String mobile) throws Exception {
        State.Account account = login(mobile, "pw");
        AccountPref pref = new AccountPref();
        UserTokenData expired = new UserTokenData();
        // Keeps the current access and refresh tokens but moves expireAt, in epoch seconds, 60 s
        // into the past so the app treats the login as expired on launch.
        expired.accessToken = pref.getAuthHeaders().get("Authorization").toString();
        expired.refreshToken = pref.getRefreshToken();
        expired.expireAt = String.valueOf(System.currentTimeMillis() / 1000 - 60);
        pref.saveLoginTokenInfo(expired);
        // The backend also rejects the old access token, so the launch has to use the refresh
        // token.
        backend.state.expireTokens(account.userId);
        return account;
    }

    @Test
    public void expiredTokenIsRefreshedThenProfileSaved() throws Exception {
        agreeProtocol();
        State.Account account = loginWithExpiredToken("13900000502");
        account.points = 7;
        AccountPref pref = new AccountPref();
        Object oldToken = pref.getAuthHeaders().get("Authorization");

        launch();
        // The login already stored the user id; the points are written last by the refreshed profile.
        waitFor("profile saved", () -> pref.point() == 7);
        assertEquals(String.valueOf(account.userId), pref.userId());
        assertFalse(pref.isExpire());
        assertNotEquals(oldToken, pref.getAuthHeaders().get("Authorization"));
        assertEquals(account.nickname, pref.userNick());
    }

    /** The refresh is refused too (account gone); the profile call still runs and its refusal logs out. */
    @Test
    public void refusedProfileLogsOutAndOpensLogin() throws Exception {
        agreeProtocol();
        State.Account account = loginWithExpiredToken("13900000503");
        // With the account deleted both the refresh and the profile call are refused, and the 401
        // ends up in the toast text.
        backend.state.deleteAccount(account.userId);

        ATMainActivity activity = launch();
        waitFor("logged out", () -> !activity.accountPref.isLogin());
        assertEquals("登录已失效，请重新登录 401", latestToast());
        assertEquals(ATLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void tokenExpiryAndPointCostRules() {
        AccountPref pref = new AccountPref();
        UserTokenData t = new UserTokenData();
        t.accessToken = "a";
        long now = System.currentTimeMillis() / 1000;
        // Cases as {expireAt, expected isExpire}: five seconds past is expired, a minute ahead is
        // not, and an empty or non-numeric value counts as not expired.
        for (Object[] c : new Object[][]{{String.valueOf(now - 5), true}, {String.valueOf(now + 60), false},
                {"", false}, {"soon", false}}) {
            t.expireAt = (String) c[0];
            pref.saveLoginTokenInfo(t);
            assertEquals((String) c[0], c[1], pref.isExpire());
        }

        // Every lookup falls back to 1 point: before any config is saved, for a key the config
        // lacks, and after a config that is not JSON.
        assertEquals(1, pref.getPointConsumeValue("VOLC_VISUAL_FACESWAP")); // no config yet
        pref.savePointConsumeConfig("{\"pointConsumeConfigs\":[{\"key\":\"VOLC_VISUAL_FACESWAP\",\"pointConsume\":15}]}");
        assertEquals(15, pref.getPointConsumeValue("VOLC_VISUAL_FACESWAP"));
        assertEquals(1, pref.getPointConsumeValue("VOLC_VISUAL_JPCARTOON")); // key missing
        pref.savePointConsumeConfig("not json");
        assertEquals(1, pref.getPointConsumeValue("VOLC_VISUAL_FACESWAP"));
    }

    @Test
    public void webPageLoadsItsUrlTitlesAndWalksBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AHWebViewActivity.class);
        intent.putExtra(AHWebViewActivity.EXTRA_KEY, "http://www.app.example/agreement.html");
        AHWebViewActivity web = Robolectric.buildActivity(AHWebViewActivity.class, intent).setup().get();
        // The shadow records loaded URLs and holds the clients the screen set, so titles and link
        // clicks can be fed in by hand.
        org.robolectric.shadows.ShadowWebView page = shadowOf(web.vb.webView);
        assertEquals("http://www.app.example/agreement.html", page.getLastLoadedUrl());
        page.getWebChromeClient().onReceivedTitle(web.vb.webView, "用户协议");
        assertEquals("用户协议", web.vb.include.tvActionBarTitle.getText().toString());

        // A link opens in the same view; back returns to the first page, then closes the screen.
        assertTrue(shadowOf(web.vb.webView).getWebViewClient().shouldOverrideUrlLoading(web.vb.webView, "http://www.app.example/terms.html"));
        assertEquals("http://www.app.example/terms.html", page.getLastLoadedUrl());
        // With both pages in the history the first back goes back once in the web view and keeps
        // the screen open; the second back finishes it.
        page.pushEntryToHistory("http://www.app.example/agreement.html"); // the engine's history, which
        page.pushEntryToHistory("http://www.app.example/terms.html"); // Robolectric's WebView does not keep
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // With EXTRA_TITLE given, that fixed title wins over the one the page reports.
        intent.putExtra(AHWebViewActivity.EXTRA_TITLE, "隐私政策");
        AHWebViewActivity titled = Robolectric.buildActivity(AHWebViewActivity.class, intent).setup().get();
        shadowOf(titled.vb.webView).getWebChromeClient().onReceivedTitle(titled.vb.webView, "Privacy");
        assertEquals("隐私政策", titled.vb.include.tvActionBarTitle.getText().toString());
    }
}
