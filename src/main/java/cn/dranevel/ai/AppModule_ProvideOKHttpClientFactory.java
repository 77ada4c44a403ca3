package cn.dranevel.ai;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Has no dependencies, so a single shared factory instance is enough. The singleton scope lives
 * in the component, not here.
 */
public final class AppModule_ProvideOKHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOKHttpClient();
  }

  public static AppModule_ProvideOKHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds a new client on every call, and a null result throws.
   */
  public static OkHttpClient provideOKHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOKHttpClient());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideOKHttpClientFactory INSTANCE = new AppModule_ProvideOKHttpClientFactory();
  }
}
