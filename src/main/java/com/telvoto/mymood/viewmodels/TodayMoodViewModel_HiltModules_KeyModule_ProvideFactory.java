/*
 * Supplies the TodayMoodViewModel key string as a Factory through a single lazily created
 * instance, with a null check on the value.
 */
package com.telvoto.mymood.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TodayMoodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TodayMoodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(TodayMoodViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, when create() first touches the holder.
   */
  private static final class InstanceHolder {
    private static final TodayMoodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodayMoodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
