/*
 * A top-up screen that lists the purchasable point options and pays for a chosen one through
 * WeChat. onCreate gets the view models and calls afterViews, which shows the cached balance,
 * observes the option list and refreshes the user profile. updateModesView builds one
 * ATPointModeItemView per option. A row tap calls itemClick, which observes order info for that
 * id, and loadOrderInfoFinish turns it into a PayReq sent to WeChat. The payment outcome comes
 * back as a WxPayResultEvent on EventBus, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package cn.dranevel.ai.ui.me.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityPointModesBinding;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.model.login.UserProfile;
import cn.dranevel.ai.model.pay.OrderInfoResponse;
import cn.dranevel.ai.model.pay.PointModesResponse;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.service.event.WxPayResultEvent;
import cn.dranevel.ai.viewmodel.VMPay;
import cn.dranevel.ai.viewmodel.VMUser;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class ATPointModesActivity extends Hilt_ATPointModesActivity {
    private VMPay vmPay;
    private VMUser vmUser;
    @Inject
    AccountPref accountPref;

    /**
     * Started for result with request code 60; the caller receives RESULT_OK only after a
     * successful WeChat payment.
     */
    public static void forward(Fragment fragment) {
        Context context = fragment.getContext();
        fragment.startActivityForResult(new Intent(context, ATPointModesActivity.class), 60);
    }

    @Override
    protected AtActivityPointModesBinding getViewBinding() {
        return AtActivityPointModesBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        vmPay = viewModelProvider.get(VMPay.class);
        vmUser = viewModelProvider.get(VMUser.class);
        vb.include.llBack.setOnClickListener(view -> super.onBackPressed());
        vb.include.tvActionBarTitle.setText("充值");

        afterViews();

        // Registration comes after the views are set up, so events handled on the main thread find
        // vb ready; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResultEvent(WxPayResultEvent event) {
        // Only errCode 0 counts as success; any other code leaves the screen open so the user can
        // retry.
        if (event.errCode == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void loadOrderInfoFinish(OrderInfoResponse response) {
        // A null response is ignored silently, while a non-200 code shows the server message
        // followed by the code, such as "error 500".
        if (response == null) {
            return;
        }
        if (response.code != 200) {
            ToastUtils.showLong(response.message + " " + response.code);
            return;
        }

        // The API is created with signature checking on and registered with the appId the server
        // returned.
        IWXAPI api = WXAPIFactory.createWXAPI(this, response.appId, true);
        api.registerApp(response.appId);

        // Each payment field is copied one-to-one from the server's order response into the
        // request WeChat expects.
        final PayReq request = new PayReq();
        request.appId = response.appId;
        request.partnerId = response.partnerId;
        request.prepayId = response.prepayId;
        request.packageValue = response.packageValue;
        request.nonceStr = response.nonceStr;
        request.timeStamp = response.timestamp;
        request.sign = response.sign;
        LogUtils.d(request.packageValue);
        api.sendReq(request);
    }

    private void afterViews() {
        // Shows the locally stored balance at once, before the profile request comes back.
        vb.tvPoint.setText("" + accountPref.point());
        GlideHelper.loadImageByCircle(this, R.mipmap.ah_app_ic, vb.ivAppIcon);
        vmPay.modes().observe(this, this::updateModesView);
        getUserInfo();
    }

    private void getUserInfo() {
        vmUser.userProfile().observe(this, this::getUserInfoCallback);
    }

    /**
     * A successful profile reply re-reads the balance from accountPref rather than from
     * userProfile itself.
     */
    private void getUserInfoCallback(UserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        try {
            if (userProfile.code != 200) {
                ToastUtils.showLong(userProfile.message + " " + userProfile.code);
                return;
            }
            vb.tvPoint.setText("" + accountPref.point());
        } catch (Exception e) {

        }

    }

    private void updateModesView(PointModesResponse response) {
        if (response == null) {
            return;
        }
        // A missing option list is handled like an error code, so the loop below never sees null.
        if (response.code != 200 || response.pointModes == null) {
            ToastUtils.showLong(response.message + " " + response.code);
            return;
        }
        // Clearing first keeps a repeated emission from appending duplicate rows.
        vb.llModesLayout.removeAllViews();
        for (PointModesResponse.Data data : response.pointModes) {
            ATPointModeItemView itemView = new ATPointModeItemView(this);
            itemView.init(this, data);
            vb.llModesLayout.addView(itemView);
        }
    }

    public void itemClick(int id) {
        // Each tap observes the LiveData returned for that option id.
        vmPay.orderInfoWechat(id).observe(this, this::loadOrderInfoFinish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
