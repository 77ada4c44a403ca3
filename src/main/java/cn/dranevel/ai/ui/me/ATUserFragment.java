/*
 * Shows the user's profile card and menu rows, and sends taps to the login, recharge, about and
 * settings screens. onCreateView inflates the binding, and onViewCreated then caches the host
 * ATMainActivity. Its accountPref is the one source of login state that every refresh and click
 * handler reads. The card is redrawn from that pref on each onResume and whenever the host calls
 * onPageSelected, so it shows the result of a login finished in another activity.
 */
package cn.dranevel.ai.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtFragmentUserBinding;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.ui.ATMainActivity;
import cn.dranevel.ai.ui.me.about.ATAboutActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.ui.me.pay.ATPointModesActivity;
import cn.dranevel.ai.ui.me.setting.ATSettingActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;

public class ATUserFragment extends Fragment {

    /**
     * Set in onViewCreated and null until then, which is why onPageSelected checks it before
     * refreshing.
     */
    private ATMainActivity mActivity;

    AtFragmentUserBinding vb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        vb = AtFragmentUserBinding.inflate(inflater, container, false);
        return vb.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast requires the fragment to be hosted by ATMainActivity, because every later read
        // of login state goes through that activity's accountPref.
        this.mActivity = (ATMainActivity) getActivity();

        // Giving viewBar the status bar's height keeps the card below the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        vb.viewBar.setHeight(statusBarHeight);
        setClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserViews();
    }

    /**
     * Has two states. Logged out, it hides the ID and points rows and shows the tap-to-login label
     * with the default avatar. Logged in, it fills in the ID, points and nickname, and loads the
     * face URL with 8dp rounded corners, falling back to the default avatar when the URL is null
     * or empty. Any exception thrown inside is caught, so the method always returns normally.
     */
    public void updateUserViews() {
        try {
            if (!mActivity.accountPref.isLogin()) {
                vb.tvID.setVisibility(View.GONE);
                vb.tvVipInfo.setVisibility(View.GONE);
                vb.tvNickName.setText("点击登录");
                vb.ivAvatar.setImageResource(R.mipmap.at_default_avatar_ic);
            } else {
                vb.tvID.setVisibility(View.VISIBLE);
                vb.tvVipInfo.setVisibility(View.VISIBLE);
                vb.tvID.setText("ID：" + mActivity.accountPref.userId());
                vb.tvVipInfo.setText("积分：" + mActivity.accountPref.point());
                vb.tvNickName.setText(mActivity.accountPref.userNick());
                if (!TextUtils.isEmpty(mActivity.accountPref.getFaceUrl())){
                    GlideHelper.loadImageByRadius8dp(mActivity, mActivity.accountPref.getFaceUrl(), vb.ivAvatar);
                }else {
                    vb.ivAvatar.setImageResource(R.mipmap.at_default_avatar_ic);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setClickListener(){
        // Tapping the login row while already logged in does nothing.
        vb.llLogin.setOnClickListener(view -> {
            if(mActivity.accountPref.isLogin()){
                return;
            }
            ATLoginActivity.forward(mActivity);
        });
        // Recharge needs a session, so logged-out users are sent to login instead of the point
        // modes screen.
        vb.llRecharge.setOnClickListener(view -> {
            if(!mActivity.accountPref.isLogin()){
                ATLoginActivity.forward(mActivity);
                return;
            }
            ATPointModesActivity.forward(this);
        });
        vb.llContact.setOnClickListener(view -> {
            ATAboutActivity.forward(mActivity);
        });
        vb.llSetting.setOnClickListener(view -> {
            ATSettingActivity.forward(mActivity);
        });
    }

    /**
     * The mActivity check is needed because the host may select this page before onViewCreated has
     * run.
     */
    public void onPageSelected() {
        if (mActivity == null) {
            return;
        }
        LogUtils.d("onPageSelected");
        updateUserViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
