/*
 * Sets the activity's two injected fields, accountPref and storageHelper, from Dagger providers.
 * An instance holds one provider per field; each injectMembers call takes a value from both
 * providers and hands it to the static setters, which assign the fields directly. Those setters
 * can only reach the fields because they are not private and share the activity's package.
 */
package cn.dranevel.ai.ui.home.volc;

import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.repository.pref.AccountPref;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class ATImgToVideo3DActivity_MembersInjector implements MembersInjector<ATImgToVideo3DActivity> {
  private final Provider<AccountPref> accountPrefProvider;

  private final Provider<ExternalStorageHelper> storageHelperProvider;

  public ATImgToVideo3DActivity_MembersInjector(Provider<AccountPref> accountPrefProvider,
      Provider<ExternalStorageHelper> storageHelperProvider) {
    this.accountPrefProvider = accountPrefProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  public static MembersInjector<ATImgToVideo3DActivity> create(
      Provider<AccountPref> accountPrefProvider,
      Provider<ExternalStorageHelper> storageHelperProvider) {
    // Providers are kept rather than values, so each injection asks them anew.
    return new ATImgToVideo3DActivity_MembersInjector(accountPrefProvider, storageHelperProvider
        );
  }

  @Override
  public void injectMembers(ATImgToVideo3DActivity instance) {
    // accountPref is set before storageHelper; both are in place once injectMembers returns.
    injectAccountPref(instance, accountPrefProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * The signature string names the exact field this setter writes.
   */
  @InjectedFieldSignature("cn.dranevel.ai.ui.home.volc.ATImgToVideo3DActivity.accountPref")
  public static void injectAccountPref(ATImgToVideo3DActivity instance, AccountPref accountPref) {
    instance.accountPref = accountPref;
  }

  @InjectedFieldSignature("cn.dranevel.ai.ui.home.volc.ATImgToVideo3DActivity.storageHelper")
  public static void injectStorageHelper(ATImgToVideo3DActivity instance,
      ExternalStorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
