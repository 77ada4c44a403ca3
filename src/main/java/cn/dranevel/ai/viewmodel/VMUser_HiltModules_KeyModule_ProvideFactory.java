/*
 * Supplies the VMUser key string to the graph through one shared factory. get() and provide() both
 * return KeyModule.provide(), passed through Dagger's null check for provides methods.
 */
package cn.dranevel.ai.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VMUser_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VMUser_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VMUser_HiltModules.KeyModule.provide());
  }

  // The holder class is loaded on the first create(), which builds the single INSTANCE at that
  // point.
  private static final class InstanceHolder {
    private static final VMUser_HiltModules_KeyModule_ProvideFactory INSTANCE = new VMUser_HiltModules_KeyModule_ProvideFactory();
  }
}
