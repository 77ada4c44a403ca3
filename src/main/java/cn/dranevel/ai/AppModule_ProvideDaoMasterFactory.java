/*
 * Builds a DaoMaster from the Application by calling AppModule.provideDaoMaster, and takes the
 * application from its provider at each get(). The DaoMaster it returns is the input that
 * AppModule_ProvideDaoSessionFactory expects.
 */
package cn.dranevel.ai;

import android.app.Application;

import cn.dranevel.ai.repository.db.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDaoMasterFactory implements Factory<DaoMaster> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDaoMasterFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DaoMaster get() {
    return provideDaoMaster(applicationProvider.get());
  }

  public static AppModule_ProvideDaoMasterFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDaoMasterFactory(applicationProvider);
  }

  /**
   * Throws NullPointerException if AppModule returns null instead of handing a null master onward.
   */
  public static DaoMaster provideDaoMaster(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDaoMaster(application));
  }
}
