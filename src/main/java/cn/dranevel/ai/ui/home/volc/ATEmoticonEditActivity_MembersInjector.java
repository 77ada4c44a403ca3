/*
 * Sets the accountPref field of an ATEmoticonEditActivity from a Provider of AccountPref. create
 * wraps the provider. Each call to injectMembers asks the provider for a value and passes it to
 * injectAccountPref, which writes the package-private field directly, so the two classes must stay
 * in the same package.
 */
package cn.dranevel.ai.ui.home.volc;

import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ATEmoticonEditActivity_MembersInjector implements MembersInjector<ATEmoticonEditActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATEmoticonEditActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATEmoticonEditActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATEmoticonEditActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATEmoticonEditActivity instance) {
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectAccountPref(ATEmoticonEditActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
