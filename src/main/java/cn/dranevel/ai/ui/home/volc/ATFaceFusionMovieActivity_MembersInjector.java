/*
 * Fills the three @Inject fields of ATFaceFusionMovieActivity from providers supplied at
 * construction. On every call, injectMembers asks each provider for an instance and assigns them
 * in this order: account pref, storage helper, HTTP handler. Each assignment goes through a static
 * setter that can also be called on its own. create is a static factory equivalent to the
 * constructor.
 */
package cn.dranevel.ai.ui.home.volc;

import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.repository.OkHttpHandler;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ATFaceFusionMovieActivity_MembersInjector implements MembersInjector<ATFaceFusionMovieActivity> {
  // Providers are held instead of instances, so each injectMembers call obtains its values at that
  // moment; whether those values are shared depends on their bindings.
  private final Provider<AccountPref> accountPrefProvider;

  private final Provider<ExternalStorageHelper> storageHelperProvider;

  private final Provider<OkHttpHandler> okHttpHandlerProvider;

  public ATFaceFusionMovieActivity_MembersInjector(Provider<AccountPref> accountPrefProvider,
      Provider<ExternalStorageHelper> storageHelperProvider,
      Provider<OkHttpHandler> okHttpHandlerProvider) {
    this.accountPrefProvider = accountPrefProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.okHttpHandlerProvider = okHttpHandlerProvider;
  }

  public static MembersInjector<ATFaceFusionMovieActivity> create(
      Provider<AccountPref> accountPrefProvider,
      Provider<ExternalStorageHelper> storageHelperProvider,
      Provider<OkHttpHandler> okHttpHandlerProvider) {
    return new ATFaceFusionMovieActivity_MembersInjector(accountPrefProvider, storageHelperProvider, okHttpHandlerProvider);
  }

  @Override
  public void injectMembers(ATFaceFusionMovieActivity instance) {
    injectAccountPref(instance, accountPrefProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectOkHttpHandler(instance, okHttpHandlerProvider.get());
  }

  public static void injectAccountPref(ATFaceFusionMovieActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }

  public static void injectStorageHelper(ATFaceFusionMovieActivity instance,
      ExternalStorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectOkHttpHandler(ATFaceFusionMovieActivity instance,
      OkHttpHandler okHttpHandler) {
    instance.okHttpHandler = okHttpHandler;
  }
}
