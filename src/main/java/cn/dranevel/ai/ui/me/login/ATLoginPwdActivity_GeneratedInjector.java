/*
 * Declares a single method that injects dependencies into a given ATLoginPwdActivity.
 */
package cn.dranevel.ai.ui.me.login;

public interface ATLoginPwdActivity_GeneratedInjector {
  void injectATLoginPwdActivity(ATLoginPwdActivity aTLoginPwdActivity);
}
