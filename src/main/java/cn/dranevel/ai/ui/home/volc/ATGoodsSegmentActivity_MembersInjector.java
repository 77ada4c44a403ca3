/*
 * Supplies ATGoodsSegmentActivity with its AccountPref: injectMembers gets a value from the stored
 * Provider on every call and assigns the activity's package-visible accountPref field. The
 * constructor and create just keep the provider, while the static injectAccountPref sets an
 * instance that a caller already holds.
 */
package cn.dranevel.ai.ui.home.volc;

import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ATGoodsSegmentActivity_MembersInjector implements MembersInjector<ATGoodsSegmentActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATGoodsSegmentActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATGoodsSegmentActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATGoodsSegmentActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATGoodsSegmentActivity instance) {
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectAccountPref(ATGoodsSegmentActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
