/*
 * Provides AccountPref instances for dependency injection. A single shared factory object exists,
 * and each get call builds a new AccountPref with the no-argument constructor.
 */
package cn.dranevel.ai.repository.pref;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountPref_Factory implements Factory<AccountPref> {
  @Override
  public AccountPref get() {
    return newInstance();
  }

  public static AccountPref_Factory create() {
    // The holder class delays creating the single factory until its first use.
    return InstanceHolder.INSTANCE;
  }

  public static AccountPref newInstance() {
    return new AccountPref();
  }

  private static final class InstanceHolder {
    private static final AccountPref_Factory INSTANCE = new AccountPref_Factory();
  }
}
