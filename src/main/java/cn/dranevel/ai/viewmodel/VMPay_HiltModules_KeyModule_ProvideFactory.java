/*
 * Dagger factory for the key string contributed by VMPay_HiltModules.KeyModule. create always
 * hands out one shared instance, and get returns the same class name every time.
 */
package cn.dranevel.ai.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VMPay_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VMPay_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so the key set never holds null.
    return Preconditions.checkNotNullFromProvides(VMPay_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create call, so the shared instance is built lazily.
   */
  private static final class InstanceHolder {
    private static final VMPay_HiltModules_KeyModule_ProvideFactory INSTANCE = new VMPay_HiltModules_KeyModule_ProvideFactory();
  }
}
