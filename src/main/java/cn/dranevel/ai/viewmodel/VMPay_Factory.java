/*
 * Builds a VMPay in two steps: newInstance runs the empty constructor, then get pulls one HttpApi
 * and one AccountPref from the providers and writes them in through VMPay_MembersInjector. The
 * providers are queried on every get, so scoping depends on how they are bound.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VMPay_Factory implements Factory<VMPay> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMPay_Factory(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  @Override
  public VMPay get() {
    VMPay instance = newInstance();
    VMPay_MembersInjector.injectHttpApi(instance, httpApiProvider.get());
    VMPay_MembersInjector.injectAccountPref(instance, accountPrefProvider.get());
    return instance;
  }

  public static VMPay_Factory create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMPay_Factory(httpApiProvider, accountPrefProvider);
  }

  /**
   * Returns an instance with both fields unset; only get injects them.
   */
  public static VMPay newInstance() {
    return new VMPay();
  }
}
