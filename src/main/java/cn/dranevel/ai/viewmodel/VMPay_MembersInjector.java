/*
 * Writes HttpApi and AccountPref into VMPay's package-private fields. injectMembers takes both
 * from its providers. The static inject methods are also called directly by VMPay_Factory.get, so
 * both paths set the fields identically. These classes must stay in the same package as VMPay for
 * the direct field writes to compile.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VMPay_MembersInjector implements MembersInjector<VMPay> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMPay_MembersInjector(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<VMPay> create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMPay_MembersInjector(httpApiProvider, accountPrefProvider);
  }

  @Override
  public void injectMembers(VMPay instance) {
    injectHttpApi(instance, httpApiProvider.get());
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectHttpApi(VMPay instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectAccountPref(VMPay instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
