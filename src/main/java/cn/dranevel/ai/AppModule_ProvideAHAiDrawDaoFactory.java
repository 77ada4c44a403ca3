/*
 * Supplies AHAiDrawDao by taking a DaoSession from its provider at each get() and passing it to
 * AppModule.provideAHAiDrawDao. Any reuse of one DAO depends on the provider and the component,
 * not on this class.
 */
package cn.dranevel.ai;

import cn.dranevel.ai.repository.db.AHAiDrawDao;
import cn.dranevel.ai.repository.db.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAHAiDrawDaoFactory implements Factory<AHAiDrawDao> {
  private final Provider<DaoSession> sessionProvider;

  public AppModule_ProvideAHAiDrawDaoFactory(Provider<DaoSession> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AHAiDrawDao get() {
    return provideAHAiDrawDao(sessionProvider.get());
  }

  public static AppModule_ProvideAHAiDrawDaoFactory create(Provider<DaoSession> sessionProvider) {
    return new AppModule_ProvideAHAiDrawDaoFactory(sessionProvider);
  }

  /**
   * Throws NullPointerException if AppModule returns null, so a null DAO never reaches the caller.
   */
  public static AHAiDrawDao provideAHAiDrawDao(DaoSession session) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAHAiDrawDao(session));
  }
}
