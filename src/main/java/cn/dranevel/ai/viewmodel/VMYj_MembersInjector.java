/*
 * Fills VMYj's three injected fields on an instance that already exists. injectMembers fetches one
 * value from each provider and passes it to the matching static setter. VMYj_Factory calls the
 * same setters right after construction. Because the setters assign fields directly, VMYj must
 * keep httpApi, accountPref and otherPref visible within this package.
 */
package cn.dranevel.ai.viewmodel;

import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VMYj_MembersInjector implements MembersInjector<VMYj> {
  private final Provider<HttpApi> httpApiProvider;

  private final Provider<AccountPref> accountPrefProvider;

  private final Provider<OtherPref> otherPrefProvider;

  public VMYj_MembersInjector(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider, Provider<OtherPref> otherPrefProvider) {
    this.httpApiProvider = httpApiProvider;
    this.accountPrefProvider = accountPrefProvider;
    this.otherPrefProvider = otherPrefProvider;
  }

  public static MembersInjector<VMYj> create(Provider<HttpApi> httpApiProvider,
      Provider<AccountPref> accountPrefProvider, Provider<OtherPref> otherPrefProvider) {
    return new VMYj_MembersInjector(httpApiProvider, accountPrefProvider, otherPrefProvider);
  }

  @Override
  public void injectMembers(VMYj instance) {
    // Each provider is asked once per call, in the order httpApi, accountPref, otherPref.
    injectHttpApi(instance, httpApiProvider.get());
    injectAccountPref(instance, accountPrefProvider.get());
    injectOtherPref(instance, otherPrefProvider.get());
  }

  public static void injectHttpApi(VMYj instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectAccountPref(VMYj instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }

  /**
   * otherPref is the field that VMYj uses only to store the draw-selector JSON, yet it is set on
   * every injection like the other two.
   */
  public static void injectOtherPref(VMYj instance, OtherPref otherPref) {
    instance.otherPref = otherPref;
  }
}
