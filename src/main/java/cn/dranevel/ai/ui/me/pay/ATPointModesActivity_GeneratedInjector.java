/*
 * Hilt entry interface for injecting ATPointModesActivity's fields.
 */
package cn.dranevel.ai.ui.me.pay;

public interface ATPointModesActivity_GeneratedInjector {
  void injectATPointModesActivity(ATPointModesActivity aTPointModesActivity);
}
