/*
 * Writes HttpApi and AccountPref into VMCommon's package-private fields. injectMembers takes both
 * values from its providers. The static inject methods are also called directly by
 * VMCommon_Factory, so both paths set the fields the same way. These classes must stay in
 * VMCommon's package for the field writes to compile.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VMCommon_MembersInjector implements MembersInjector<VMCommon> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMCommon_MembersInjector(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<VMCommon> create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMCommon_MembersInjector(httpApiProvider, accountPrefProvider);
  }

  @Override
  public void injectMembers(VMCommon instance) {
    injectHttpApi(instance, httpApiProvider.get());
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectHttpApi(VMCommon instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectAccountPref(VMCommon instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
