/*
 * Exposes the DayViewModel key string as a Factory, backed by one lazily created instance, and
 * guards the module's return value against null.
 */
package com.telvoto.mymood.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() fails here with a NullPointerException instead of entering
    // the set.
    return Preconditions.checkNotNullFromProvides(DayViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final DayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
