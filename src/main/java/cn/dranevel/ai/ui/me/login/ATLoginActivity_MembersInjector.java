/*
 * Fills ATLoginActivity's injected AccountPref field through Dagger's MembersInjector.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectAccountPref, which writes the field directly. That write requires the field to be
 * non-private, since it is made from another class in the same package. create is a static factory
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
public final class ATLoginActivity_MembersInjector implements MembersInjector<ATLoginActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  public ATLoginActivity_MembersInjector(Provider<AccountPref> accountPrefProvider) {
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<ATLoginActivity> create(
      Provider<AccountPref> accountPrefProvider) {
    return new ATLoginActivity_MembersInjector(accountPrefProvider);
  }

  @Override
  public void injectMembers(ATLoginActivity instance) {
    injectAccountPref(instance, accountPrefProvider.get());
  }

  public static void injectAccountPref(ATLoginActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }
}
