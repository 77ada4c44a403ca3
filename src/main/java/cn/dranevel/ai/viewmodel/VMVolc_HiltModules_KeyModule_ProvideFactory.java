/*
 * Wraps KeyModule.provide() as a Factory<String>. get() and the static provide() both return the
 * VMVolc key string after a non-null check, and create() hands out one shared instance.
 */
package cn.dranevel.ai.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VMVolc_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VMVolc_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VMVolc_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create() call, so the shared instance is built lazily by
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final VMVolc_HiltModules_KeyModule_ProvideFactory INSTANCE = new VMVolc_HiltModules_KeyModule_ProvideFactory();
  }
}
