/*
 * Builds VMYj objects for Dagger. get() creates a bare instance with the no-argument constructor,
 * then sets httpApi, accountPref and otherPref through VMYj_MembersInjector in that order, asking
 * each provider afresh on every call. create() builds the factory from the three providers, and
 * newInstance() returns an instance with no fields set.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VMYj_Factory implements Factory<VMYj> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  private final Provider<OtherPref> otherPrefProvider;

  public VMYj_Factory(Provider<HttpApi> httpApiProvider, Provider<AccountPref> accountPrefProvider,
      Provider<OtherPref> otherPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
    this.otherPrefProvider = otherPrefProvider;
  }

  @Override
  public VMYj get() {
    // newInstance leaves all three fields null. The object must not run a request before the three
    // inject calls below have finished.
    VMYj instance = newInstance();
    VMYj_MembersInjector.injectHttpApi(instance, httpApiProvider.get());
    VMYj_MembersInjector.injectAccountPref(instance, accountPrefProvider.get());
    VMYj_MembersInjector.injectOtherPref(instance, otherPrefProvider.get());
    return instance;
  }

  public static VMYj_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider, Provider<OtherPref> otherPrefProvider) {
    return new VMYj_Factory(httpApiProvider, accountPrefProvider, otherPrefProvider);
  }

  public static VMYj newInstance() {
    return new VMYj();
  }
}
