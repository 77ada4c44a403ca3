/*
 * Dagger Factory that creates an OkHttpHandler and fills its mHttpClient from the stored provider.
 */
package cn.dranevel.ai.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpHandler_Factory implements Factory<OkHttpHandler> {
  private final Provider<OkHttpClient> mHttpClientProvider;

  public OkHttpHandler_Factory(Provider<OkHttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public OkHttpHandler get() {
    // Each get() builds a fresh handler and asks the provider for a client before returning it, so
    // a handler from this path always has its client set.
    OkHttpHandler instance = newInstance();
    OkHttpHandler_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static OkHttpHandler_Factory create(Provider<OkHttpClient> mHttpClientProvider) {
    return new OkHttpHandler_Factory(mHttpClientProvider);
  }

  /**
   * Returns a handler whose mHttpClient is still unset; it must be injected separately, as get()
   * does next.
   */
  public static OkHttpHandler newInstance() {
    return new OkHttpHandler();
  }
}
