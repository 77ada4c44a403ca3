/*
 * Signs in with a mobile number and password. A tap on the login button checks that both fields
 * are filled, shows the inherited loading dialog and calls VMUser.pwdLogin. A returned token is
 * saved to AccountPref, then VMUser.userProfile is loaded, and the activity finishes only when the
 * profile comes back with code 200. Its views come from the inherited vb binding that
 * getViewBinding supplies.
 */
package cn.dranevel.ai.ui.me.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.databinding.AtLoginPwdActivityBinding;
import cn.dranevel.ai.model.login.LoginResponse;
import cn.dranevel.ai.model.login.UserProfile;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.viewmodel.VMUser;

import com.blankj.utilcode.util.ToastUtils;

import javax.inject.Inject;

public class ATLoginPwdActivity extends Hilt_ATLoginPwdActivity {

    private VMUser vmLogin;
    @Inject
    AccountPref accountPref;

    public static void forward(Context context) {
        Intent intent = new Intent(context, ATLoginPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vmLogin = new ViewModelProvider(this).get(VMUser.class);
        afterViews();
        setOnClickListener();
    }

    private void afterViews() {
        vb.include.tvActionBarTitle.setText("账号登录");
    }

    private void setOnClickListener() {
        vb.include.llBack.setOnClickListener(view -> {
            super.onBackPressed();
        });
        vb.btnMobileLogin.setOnClickListener(view -> btnMobileLogin());
    }


    /**
     * The mobile field is checked before the password, so when both are empty only the mobile
     * prompt shows; neither value gets a format check.
     */
    private void btnMobileLogin() {
        String mobile = vb.etMobile.getEditableText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showLong("请输入手机号码！");
            return;
        }
        String pwd = vb.etPassword.getEditableText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong("请输入密码！");
            return;
        }

        showLoadingDialog();
        vmLogin.pwdLogin(mobile, pwd).observe(this, this::loginFinish);
    }

    /**
     * A null result means no response at all and is reported as a network problem, and a null
     * token shows the server's message and code. Both cases dismiss the dialog here because the
     * flow stops.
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
     * Dismisses the dialog for every outcome. A null profile or a non-200 code keeps the screen
     * open, and 200 closes it with no transition animation.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected AtLoginPwdActivityBinding getViewBinding() {
        return AtLoginPwdActivityBinding.inflate(getLayoutInflater());
    }
}
