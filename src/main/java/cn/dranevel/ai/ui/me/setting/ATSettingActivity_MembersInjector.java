/*
 * Dagger members injector that fills ATSettingActivity's injected accountPref and otherPref
 * fields. It keeps one Provider for each and, in injectMembers, gets an instance from each and
 * assigns it through the matching static method. Those static methods write the package-visible
 * fields directly, so both fields must stay non-private for injection to compile.
 */
package cn.dranevel.ai.ui.me.setting;

import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ATSettingActivity_MembersInjector implements MembersInjector<ATSettingActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  private final Provider<OtherPref> otherPrefProvider;

  public ATSettingActivity_MembersInjector(Provider<AccountPref> accountPrefProvider,
      Provider<OtherPref> otherPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
    this.otherPrefProvider = otherPrefProvider;
  }

  public static MembersInjector<ATSettingActivity> create(Provider<AccountPref> accountPrefProvider,
      Provider<OtherPref> otherPrefProvider) {
    return new ATSettingActivity_MembersInjector(accountPrefProvider, otherPrefProvider);
  }

  @Override
  public void injectMembers(ATSettingActivity instance) {
    // Both fields are set on each injection, accountPref first and then otherPref.
    injectAccountPref(instance, accountPrefProvider.get());
    injectOtherPref(instance, otherPrefProvider.get());
  }

  public static void injectAccountPref(ATSettingActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }

  public static void injectOtherPref(ATSettingActivity instance, OtherPref otherPref) {
    instance.otherPref = otherPref;
  }
}
