/*
 * Registers VMPay with Hilt's ViewModel lookup. BindsModule adds it to a map of ViewModel keyed by
 * its fully qualified name, and KeyModule adds that same name to a set of keys, so the two strings
 * must stay identical.
 */
package cn.dranevel.ai.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VMPay_HiltModules {
  private VMPay_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("cn.dranevel.ai.viewmodel.VMPay")
    public abstract ViewModel binds(VMPay vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.dranevel.ai.viewmodel.VMPay";
    }
  }
}
