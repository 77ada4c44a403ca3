/*
 * Exposes KeyModule.provide() as a Factory<String>. get() and the static provide() return the VMYj
 * key after checking that it is not null, and create() returns a single shared factory.
 */
package cn.dranevel.ai.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VMYj_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VMYj_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VMYj_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder builds the shared instance once, on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final VMYj_HiltModules_KeyModule_ProvideFactory INSTANCE = new VMYj_HiltModules_KeyModule_ProvideFactory();
  }
}
