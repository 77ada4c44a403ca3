/*
 * Declares a Hilt entry point, installed in the activity component, through which
 * ATImgToVideo3DActivity receives its injected fields.
 */
package cn.dranevel.ai.ui.home.volc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ATImgToVideo3DActivity_GeneratedInjector {
  void injectATImgToVideo3DActivity(ATImgToVideo3DActivity aTImgToVideo3DActivity);
}
