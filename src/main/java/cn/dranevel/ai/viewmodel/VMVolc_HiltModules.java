/*
 * Registers VMVolc with Hilt's ViewModel lookup. BindsModule puts the instance into a ViewModel
 * map keyed by the class's full name, and KeyModule adds that same name to a set of keys, so the
 * two strings are kept equal.
 */
package cn.dranevel.ai.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VMVolc_HiltModules {
    @Module
    public abstract static class BindsModule {
        @Binds
        @IntoMap
        @StringKey("cn.dranevel.ai.viewmodel.VMVolc")
        public abstract ViewModel binds(VMVolc vm);
    }

    @Module
    public static final class KeyModule {
        /**
         * Only the static provide() is used, so no instance is ever made.
         */
        private KeyModule() {}

        @Provides
        @IntoSet
        public static String provide() {
            return "cn.dranevel.ai.viewmodel.VMVolc";
        }
    }

    private VMVolc_HiltModules() {}
}
