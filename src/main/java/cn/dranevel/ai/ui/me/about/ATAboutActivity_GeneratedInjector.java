/*
 * Declares a single method that injects dependencies into a given ATAboutActivity.
 */
package cn.dranevel.ai.ui.me.about;

public interface ATAboutActivity_GeneratedInjector {
  void injectATAboutActivity(ATAboutActivity aTAboutActivity);
}
