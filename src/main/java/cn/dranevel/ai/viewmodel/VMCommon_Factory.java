/*
 * Builds a VMCommon in two steps: newInstance runs the empty @Inject constructor, then get asks
 * each provider for a value and writes it into the fields through VMCommon_MembersInjector. The
 * providers are queried on every get, so whether two instances share an HttpApi depends on how
 * that provider is bound.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VMCommon_Factory implements Factory<VMCommon> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMCommon_Factory(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  @Override
  public VMCommon get() {
    VMCommon instance = newInstance();
    VMCommon_MembersInjector.injectHttpApi(instance, httpApiProvider.get());
    VMCommon_MembersInjector.injectAccountPref(instance, accountPrefProvider.get());
    return instance;
  }

  public static VMCommon_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMCommon_Factory(httpApiProvider, accountPrefProvider);
  }

  /**
   * Returns an instance with both fields still null; only get fills them.
   */
  public static VMCommon newInstance() {
    return new VMCommon();
  }
}
