/*
 * Sets VMVolc's httpApi and accountPref fields on an instance that already exists. injectMembers
 * pulls one value from each provider and passes it to the static setters. VMVolc_Factory also
 * calls those setters directly with values it has already fetched.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VMVolc_MembersInjector implements MembersInjector<VMVolc> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMVolc_MembersInjector(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<VMVolc> create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMVolc_MembersInjector(httpApiProvider, accountPrefProvider);
  }

  @Override
  public void injectMembers(VMVolc instance) {
    // The fields are set in a fixed order: httpApi first, then accountPref.
    injectHttpApi(instance, httpApiProvider.get());
    injectAccountPref(instance, accountPrefProvider.get());
  }

  /**
   * Writes the field directly, so VMVolc must keep httpApi visible to this package.
   */
  public static void injectHttpApi(VMVolc instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectAccountPref(VMVolc instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
