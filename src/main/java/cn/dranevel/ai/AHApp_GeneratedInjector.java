/*
 * Lets the singleton component inject AHApp's members.
 */
package cn.dranevel.ai;

public interface AHApp_GeneratedInjector {
  void injectAHApp(AHApp aHApp);
}
