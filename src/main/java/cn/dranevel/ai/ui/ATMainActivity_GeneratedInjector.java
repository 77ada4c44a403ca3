/*
 * Declares the injection entry point that fills ATMainActivity's injected fields.
 */
package cn.dranevel.ai.ui;

public interface ATMainActivity_GeneratedInjector {
  void injectATMainActivity(ATMainActivity aTMainActivity);
}
