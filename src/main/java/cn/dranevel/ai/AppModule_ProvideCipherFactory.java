/*
 * Returns a Cipher by calling AppModule.provideCipher on every get(), with no argument and no
 * stored state.
 */
package cn.dranevel.ai;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.Cipher;

public final class AppModule_ProvideCipherFactory implements Factory<Cipher> {
  @Override
  public Cipher get() {
    return provideCipher();
  }

  public static AppModule_ProvideCipherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Cipher provideCipher() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCipher());
  }

  /**
   * The shared factory is created once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideCipherFactory INSTANCE = new AppModule_ProvideCipherFactory();
  }
}
