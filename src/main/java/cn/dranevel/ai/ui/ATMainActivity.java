/*
 * Runs the app's main screen: three pages in a pager with a tab strip, plus startup and account
 * checks. onCreate fetches the view models and builds the pages. It then runs the startup work
 * (analytics init, update check, config load) only once the privacy consent flag in accountPref is
 * set, and asks with a dialog when it is not. On each onResume, a logged-in user's token is
 * refreshed if it has expired, and the profile is then reloaded; a non-200 profile reply clears
 * the account and opens the login screen.
 */
package cn.dranevel.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AhActivityMainBinding;
import cn.dranevel.ai.helper.ATActionViewHelper;
import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.model.AppUpgradeResponse;
import cn.dranevel.ai.model.login.UserProfile;
import cn.dranevel.ai.model.login.UserTokenData;
import cn.dranevel.ai.repository.db.AHAiDrawDao;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;
import cn.dranevel.ai.ui.base.AHBaseBindActivity;
import cn.dranevel.ai.ui.base.AHWebViewActivity;
import cn.dranevel.ai.ui.base.ATDownloadActivity;
import cn.dranevel.ai.ui.draw.ATDrawingFragment;
import cn.dranevel.ai.ui.home.ATToolFragment;
import cn.dranevel.ai.ui.me.ATUserFragment;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.viewmodel.VMCommon;
import cn.dranevel.ai.viewmodel.VMUser;
import cn.dranevel.ai.viewmodel.VMYj;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint
public class ATMainActivity extends Hilt_ATMainActivity {

    /**
     * These indexes must match the order in which setAdapter adds fragments and the order of the
     * adapter's title and icon arrays.
     */
    public static final int TOOL_INDEX = 0;
    public static final int DRAW_INDEX = 1;
    public static final int ME_INDEX = 2;

    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    public static void forward(Context context){
        Intent intent = new Intent(context, ATMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AhActivityMainBinding getViewBinding() {
        return AhActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * The provider is created once and reused, so repeated initViewModel calls return the same
     * activity-scoped view models.
     */
    private ViewModelProvider provider;

    public VMYj vmYj;
    public VMUser vmUser;
    public VMCommon vmCommon;
    @Inject
    public OtherPref otherPref;
    @Inject
    public AccountPref accountPref;
    @Inject
    public ExternalStorageHelper externalStorageHelper;

    @Inject
    public AHAiDrawDao aiDrawDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models must exist before afterViews runs, because initLoad uses vmCommon.
        initViewModel();
        afterViews();
    }


    private void afterViews() {
        setAdapter();
        setPagerListener();

        // Without stored consent, the startup work waits for the dialog's agree button, which
        // calls initLoad itself.
        if (!accountPref.isProtocolAgree()){
            showProtocolAlertDialog();
        }else {
            initLoad();
        }
    }

    private void initLoad() {
        umengInit();
        checkAppUpdate();
        loadConfig();
    }

    private void checkAppUpdate(){
        // The observer is tied to this activity's lifecycle and fires for each upgrade result it
        // receives.
        vmCommon.appUpgrade().observe(this,response -> checkAppUpdateCallback(response) );
    }

    private void checkAppUpdateCallback(AppUpgradeResponse response){
        // A null result is ignored; only a response with isUpgrade set shows the dialog.
        if (response == null) return;

        if (response.isUpgrade){
            showUpdateAlertDialog(response);
        }
    }

    private void showUpdateAlertDialog(AppUpgradeResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("有更新");
        // The message is rendered as HTML markup.
        builder.setMessage(Html.fromHtml(response.msg))
                .setPositiveButton("更新", (dialog, which) -> {
                    // An external update opens the URL outside the app. Otherwise the APK is
                    // downloaded in the app under a name built from the version, so appVersion 3.2
                    // gives pdzn_3.2.apk.
                    if (response.isExternal){
                        ATActionViewHelper.startActionView(this,response.url);
                    }else{
                        ATDownloadActivity.forward(this,"pdzn_"+response.appVersion+".apk",response.url);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    private void umengInit() {
        UMConfigure.init(this,1,"");
    }



    private void showProtocolAlertDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.at_privacy_activity,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("隐私政策");
        // The dialog cannot be dismissed, so the user must choose: agreeing stores true and starts
        // initLoad, while refusing stores false and closes the activity.
        builder.setView(view)
                .setPositiveButton("同意", (dialog, which) -> {
                    accountPref.saveProtocolAgree(true);
                    initLoad();
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    accountPref.saveProtocolAgree(false);
                    finish();
                })
                .setCancelable(false)
                .create()
                .show();

        // Both links open their page in AHWebViewActivity while the dialog stays up.
        view.findViewById(R.id.tvAgreement).setOnClickListener(v -> {
            AHWebViewActivity.forward(this,"http://www.app.example/agreement.html");
        });

        view.findViewById(R.id.tvPrivacy).setOnClickListener(v -> {
            AHWebViewActivity.forward(this,"http://www.app.example/privacy.html");
        });
    }

    private ATDrawingFragment drawingFragment;
    private ATUserFragment userFragment;


    /**
     * Page order is tool, drawing, user; the drawing and user fragments are kept in fields so the
     * page-change and profile callbacks can reach them.
     */
    private void setAdapter() {
        userFragment = new ATUserFragment();
        drawingFragment = new ATDrawingFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ATToolFragment());
        fragments.add(drawingFragment);
        fragments.add(userFragment);
        ATMainAdapter adapter = new ATMainAdapter(getSupportFragmentManager(),fragments);
        vb.vpPager.setAdapter(adapter);
        vb.vpPager.setCurrentItem(TOOL_INDEX);

        vb.homeTab.setViewPager(vb.vpPager);
    }

    private void setPagerListener(){
        vb.homeTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the drawing and user pages are told they were selected; the tool page gets
                // no callback.
                if (position == DRAW_INDEX){
                    drawingFragment.onPageSelected();
                }else if (position == ME_INDEX){
                    userFragment.onPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadConfig(){
        // Triggers pointConsumeConfig; no result is observed here.
        vmCommon.pointConsumeConfig();
    }


    private void initViewModel() {
        if (provider == null){
            provider = new ViewModelProvider(this);
        }
        vmYj = provider.get(VMYj.class);
        vmUser = provider.get(VMUser.class);
        vmCommon = provider.get(VMCommon.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from login or from another screen rechecks the
        // account.
        checkUser();
    }

    private void checkUser() {
        if (!accountPref.isLogin()){
            return;
        }

        // An expired token is refreshed first, and getUserInfo then runs whether or not the
        // refresh succeeded.
        if (accountPref.isExpire()){
            refreshTokenInfo();
        }else{
            getUserInfo();
        }
    }


    private void refreshTokenInfo() {
        vmUser.refreshToken().observe(this, data -> refreshTokenCallback(data) );
    }

    private void refreshTokenCallback(UserTokenData data){
        // Only a reply with code 200 replaces the stored token data.
        if (data != null && data.code == 200){
            accountPref.saveLoginTokenInfo(data);
        }
        getUserInfo();
    }

    private void getUserInfo() {
        vmUser.userProfile().observe(this, result -> getUserInfoCallback(result));
    }

    private void getUserInfoCallback(UserProfile data){
        if (data == null) return;
        try {
            // On code 200 the user views are updated only when the me page is showing. Any other
            // code shows the message and code, clears the stored account data and opens the login
            // screen.
            if (data.code == 200){
                if (vb.vpPager.getCurrentItem() == ME_INDEX){
                    userFragment.updateUserViews();
                }
            }else {
                ToastUtils.showLong(data.message+" "+data.code);
                accountPref.clear();
                ATLoginActivity.forward(this);
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
