/*
 * Dagger members injector that fills ATDownloadActivity's two @Inject fields. It holds one
 * provider per dependency. injectMembers asks each provider for a value and assigns it through the
 * static setters, which write the activity's package-private fields directly. create builds the
 * injector from the two providers.
 */
package cn.dranevel.ai.ui.base;

import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.repository.OkHttpHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ATDownloadActivity_MembersInjector implements MembersInjector<ATDownloadActivity> {

    private final Provider<ExternalStorageHelper> mStorageHelperProvider;

    private final Provider<OkHttpHandler> okHttpHandlerProvider;

    public ATDownloadActivity_MembersInjector(
            Provider<ExternalStorageHelper> mStorageHelperProvider,
            Provider<OkHttpHandler> okHttpHandlerProvider
    ) {
        this.mStorageHelperProvider = mStorageHelperProvider;
        this.okHttpHandlerProvider = okHttpHandlerProvider;
    }

    public static MembersInjector<ATDownloadActivity> create(
            Provider<ExternalStorageHelper> mStorageHelperProvider,
            Provider<OkHttpHandler> okHttpHandlerProvider
    ) {
        return new ATDownloadActivity_MembersInjector(mStorageHelperProvider,
                okHttpHandlerProvider);
    }

    @Override
    public void injectMembers(ATDownloadActivity instance) {
        // The storage helper is set before the HTTP handler. Each call takes a value from its
        // provider, so whether instances are shared depends on that provider.
        injectMStorageHelper(instance, mStorageHelperProvider.get());
        injectOkHttpHandler(instance, okHttpHandlerProvider.get());
    }

    // The annotation names the target field; the direct assignment works because that field is
    // package-private and this class is in the same package.
    @InjectedFieldSignature("cn.dranevel.ai.ui.base.ATDownloadActivity.mStorageHelper")
    public static void injectMStorageHelper(ATDownloadActivity instance,
                                            ExternalStorageHelper mStorageHelper) {
        instance.mStorageHelper = mStorageHelper;
    }

    @InjectedFieldSignature("cn.dranevel.ai.ui.base.ATDownloadActivity.okHttpHandler")
    public static void injectOkHttpHandler(ATDownloadActivity instance, OkHttpHandler okHttpHandler) {
        instance.okHttpHandler = okHttpHandler;
    }
}
