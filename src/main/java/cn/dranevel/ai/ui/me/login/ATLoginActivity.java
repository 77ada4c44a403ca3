/*
 * Runs the login sheet, where the user must tick the agreement box before either WeChat
 * authorization or the password screen can start. WeChat login sends an authorization request
 * carrying a random state, then waits for a WxSendAuthEvent on the main thread. Once the returned
 * state matches the stored request, the code goes to VMUser.wechatLogin, the token is saved to
 * AccountPref, and VMUser.userProfile is loaded before the sheet closes. A progress dialog covers
 * the time from the state check to the profile result.
 */
package cn.dranevel.ai.ui.me.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityLoginBinding;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.model.login.LoginResponse;
import cn.dranevel.ai.model.login.UserProfile;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.service.event.WxSendAuthEvent;
import cn.dranevel.ai.ui.base.AHWebViewActivity;
import cn.dranevel.ai.viewmodel.VMUser;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ATLoginActivity extends Hilt_ATLoginActivity {

    /**
     * Holds the agreement checkbox state; it starts unticked and gates both login paths.
     */
    private boolean isAgree = false;
    @Inject
    AccountPref accountPref;
    private AtActivityLoginBinding vb;
    private VMUser vmLogin;
    /**
     * Holds the last WeChat request sent, whose state the callback compares against; it is null
     * until the first request.
     */
    private SendAuth.Req authReq;
    /**
     * Created on demand by showLoadingDialog and reset to null on dismiss.
     */
    private ProgressDialog mLoadingDialog = null;

    public static void forward(Context context) {
        Intent intent = new Intent(context, ATLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = getViewBinding();
        setContentView(vb.getRoot());
        // Turns the window into a full-width panel anchored to the bottom, sized to its content.
        // If there is no window, the early return also skips the ViewModel, the listeners and the
        // EventBus registration.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        vmLogin = new ViewModelProvider(this).get(VMUser.class);

        afterViews();
        setOnClickListener();
        // Registered last, so events can only arrive once vmLogin exists; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void afterViews() {
        GlideHelper.loadImageCenterCropRadius8dp(this, R.mipmap.ah_app_ic, vb.ivAppIcon);

        setPrivacyView();
    }


    private void setOnClickListener() {
        vb.ivBack.setOnClickListener(view -> {
            super.onBackPressed();
        });

        vb.flAgree.setOnClickListener(view -> {
            isAgree = !isAgree;
            updateAgreeView();
        });

        vb.llWeChatLogin.setOnClickListener(view -> {
            btnWeChatLogin();
        });

        vb.tvForwardPwdLogin.setOnClickListener(view -> {
            tvForwardPwdLogin();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the password screen and finishes this one, so going back from there does not return to
     * the sheet.
     */
    private void tvForwardPwdLogin() {
        if (!isAgree) {
            Toast.makeText(this, "请先勾选同意用户协议和隐私政策", Toast.LENGTH_LONG).show();
            return;
        }
        ATLoginPwdActivity.forward(this);
        finish();
    }


    /**
     * Creates and registers a WeChat API handle on every tap, and stops with a toast if the WeChat
     * app is not installed. Otherwise it stores a new user-info request with a fresh state in
     * authReq before sending it, so the callback can check that state.
     */
    private void btnWeChatLogin() {
        if (!isAgree) {
            Toast.makeText(this, "请先勾选同意用户协议和隐私政策", Toast.LENGTH_LONG).show();
            return;
        }

        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.registerApp(appId);

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showLong("请先安装微信客户端");
            return;
        }

        authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo";
        authReq.state = getReqState();
        LogUtils.d("state " + authReq.state);
        wxApi.sendReq(authReq);
    }

    /**
     * Builds the prefix followed by two random numbers from 0 to 998; for example, 12 and 345 give
     * welogin12345. The text holds only letters and digits, so URL encoding leaves it unchanged.
     * Returns an empty string if encoding throws.
     */
    private String getReqState() {
        try {
            SecureRandom random = new SecureRandom();
            //生成 0-998 的随机数
            String prefix = "welogin";
            String firstNumber = String.valueOf(random.nextInt(999));
            String secondNumber = String.valueOf(random.nextInt(999));
            return URLEncoder.encode(prefix + firstNumber + secondNumber, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A null response is ignored. A missing request or a mismatched state shows a failure toast
     * and stops, and only a matching state shows the dialog and exchanges the code for a token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxSendAuthEvent(WxSendAuthEvent event) {
        /**
         * 1. 通过微信提供的SDK回调获取微信code，请确保SDK接入正确
         * 2. 将code提供给服务端换取token
         */
        SendAuth.Resp resp = event.resp;
        if (resp == null) {
            return;
        }
        String code = resp.code;
        LogUtils.d("state " + resp.state);

        /**
         * 安全起见，调用者必须验证微信SDK返回的state与发起请求的入参state相等。
         * 验证不通过的，微信登录失败，需重新获取code。
         */
        if (authReq == null || !authReq.state.equals(resp.state)) {
            ToastUtils.showLong("校验失败！");
            return;
        }
        showLoadingDialog();
        vmLogin.wechatLogin(code).observe(this, this::loginFinish);
    }

    /**
     * A null response is reported as a network problem, and a null token shows the server's
     * message and code. Both cases dismiss the dialog here because no profile request follows.
     * Otherwise the token is saved before the profile request is made.
     */
    private void loginFinish(LoginResponse response) {
        if (response == null) {
            dismissLoadingDialog();
            ToastUtils.showLong("请检查一下网络是否可用");
            return;
        }
        if (response.token == null) {
            dismissLoadingDialog();
            ToastUtils.showLong(response.message + " " + response.code);
            return;
        }
        accountPref.saveLoginTokenInfo(response.token);
        vmLogin.userProfile().observe(this, this::loadUserProfileFinish);
    }

    /**
     * Dismisses the dialog first, so every outcome closes it. The sheet stays open on a null
     * profile or on any code other than 200, and closes without animation only on 200.
     */
    private void loadUserProfileFinish(UserProfile profile) {
        dismissLoadingDialog();
        if (profile == null) {
            return;
        }

        if (profile.code != 200) {
            ToastUtils.showLong(profile.message + " " + profile.code);
            return;
        }
        finish();
        overridePendingTransition(0, 0);
    }

    private void updateAgreeView() {
        if (isAgree) {
            vb.ivAgree.setImageResource(R.mipmap.at_checkbox_ic);
        } else {
            vb.ivAgree.setImageResource(R.mipmap.at_checkbox_uncheck_ic);
        }
    }

    /**
     * Builds the agreement text with two clickable ranges computed from prefix lengths: the user
     * agreement covers characters 8 to 12 and the privacy policy covers 15 to 19. Each range opens
     * its page in AHWebViewActivity, and LinkMovementMethod is what lets the spans receive clicks.
     */
    private void setPrivacyView() {
        vb.tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


        spannableStringBuilder.append("我已阅读并同意 用户协议 和 隐私政策");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户协议
                AHWebViewActivity.forward(ATLoginActivity.this, "用户协议", "http://www.app.example/agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, "我已阅读并同意 ".length(), "我已阅读并同意 用户协议".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //隐私政策
                AHWebViewActivity.forward(ATLoginActivity.this, "隐私政策", "http://www.app.example/privacy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, "我已阅读并同意 用户协议 和 ".length(), "我已阅读并同意 用户协议 和 隐私政策".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Adds blue foreground spans over the same two ranges as the links.
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        spannableStringBuilder.setSpan(agreementColorSpan, "我已阅读并同意 ".length(), "我已阅读并同意 用户协议".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyColorSpan, "我已阅读并同意 用户协议 和 ".length(), "我已阅读并同意 用户协议 和 隐私政策".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        vb.tvPrivacyContent.setText(spannableStringBuilder);
    }

    /**
     * Reuses the dialog until it is dismissed, so repeated calls do not stack dialogs; touching
     * outside it does not cancel it.
     */
    private void showLoadingDialog(){
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage("正在加载中...");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * Nulling the field makes the next show build a new dialog; the method does nothing when no
     * dialog exists.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Has no override annotation here; onCreate calls it directly and sets the result as the
     * content view.
     */
    protected AtActivityLoginBinding getViewBinding() {
        return AtActivityLoginBinding.inflate(getLayoutInflater());
    }
}
