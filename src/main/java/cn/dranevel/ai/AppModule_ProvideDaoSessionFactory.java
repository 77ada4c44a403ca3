/*
 * Turns a DaoMaster, taken from its provider at each get(), into a DaoSession through
 * AppModule.provideDaoSession. That session is the input AppModule_ProvideAHAiDrawDaoFactory
 * needs.
 */
package cn.dranevel.ai;

import cn.dranevel.ai.repository.db.DaoMaster;
import cn.dranevel.ai.repository.db.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final Provider<DaoMaster> masterProvider;

  public AppModule_ProvideDaoSessionFactory(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  @Override
  public DaoSession get() {
    return provideDaoSession(masterProvider.get());
  }

  public static AppModule_ProvideDaoSessionFactory create(Provider<DaoMaster> masterProvider) {
    return new AppModule_ProvideDaoSessionFactory(masterProvider);
  }

  /**
   * Throws NullPointerException if AppModule returns null, so no null session reaches later steps.
   */
  public static DaoSession provideDaoSession(DaoMaster master) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDaoSession(master));
  }
}
