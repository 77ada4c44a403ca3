/*
 * Obtains a TelephonyManager for the Application by calling AppModule.provideTelephonyManager, and
 * takes the application from its provider on each get().
 */
package cn.dranevel.ai;

import android.app.Application;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideTelephonyManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(applicationProvider.get());
  }

  public static AppModule_ProvideTelephonyManagerFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideTelephonyManagerFactory(applicationProvider);
  }

  /**
   * Throws NullPointerException if AppModule yields null, for example when the service lookup
   * fails and returns nothing.
   */
  public static TelephonyManager provideTelephonyManager(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTelephonyManager(application));
  }
}
