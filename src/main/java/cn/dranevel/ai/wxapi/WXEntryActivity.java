package cn.dranevel.ai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dranevel.ai.databinding.WxEntryActivityBinding;
import cn.dranevel.ai.service.event.WxSendAuthEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback screen WeChat opens after a login (SendAuth) request. It forwards the answer to
 * ATLoginActivity through EventBus and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same app id ATLoginActivity registers and sends its SendAuth.Req with.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxEntryActivityBinding vb = WxEntryActivityBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());

        api = WXAPIFactory.createWXAPI(this, APP_ID);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWxIntent(intent);
    }

    /**
     * An intent the SDK does not accept (not from WeChat) just closes the screen.
     */
    private void handleWxIntent(Intent intent) {
        try {
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * A SendAuth response (code, state, errCode) goes to the login screen as is; the login screen
     * checks its state. Other responses are ignored.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WxSendAuthEvent((SendAuth.Resp) resp));
        }
        finish();
    }
}
