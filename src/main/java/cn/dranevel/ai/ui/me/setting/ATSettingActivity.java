/*
 * A settings screen with links to the user agreement and privacy pages and, for logged-in users,
 * closing the account and logging out. Both account actions first ask for confirmation in an
 * AlertDialog. Closing the account calls the server through VMUser.logoff, and only a 200 reply
 * continues; logging out is purely local. Both paths end in clearFinish, which wipes accountPref
 * and otherPref and closes the screen.
 */
package cn.dranevel.ai.ui.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.databinding.AtSettingActivityBinding;
import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;
import cn.dranevel.ai.ui.base.AHWebViewActivity;
import cn.dranevel.ai.viewmodel.VMUser;

import com.blankj.utilcode.util.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * 设置
 */
@AndroidEntryPoint
public class ATSettingActivity extends Hilt_ATSettingActivity {
    private VMUser vmUser;

    @Inject
    AccountPref accountPref;
    @Inject
    OtherPref otherPref;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ATSettingActivity.class));
    }

    @Override
    protected AtSettingActivityBinding getViewBinding() {
        return AtSettingActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vmUser = new ViewModelProvider(this).get(VMUser.class);
        vb.include.llBack.setOnClickListener(view -> {
            super.onBackPressed();
        });
        vb.include.tvActionBarTitle.setText("设置");

        afterViews();

        vb.llAgreement.setOnClickListener(view -> {
            AHWebViewActivity.forward(this, "http://www.app-docs.example/pdznAgreement.html");
        });

        vb.llPrivacy.setOnClickListener(view -> {
            AHWebViewActivity.forward(this, "http://www.app-docs.example/pdznPrivacy.html");
        });

        vb.llCloseAccount.setOnClickListener(view -> {
            showCloseAccountDialog();
        });

        vb.llLogout.setOnClickListener(view -> {
            showLogOutDialog();
        });
    }

    private void afterViews() {
        // The login state is checked once in onCreate, so the rows stay as they were set for this
        // activity's lifetime.
        if (!accountPref.isLogin()) {
            vb.llLogout.setVisibility(View.GONE);
            vb.llCloseAccount.setVisibility(View.GONE);
        }
    }

    /**
     * 注销账号
     */
    private void showCloseAccountDialog() {
        new AlertDialog.Builder(this)
                .setMessage("尊敬的用户，注销后部分数据无法恢复，请谨慎操作，确定注销？")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // Runs only on the positive button; the negative button has no listener and
                    // just dismisses the dialog.
                    logoff();
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void logoff() {
        // The loading dialog stays up until logoffFinish, which dismisses it first for every
        // outcome, null included.
        showLoadingDialog();
        vmUser.logoff().observe(this, this::logoffFinish);
    }

    private void logoffFinish(BaseResponse response) {
        dismissLoadingDialog();
        if (response == null) {
            return;
        }
        // A failed close keeps the stored account data, shows the message and code, and leaves the
        // screen open.
        if (response.code != 200) {
            ToastUtils.showLong(response.message + " " + response.code);
            return;
        }
        clearFinish();
    }

    /**
     * 退出登录
     */
    private void showLogOutDialog() {
        new AlertDialog.Builder(this)
                .setMessage("确认退出登录？")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // Logout makes no server call; it only clears the local stores.
                    clearFinish();
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void clearFinish() {
        // Both stores are cleared before finish, so whatever screen comes next reads them already
        // empty.
        accountPref.clear();
        otherPref.clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
