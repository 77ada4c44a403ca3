/*
 * Dagger member injector: when injectMembers runs, it pulls an AccountPref from its provider and
 * assigns it to the activity's package-visible accountPref field.
 */
package cn.dranevel.ai.ui.home.volc;

import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ATEnhancePhotoActivity_MembersInjector implements MembersInjector<ATEnhancePhotoActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATEnhancePhotoActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATEnhancePhotoActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATEnhancePhotoActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATEnhancePhotoActivity instance) {
    // Calls get() on each injection, so the provider alone decides whether the instance is shared.
    injectAccountPref(instance, accountPrefProvider.get());
  }

  // Static, so other generated code can set the field without building an injector.
  public static void injectAccountPref(ATEnhancePhotoActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
