/*
 * Robolectric tests that drive the me tab, the login screens, WeChat login and payment, the points
 * screen, settings, about and AccountPref, then check results both in the backend state and in
 * AccountPref. The WeChat round trip runs through three helpers. installWeChat registers a package
 * the SDK accepts. sentToWeChat reads the intent the SDK started toward that package.
 * deliverFromWeChat plays WeChat's answer by launching an entry activity. installWeChat must run
 * before a WeChat button is pressed, or the login panel only toasts. confirm presses the positive
 * button of the newest dialog and drains the main looper so its work completes.
 */
package cn.dranevel.ai.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.dranevel.ai.AppTestBase;
import cn.dranevel.ai.R;
import cn.dranevel.ai.helper.ATChannelManagerHelper;
import cn.dranevel.ai.model.login.UserProfile;
import cn.dranevel.ai.model.login.UserTokenData;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.ui.ATMainActivity;
import cn.dranevel.ai.ui.base.AHWebViewActivity;
import cn.dranevel.ai.ui.me.about.ATAboutActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.ui.me.login.ATLoginPwdActivity;
import cn.dranevel.ai.ui.me.pay.ATPointModesActivity;
import cn.dranevel.ai.ui.me.setting.ATSettingActivity;
import cn.dranevel.ai.wxapi.WXEntryActivity;
import cn.dranevel.ai.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.State;

/** The account jobs from the me tab: login, WeChat login, buying points, settings, about. */
// The WeChat SDK's classes carry no stack map frames (Android needs none) and the JVM refuses
// them; instrumenting the package lets Robolectric write the frames.
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {
    /**
     * Used as the installed package name, as the component package sentToWeChat expects, and as
     * the APP_PACKAGE extra of a signed answer.
     */
    private static final String WECHAT = "com.tencent.mm";

    /** SPUtils keeps its SharedPreferences object across tests, so a login would outlive its test. */
    private static String text(View v) {
        // Casts, so passing a view that is not a TextView throws ClassCastException.
        return ((TextView) v).getText().toString();
    }

    private static void assertStarted(Class<?> expected, Activity from) {
        // Each call consumes one intent from the shadow's queue, so consecutive calls check starts
        // in order; with nothing started the chained calls throw NullPointerException.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The WeChat app looks installed: its signing certificate (as the SDK holds it) and manifest data. */
    private static void installWeChat() throws Exception {
        String sdkClass;
        try (InputStream in = ConstantsAPI.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            // ISO_8859_1 maps every byte to exactly one char, so the binary class file becomes a
            // string the regex can scan without losing or merging bytes.
            sdkClass = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        // The quantifier is greedy, so the match runs to the last lowercase hex digit of the run
        // that follows the prefix.
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(sdkClass); // a DER certificate in hex
        // Fails here when the class holds no such run.
        assertTrue(cert.find());
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        // Signature(String) parses the text as hex, so the matched run becomes the certificate
        // bytes the SDK compares against.
        info.signatures = new Signature[] {new Signature(cert.group())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        info.applicationInfo.metaData = new Bundle();
        // Where the installed WeChat takes pay requests; the SDK reads it from WeChat's manifest.
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // After this the package manager returns this PackageInfo for the WeChat package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The request the SDK handed to the WeChat app, as the extras WeChat receives. */
    private static Bundle sentToWeChat(Activity activity) {
        // Null when the SDK started nothing, which makes the next line throw.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WECHAT, sent.getComponent().getPackageName());
        return sent.getExtras();
    }

    /** WeChat answers: it starts the entry activity with the response and the extras its SDK checks. */
    private static void deliverFromWeChat(Class<? extends Activity> entry, BaseResp resp, boolean signed) {
        Bundle extras = new Bundle();
        // Writes the response's fields (error code, and for SendAuth.Resp the code and state) as
        // extras.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras);
        // With signed false only the response fields are sent, without the token, content,
        // version, package and check extras that the SDK looks for.
        if (signed) {
            // The same content and version go both into their own extras and into the call whose
            // result is stored under CHECK_SUM, so the two must match.
            String content = "weixin://sendresp";
            intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                    .putExtra(ConstantsAPI.CONTENT, content).putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                    .putExtra(ConstantsAPI.APP_PACKAGE, WECHAT).putExtra(ConstantsAPI.CHECK_SUM,
                            com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, WECHAT));
        }
        // setup runs create, start and resume; the assertion demands that the entry activity
        // finish itself on every answer, refused ones included.
        assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing());
        // Runs tasks posted to the main looper so the answer reaches the waiting screen before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(String message) {
        // Cast to the androidx AlertDialog, so a platform dialog would throw ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsAccountAndOpensScreens() throws Exception {
        ActivityController<ATMainActivity> controller = Robolectric.buildActivity(ATMainActivity.class).setup();
        ATMainActivity main = controller.get();
        main.vb.vpPager.setCurrentItem(ATMainActivity.ME_INDEX);
        // The lookup below calls get() on the first ATUserFragment, so it first waits until one
        // exists and is resumed.
        waitFor("me tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ATUserFragment && f.isResumed()));
        ATUserFragment me = (ATUserFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ATUserFragment).findFirst().get();
        // Logged out: a placeholder nickname, with ID and points hidden.
        assertEquals("点击登录", text(me.vb.tvNickName));
        assertEquals(View.GONE, me.vb.tvID.getVisibility());
        assertEquals(View.GONE, me.vb.tvVipInfo.getVisibility());
        // Logged out, both the login row and the recharge row lead to the login screen, while
        // settings and contact open regardless of login.
        me.vb.llLogin.performClick();
        assertStarted(ATLoginActivity.class, main);
        me.vb.llRecharge.performClick();
        assertStarted(ATLoginActivity.class, main);
        me.vb.llSetting.performClick();
        assertStarted(ATSettingActivity.class, main);
        me.vb.llContact.performClick();
        assertStarted(ATAboutActivity.class, main);

        // Logged in elsewhere; selecting the tab again shows the stored account, no avatar URL yet.
        State.Account account = login("13900000001", "pw1");
        // Moving to page 0 and back to the me page re-selects the tab, which makes it reread the
        // stored account.
        main.vb.vpPager.setCurrentItem(0);
        main.vb.vpPager.setCurrentItem(ATMainActivity.ME_INDEX);
        assertEquals(View.VISIBLE, me.vb.tvID.getVisibility());
        // The new account starts with 0 points.
        assertEquals("积分：0", text(me.vb.tvVipInfo));
        // With no face URL stored, the default avatar resource is shown.
        assertEquals(R.mipmap.at_default_avatar_ic, shadowOf(me.vb.ivAvatar.getDrawable()).getCreatedFromResId());

        // Resuming fetches the profile (points credited by the test) and refreshes the tab.
        account.points += 30;
        // Pause then resume runs onResume again, which starts the profile request; waitFor covers
        // its asynchronous reply.
        controller.pause().resume();
        waitFor("profile shown", () -> text(me.vb.tvVipInfo).equals("积分：30"));
        assertEquals("ID：" + account.userId, text(me.vb.tvID));
        assertEquals(account.nickname, text(me.vb.tvNickName));
        assertTrue(main.accountPref.getFaceUrl().endsWith("avatar/" + account.userId + ".png"));
        // Now logged in, recharge opens the points screen instead of login.
        me.vb.llRecharge.performClick();
        assertStarted(ATPointModesActivity.class, main);
    }

    @Test
    public void passwordLoginChecksInputLogsInAndCloses() {
        ATLoginActivity panel = Robolectric.buildActivity(ATLoginActivity.class).setup().get();
        panel.findViewById(R.id.tvForwardPwdLogin).performClick();
        assertEquals("请先勾选同意用户协议和隐私政策", latestToast());
        // Without agreement, nothing is started.
        assertNull(shadowOf(panel).getNextStartedActivity());
        panel.findViewById(R.id.flAgree).performClick();
        panel.findViewById(R.id.tvForwardPwdLogin).performClick();
        assertStarted(ATLoginPwdActivity.class, panel);
        // The panel closes itself after forwarding to the password screen.
        assertTrue(panel.isFinishing());

        ATLoginPwdActivity pwd = Robolectric.buildActivity(ATLoginPwdActivity.class).setup().get();
        // Inputs are checked in order, phone first and then password, each with its own toast and
        // before any request.
        pwd.findViewById(R.id.btnMobileLogin).performClick();
        assertEquals("请输入手机号码！", latestToast());
        ((TextView) pwd.findViewById(R.id.etMobile)).setText("13900000002");
        pwd.findViewById(R.id.btnMobileLogin).performClick();
        assertEquals("请输入密码！", latestToast());
        ((TextView) pwd.findViewById(R.id.etPassword)).setText("secret");
        pwd.findViewById(R.id.btnMobileLogin).performClick();
        waitFor("login closes", pwd::isFinishing);
        // The backend now holds an account for this phone, and its id and nickname are what the
        // login stored.
        State.Account account = backend.state.accountByMobile("13900000002");
        AccountPref pref = new AccountPref();
        assertTrue(pref.isLogin());
        assertEquals(String.valueOf(account.userId), pref.userId());
        assertEquals(account.nickname, pref.userNick());

        // The same phone with another password: the stand-in's refusal is shown, the screen stays.
        pref.clear();
        ATLoginPwdActivity again = Robolectric.buildActivity(ATLoginPwdActivity.class).setup().get();
        ((TextView) again.findViewById(R.id.etMobile)).setText("13900000002");
        ((TextView) again.findViewById(R.id.etPassword)).setText("wrong");
        again.findViewById(R.id.btnMobileLogin).performClick();
        // The toast carries the backend's message followed by the HTTP status.
        waitForToast("密码错误 400");
        assertFalse(again.isFinishing());
        assertFalse(pref.isLogin());
    }

    @Test
    public void weChatLoginThroughTheEntryActivity() throws Exception {
        ATLoginActivity panel = Robolectric.buildActivity(ATLoginActivity.class).setup().get();
        // Checks come in order: agreement first, then whether WeChat is installed.
        panel.findViewById(R.id.llWeChatLogin).performClick();
        assertEquals("请先勾选同意用户协议和隐私政策", latestToast());
        panel.findViewById(R.id.flAgree).performClick();
        panel.findViewById(R.id.llWeChatLogin).performClick();
        assertEquals("请先安装微信客户端", latestToast());

        installWeChat();
        // An answer reaching a panel that sent no request (recreated while WeChat was open) is refused.
        SendAuth.Resp resp = new SendAuth.Resp();
        // This code is reused below, so the null lookup at 233 proves that none of the refused
        // answers reached the backend.
        resp.code = "wx-code-6";
        resp.state = "welogin1";
        deliverFromWeChat(WXEntryActivity.class, resp, true);
        assertEquals("校验失败！", latestToast());

        panel.findViewById(R.id.llWeChatLogin).performClick();
        // Rebuilt from the extras the SDK sent, which yields the state the panel generated for
        // this request.
        SendAuth.Req sent = new SendAuth.Req(sentToWeChat(panel));
        assertEquals("snsapi_userinfo", sent.scope);

        // Refused: an answer not from WeChat (no SDK extras), then one whose state differs.
        ShadowToast.reset();
        resp.state = sent.state;
        deliverFromWeChat(WXEntryActivity.class, resp, false);
        resp.state = sent.state + "x";
        deliverFromWeChat(WXEntryActivity.class, resp, true);
        assertEquals("校验失败！", latestToast());
        // No account exists for the code, so the refused answers never logged in.
        assertNull(backend.state.accountByWechatCode("wx-code-6"));

        resp.state = sent.state;
        // Signed and carrying the matching state: accepted.
        deliverFromWeChat(WXEntryActivity.class, resp, true);
        waitFor("wechat login closes", panel::isFinishing);
        State.Account account = backend.state.accountByWechatCode("wx-code-6");
        assertEquals(String.valueOf(account.userId), new AccountPref().userId());
        // A WeChat account's nickname is a fixed prefix followed by its user id.
        assertEquals("微信用户" + account.userId, new AccountPref().userNick());
    }

    @Test
    public void buyPointsSendsPrepayOrderAndStaysUnpaid() throws Exception {
        State.Account account = login("13900000003", "pw3");
        installWeChat();
        ATPointModesActivity screen = Robolectric.buildActivity(ATPointModesActivity.class).setup().get();
        ViewGroup modes = screen.findViewById(R.id.llModesLayout);
        // The modes arrive asynchronously; this data holds four.
        waitFor("point modes", () -> modes.getChildCount() == 4);
        assertEquals("60积分", text(modes.getChildAt(0).findViewById(R.id.tvPointAcquire)));
        // The fee shows a yuan sign and two decimals.
        assertEquals("￥6.00", text(modes.getChildAt(0).findViewById(R.id.tvFee)));
        assertEquals("0", text(screen.findViewById(R.id.tvPoint)));

        // The second row (index 1) pays for mode id 2, as checked at 260.
        modes.getChildAt(1).findViewById(R.id.btnPay).performClick();
        // peek leaves the intent in the queue so sentToWeChat can consume it next.
        waitFor("pay request", () -> shadowOf(screen).peekNextStartedActivity() != null);
        PayReq pay = new PayReq();
        pay.fromBundle(sentToWeChat(screen));
        // Orders are keyed by prepay id, which ties the request WeChat received to the backend
        // order.
        State.Order order = backend.state.orders.get(pay.prepayId);
        assertEquals(account.userId, order.userId);
        assertEquals(2, order.pointModeId);
        // The package value is the fixed string the SDK expects for payment.
        assertEquals("Sign=WXPay", pay.packageValue);

        // WeChat's answer from the billing stand-in: not paid. The screen stays, no points.
        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        deliverFromWeChat(WXPayEntryActivity.class, unpaid, true);
        assertFalse(screen.isFinishing());
        // A cancelled payment credits nothing, neither on the backend nor in the stored points.
        assertEquals(0, account.points);
        assertEquals(0, new AccountPref().point());

        // Only here, in test code, does the answer say paid: the screen closes with RESULT_OK.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        deliverFromWeChat(WXPayEntryActivity.class, paid, true);
        assertTrue(screen.isFinishing());
        // Only ERR_OK closes the screen, and it does so with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void settingsLogOutCloseAccountAndPages() throws Exception {
        ATSettingActivity loggedOut = Robolectric.buildActivity(ATSettingActivity.class).setup().get();
        // When logged out, logout and close-account are hidden, yet the agreement and privacy
        // pages still open.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.llLogout).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.llCloseAccount).getVisibility());
        loggedOut.findViewById(R.id.llAgreement).performClick();
        Intent page = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(AHWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The extras key is not read; the Bundle's string form is searched for the page name.
        assertTrue(page.getExtras().toString().contains("pdznAgreement.html"));
        loggedOut.findViewById(R.id.llPrivacy).performClick();
        assertTrue(shadowOf(loggedOut).getNextStartedActivity().getExtras().toString().contains("pdznPrivacy.html"));

        login("13900000004", "pw4");
        ATSettingActivity settings = Robolectric.buildActivity(ATSettingActivity.class).setup().get();
        settings.findViewById(R.id.llLogout).performClick();
        // Logout happens only after the positive button, then the screen finishes.
        confirm("确认退出登录？");
        assertTrue(settings.isFinishing());
        assertFalse(new AccountPref().isLogin());

        // Closing the account with a token the stand-in no longer takes: the refusal is shown.
        String closeAsk = "尊敬的用户，注销后部分数据无法恢复，请谨慎操作，确定注销？";
        // The login returns the account, whose id is used to expire its tokens while the app still
        // stores a token.
        backend.state.expireTokens(login("13900000005", "pw5").userId);
        ATSettingActivity refused = Robolectric.buildActivity(ATSettingActivity.class).setup().get();
        refused.findViewById(R.id.llCloseAccount).performClick();
        confirm(closeAsk);
        waitForToast("登录已过期，请重新登录 401");
        assertFalse(refused.isFinishing());
        // The refused close leaves the local login in place.
        assertTrue(new AccountPref().isLogin());

        // Logging in again stores a fresh token that the backend accepts.
        login("13900000005", "pw5");
        ATSettingActivity closing = Robolectric.buildActivity(ATSettingActivity.class).setup().get();
        closing.findViewById(R.id.llCloseAccount).performClick();
        confirm(closeAsk);
        waitFor("account closed", closing::isFinishing);
        // Closing removes the account from the backend and clears the local login.
        assertNull(backend.state.accountByMobile("13900000005"));
        assertFalse(new AccountPref().isLogin());
    }

    @Test
    public void aboutShowsVersionAndChannel() {
        ATAboutActivity about = Robolectric.buildActivity(ATAboutActivity.class).setup().get();
        View version = about.findViewById(R.id.tvVersion);
        assertEquals("版本号：v1.0.2", text(version));
        version.performClick();
        // A click on the version shows a toast with the channel appended.
        assertEquals("版本号：v1.0.2 渠道：" + ATChannelManagerHelper.getChannel(about), latestToast());
    }

    /** Rules: auth headers with and without a token, expiry, and what a profile may overwrite. */
    @Test
    public void accountPrefRules() {
        AccountPref pref = new AccountPref();
        Map<String, Object> headers = pref.getAuthHeaders();
        // With no token stored, there is no Authorization header.
        assertFalse(headers.containsKey("Authorization"));
        assertEquals("android", headers.get("Client-Type"));
        // 102 autoboxes to Integer, so the header must hold an Integer, not a Long or a String.
        assertEquals(102, headers.get("App-Version"));
        assertEquals(ATChannelManagerHelper.getChannel(RuntimeEnvironment.getApplication()), headers.get("App-Channel"));
        assertFalse(String.valueOf(headers.get("Client-Id")).isEmpty());

        UserTokenData token = new UserTokenData();
        token.accessToken = "at_rule";
        // expireAt is Unix seconds as a string, here 60 seconds ahead.
        token.expireAt = String.valueOf(System.currentTimeMillis() / 1000 + 60);
        pref.saveLoginTokenInfo(token);
        // The header holds the raw token with no scheme prefix.
        assertEquals("at_rule", pref.getAuthHeaders().get("Authorization"));
        assertFalse(pref.isExpire());
        // One second in the past counts as expired.
        token.expireAt = String.valueOf(System.currentTimeMillis() / 1000 - 1);
        pref.saveLoginTokenInfo(token);
        assertTrue(pref.isExpire());

        UserProfile profile = new UserProfile();
        profile.userId = "7";
        profile.nickname = "n";
        profile.avatar = "http://a/x.png";
        profile.point = 5;
        pref.saveUserInfo(profile);
        profile.nickname = "";
        profile.avatar = null;
        profile.point = 0;
        // The second save has an empty nickname and a null avatar, which leave the stored "n" and
        // URL untouched, but its point value of 0 overwrites the earlier 5.
        pref.saveUserInfo(profile);
        assertEquals("n", pref.userNick());
        assertEquals("http://a/x.png", pref.getFaceUrl());
        assertEquals(0, pref.point());
    }

    /** Error path: with a token the stand-in refuses, the points screen shows why and lists nothing. */
    @Test
    public void pointModesRefusedShowTheMessage() throws Exception {
        // The expired token makes the mode request fail: a 401 toast appears and no rows are
        // added.
        backend.state.expireTokens(login("13900000006", "pw6").userId);
        ATPointModesActivity screen = Robolectric.buildActivity(ATPointModesActivity.class).setup().get();
        waitForToast("登录已过期，请重新登录 401");
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.llModesLayout)).getChildCount());
    }
}
