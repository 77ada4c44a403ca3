/*
 * Supplies ATFaceSwapActivity with its AccountPref: injectMembers takes a value from the held
 * Provider on each call and writes it straight into the activity's package-visible accountPref
 * field. The constructor and create only store the provider, while the static injectAccountPref
 * assigns an instance a caller already holds.
 */
package cn.dranevel.ai.ui.home.volc;

import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ATFaceSwapActivity_MembersInjector implements MembersInjector<ATFaceSwapActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATFaceSwapActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATFaceSwapActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATFaceSwapActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATFaceSwapActivity instance) {
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectAccountPref(ATFaceSwapActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
