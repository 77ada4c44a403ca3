/*
 * Fills ATLoginPwdActivity's injected AccountPref field through Dagger's MembersInjector.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectAccountPref, which assigns the field directly. That assignment requires the field to be
 * non-private, since it comes from another class in the same package. create is a static factory
 * that takes the same provider.
 */
package cn.dranevel.ai.ui.me.login;

import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ATLoginPwdActivity_MembersInjector implements MembersInjector<ATLoginPwdActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATLoginPwdActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATLoginPwdActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATLoginPwdActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATLoginPwdActivity instance) {
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectAccountPref(ATLoginPwdActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
