/*
 * Supplies the DayGraphViewModel key string through one shared factory object, which passes the
 * value on from KeyModule.provide().
 */
package com.telvoto.mymood.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayGraphViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DayGraphViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on first use from create(), so INSTANCE is built once.
   */
  private static final class InstanceHolder {
    private static final DayGraphViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayGraphViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
