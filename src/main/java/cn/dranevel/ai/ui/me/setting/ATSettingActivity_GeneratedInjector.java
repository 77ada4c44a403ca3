/*
 * Hilt entry interface for injecting ATSettingActivity's fields.
 */
package cn.dranevel.ai.ui.me.setting;

public interface ATSettingActivity_GeneratedInjector {
  void injectATSettingActivity(ATSettingActivity aTSettingActivity);
}
