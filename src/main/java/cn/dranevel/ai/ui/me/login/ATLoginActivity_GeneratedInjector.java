/*
 * Declares a single method that injects dependencies into a given ATLoginActivity.
 */
package cn.dranevel.ai.ui.me.login;

public interface ATLoginActivity_GeneratedInjector {
  void injectATLoginActivity(ATLoginActivity aTLoginActivity);
}
