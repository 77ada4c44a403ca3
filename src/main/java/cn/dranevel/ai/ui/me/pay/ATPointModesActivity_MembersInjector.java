/*
 * Dagger members injector that sets ATPointModesActivity's injected accountPref field. It holds a
 * Provider and asks it for an AccountPref each time injectMembers runs. The static
 * injectAccountPref writes the package-visible field directly, which is why that field cannot be
 * private.
 */
package cn.dranevel.ai.ui.me.pay;

import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ATPointModesActivity_MembersInjector implements MembersInjector<ATPointModesActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATPointModesActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATPointModesActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATPointModesActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATPointModesActivity instance) {
    // A fresh get() per injection lets the provider's own scoping decide whether the instance is
    // shared.
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectAccountPref(ATPointModesActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
