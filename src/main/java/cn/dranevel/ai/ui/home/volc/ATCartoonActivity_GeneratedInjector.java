package cn.dranevel.ai.ui.home.volc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * This class should only be referenced by generated code! This class aggregates information across
 * multiple compilations.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@SuppressWarnings("deprecation")
public interface ATCartoonActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the injected fields of ATCartoonActivity from the activity component.
   */
  void injectATCartoonActivity(ATCartoonActivity aTCartoonActivity);
}
