/*
 * Provides OtherPref instances for dependency injection. A single shared factory object exists,
 * and each get call builds a new OtherPref with the no-argument constructor.
 */
package cn.dranevel.ai.repository.pref;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtherPref_Factory implements Factory<OtherPref> {
  @Override
  public OtherPref get() {
    return newInstance();
  }

  public static OtherPref_Factory create() {
    // The holder class delays creating the single factory until its first use.
    return InstanceHolder.INSTANCE;
  }

  public static OtherPref newInstance() {
    return new OtherPref();
  }

  private static final class InstanceHolder {
    private static final OtherPref_Factory INSTANCE = new OtherPref_Factory();
  }
}
