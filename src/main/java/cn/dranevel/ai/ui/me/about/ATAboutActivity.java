/*
 * Shows the about screen with a title and a fixed version label; tapping the label shows a toast
 * with the version and the channel returned by ATChannelManagerHelper. Its views come from the
 * inherited vb binding, which getViewBinding supplies.
 */
package cn.dranevel.ai.ui.me.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dranevel.ai.databinding.AtAboutActivityBinding;
import cn.dranevel.ai.helper.ATChannelManagerHelper;

import com.blankj.utilcode.util.ToastUtils;

public class ATAboutActivity extends Hilt_ATAboutActivity {

    public static void forward(Context context) {
        Intent intent = new Intent(context, ATAboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterViews();
        setOnClickListener();
    }

    private void afterViews() {
        vb.include.tvActionBarTitle.setText("关于我们");
        vb.tvVersion.setText("版本号：v1.0.2");
    }

    private void setOnClickListener() {
        vb.include.llBack.setOnClickListener(view -> {
            super.onBackPressed();
        });

        // The toast repeats the fixed version text and adds the channel, which is read at the
        // moment of the tap.
        vb.tvVersion.setOnClickListener(view -> {
            ToastUtils.showLong("版本号：" + "v1.0.2" + " 渠道：" + ATChannelManagerHelper.getChannel(this));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected AtAboutActivityBinding getViewBinding() {
        return AtAboutActivityBinding.inflate(getLayoutInflater());
    }
}
