/*
 * Builds VMUser instances for the dependency graph. get() first calls the no-argument constructor
 * and then sets both fields through VMUser_MembersInjector. It asks both providers on every call,
 * so any sharing of HttpApi or AccountPref depends on the providers given to create.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VMUser_Factory implements Factory<VMUser> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMUser_Factory(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  @Override
  public VMUser get() {
    // Construction must come first: the inject calls only set fields on an existing instance.
    VMUser instance = newInstance();
    VMUser_MembersInjector.injectHttpApi(instance, httpApiProvider.get());
    VMUser_MembersInjector.injectAccountPref(instance, accountPrefProvider.get());
    return instance;
  }

  public static VMUser_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMUser_Factory(httpApiProvider, accountPrefProvider);
  }

  // Makes the bare object; its two fields stay null until the inject methods run.
  public static VMUser newInstance() {
    return new VMUser();
  }
}
