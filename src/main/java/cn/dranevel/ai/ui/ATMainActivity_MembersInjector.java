/*
 * Fills ATMainActivity's four injected fields from Dagger providers. The providers are stored at
 * construction. injectMembers asks each provider for an instance and passes it to a static setter
 * that assigns the activity's public field directly, in the order OtherPref, AccountPref,
 * ExternalStorageHelper, AHAiDrawDao. Each static setter can also be called on its own to set one
 * field.
 */
package cn.dranevel.ai.ui;

import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.repository.db.AHAiDrawDao;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ATMainActivity_MembersInjector implements MembersInjector<ATMainActivity> {
  // Providers are queried at injection time, not at construction, so each injection receives
  // whatever instance its binding supplies at that moment.
  private final Provider<OtherPref> otherPrefProvider;

  private final Provider<AccountPref> accountPrefProvider;

  private final Provider<ExternalStorageHelper> externalStorageHelperProvider;

  private final Provider<AHAiDrawDao> aiDrawDaoProvider;

  public ATMainActivity_MembersInjector(Provider<OtherPref> otherPrefProvider,
      Provider<AccountPref> accountPrefProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider,
      Provider<AHAiDrawDao> aiDrawDaoProvider) {
    this.otherPrefProvider = otherPrefProvider;
    this.accountPrefProvider = accountPrefProvider;
    this.externalStorageHelperProvider = externalStorageHelperProvider;
    this.aiDrawDaoProvider = aiDrawDaoProvider;
  }

  // This static factory is equivalent to the constructor and takes the providers in the same
  // order.
  public static MembersInjector<ATMainActivity> create(Provider<OtherPref> otherPrefProvider,
      Provider<AccountPref> accountPrefProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider,
      Provider<AHAiDrawDao> aiDrawDaoProvider) {
    return new ATMainActivity_MembersInjector(otherPrefProvider, accountPrefProvider, externalStorageHelperProvider, aiDrawDaoProvider);
  }

  @Override
  public void injectMembers(ATMainActivity instance) {
    // Each get call happens here, once per injection, so a provider that builds new objects gives
    // every activity instance its own copy.
    injectOtherPref(instance, otherPrefProvider.get());
    injectAccountPref(instance, accountPrefProvider.get());
    injectExternalStorageHelper(instance, externalStorageHelperProvider.get());
    injectAiDrawDao(instance, aiDrawDaoProvider.get());
  }

  public static void injectOtherPref(ATMainActivity instance, OtherPref otherPref) {
    // Direct field assignment means the target fields in ATMainActivity must stay non-private.
    instance.otherPref = otherPref;
  }

  public static void injectAccountPref(ATMainActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }

  public static void injectExternalStorageHelper(ATMainActivity instance,
      ExternalStorageHelper externalStorageHelper) {
    instance.externalStorageHelper = externalStorageHelper;
  }

  public static void injectAiDrawDao(ATMainActivity instance, AHAiDrawDao aiDrawDao) {
    instance.aiDrawDao = aiDrawDao;
  }
}
