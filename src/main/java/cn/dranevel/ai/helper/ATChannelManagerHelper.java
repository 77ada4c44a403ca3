package cn.dranevel.ai.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Distribution channel of this build, read from the manifest's application meta-data.
 */
public class ATChannelManagerHelper {

    /**
     * The official channel, and the answer when the manifest names none.
     */
    public static final String DEFAULT_CHANNEL = "guanwang";

    /**
     * Meta-data keys looked up in this order; UMENG_CHANNEL is the one Umeng reads too.
     */
    private static final String[] CHANNEL_KEYS = {"CHANNEL", "UMENG_CHANNEL"};

    private static String sChannel;

    private ATChannelManagerHelper() {
    }

    /**
     * Never null: falls back to "guanwang" when no key is set or the lookup fails. Callers compare
     * it with equals and send it as the App-Channel header.
     */
    public static String getChannel(Context context) {
        if (sChannel != null) {
            return sChannel;
        }
        String channel = null;
        try {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : CHANNEL_KEYS) {
                    Object value = metaData.get(key);
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        channel = value.toString();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // fall through to the default
        }
        if (TextUtils.isEmpty(channel)) {
            // Not cached, so a manifest that becomes readable later is still picked up.
            return DEFAULT_CHANNEL;
        }
        sChannel = channel;
        return channel;
    }
}
