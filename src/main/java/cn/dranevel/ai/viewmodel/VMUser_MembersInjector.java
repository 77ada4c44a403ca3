/*
 * Sets VMUser's two injected fields. injectMembers draws a fresh value from each stored provider,
 * while the static inject methods take ready values and are what VMUser_Factory uses after
 * construction. The direct assignments work because this class shares VMUser's package and both
 * fields are package-private.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VMUser_MembersInjector implements MembersInjector<VMUser> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  public VMUser_MembersInjector(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<VMUser> create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider) {
    return new VMUser_MembersInjector(httpApiProvider, accountPrefProvider);
  }

  @Override
  public void injectMembers(VMUser instance) {
    // Each call to injectMembers asks both providers again, so repeated injection may assign new
    // objects.
    injectHttpApi(instance, httpApiProvider.get());
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectHttpApi(VMUser instance, HttpApi httpApi) {
    // Plain field write with no null check; a null from the provider is stored as is.
    instance.httpApi = httpApi;
  }

  public static void injectAccountPref(VMUser instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
