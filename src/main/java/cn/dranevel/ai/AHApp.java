/*
 * Application class that, in the main process only, stores itself for get() and installs the
 * default SmartRefreshLayout header with grey primary colors.
 */
package cn.dranevel.ai;

import cn.dranevel.ai.ui.base.AHClassicsHeader;

import com.blankj.utilcode.util.ProcessUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class AHApp extends Hilt_AHApp {

    private static AHApp sApp;

    public static AHApp get() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes return here, so get() stays null there and no header creator is
        // installed.
        if (!ProcessUtils.isMainProcess()) return;

        sApp = this;

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.at_color_grey, R.color.at_color_grey_6f);
            return new AHClassicsHeader(context);
        });
    }
}
