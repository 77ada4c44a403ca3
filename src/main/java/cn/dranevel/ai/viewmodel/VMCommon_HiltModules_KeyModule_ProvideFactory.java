/*
 * Dagger factory for the key string that KeyModule contributes. create hands out one shared
 * instance, and get always returns the same class name.
 */
package cn.dranevel.ai.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VMCommon_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VMCommon_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null instead of letting null
    // into the set.
    return Preconditions.checkNotNullFromProvides(VMCommon_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create call, which builds the shared instance lazily.
   */
  private static final class InstanceHolder {
    private static final VMCommon_HiltModules_KeyModule_ProvideFactory INSTANCE = new VMCommon_HiltModules_KeyModule_ProvideFactory();
  }
}
