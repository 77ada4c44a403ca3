/*
 * Sets the accountPref field of an ATCovertPhotoActivity from a Provider of AccountPref. create
 * wraps the provider. Each call to injectMembers asks the provider for a value and passes it to
 * injectAccountPref, which writes the package-private field directly, so the two classes must stay
 * in the same package.
 */
package cn.dranevel.ai.ui.home.volc;

import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ATCovertPhotoActivity_MembersInjector implements MembersInjector<ATCovertPhotoActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATCovertPhotoActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATCovertPhotoActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATCovertPhotoActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATCovertPhotoActivity instance) {
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectAccountPref(ATCovertPhotoActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
