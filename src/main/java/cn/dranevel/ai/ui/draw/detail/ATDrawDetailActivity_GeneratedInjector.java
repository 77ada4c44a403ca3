/*
 * Hilt entry point in the activity component that injects ATDrawDetailActivity, which declares no
 * @Inject fields of its own.
 */
package cn.dranevel.ai.ui.draw.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ATDrawDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ATDrawDetailActivity_GeneratedInjector {
  void injectATDrawDetailActivity(ATDrawDetailActivity aTDrawDetailActivity);
}
