/*
 * Builds VMVolc objects for Dagger. get() makes a bare instance with the no-argument constructor,
 * then fills its httpApi and accountPref fields through VMVolc_MembersInjector, asking each
 * provider for a value again on every call.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VMVolc_Factory implements Factory<VMVolc> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMVolc_Factory(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  @Override
  public VMVolc get() {
    // Injection runs only after newInstance returns, so both fields are unset until the two calls
    // below have run.
    VMVolc instance = newInstance();
    VMVolc_MembersInjector.injectHttpApi(instance, httpApiProvider.get());
    VMVolc_MembersInjector.injectAccountPref(instance, accountPrefProvider.get());
    return instance;
  }

  public static VMVolc_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMVolc_Factory(httpApiProvider, accountPrefProvider);
  }

  public static VMVolc newInstance() {
    return new VMVolc();
  }
}
