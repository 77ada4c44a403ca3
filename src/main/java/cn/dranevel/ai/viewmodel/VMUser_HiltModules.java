/*
 * Registers VMUser with Hilt's ViewModel lookup under its fully qualified class name. BindsModule
 * puts VMUser into the ViewModel map inside the ViewModelComponent, and KeyModule adds the same
 * name to the key set inside the ActivityRetainedComponent. Lookup depends on both strings being
 * identical.
 */
package cn.dranevel.ai.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VMUser_HiltModules {
  // Private so the class acts only as a holder for the two nested modules.
  private VMUser_HiltModules() {
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("cn.dranevel.ai.viewmodel.VMUser")
    @HiltViewModelMap
    public abstract ViewModel binds(VMUser vm);
  }

  @Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the key set and the map disagree.
      return "cn.dranevel.ai.viewmodel.VMUser";
    }
  }
}
