/*
 * Dagger MembersInjector that sets mHttpClient on an existing OkHttpHandler, either from its
 * stored provider or from a client passed in directly.
 */
package cn.dranevel.ai.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpHandler_MembersInjector implements MembersInjector<OkHttpHandler> {
  private final Provider<OkHttpClient> mHttpClientProvider;

  public OkHttpHandler_MembersInjector(Provider<OkHttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<OkHttpHandler> create(
      Provider<OkHttpClient> mHttpClientProvider) {
    return new OkHttpHandler_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(OkHttpHandler instance) {
    // Fetches a client from the provider at injection time, not when the injector is constructed.
    injectMHttpClient(instance, mHttpClientProvider.get());
  }

  public static void injectMHttpClient(OkHttpHandler instance, OkHttpClient mHttpClient) {
    // A direct field write, so mHttpClient cannot be private; it overwrites any client already
    // set.
    instance.mHttpClient = mHttpClient;
  }
}
