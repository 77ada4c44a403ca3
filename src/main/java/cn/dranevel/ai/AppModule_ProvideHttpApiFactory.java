/*
 * Builds the HttpApi from an OkHttpClient that it takes from its provider on each get(), and
 * delegates construction to AppModule.provideHttpApi.
 */
package cn.dranevel.ai;

import cn.dranevel.ai.repository.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideHttpApiFactory implements Factory<HttpApi> {
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideHttpApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public HttpApi get() {
    return provideHttpApi(clientProvider.get());
  }

  public static AppModule_ProvideHttpApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideHttpApiFactory(clientProvider);
  }

  /**
   * Throws NullPointerException on a null result from AppModule.
   */
  public static HttpApi provideHttpApi(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHttpApi(client));
  }
}
