/*
 * Registers VMCommon with Hilt's ViewModel lookup under its fully qualified name. BindsModule adds
 * it to a String-keyed map of ViewModel, and KeyModule adds that same string to a set of keys, so
 * the two strings must match exactly.
 */
package cn.dranevel.ai.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VMCommon_HiltModules {
  private VMCommon_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("cn.dranevel.ai.viewmodel.VMCommon")
    public abstract ViewModel binds(VMCommon vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.dranevel.ai.viewmodel.VMCommon";
    }
  }
}
