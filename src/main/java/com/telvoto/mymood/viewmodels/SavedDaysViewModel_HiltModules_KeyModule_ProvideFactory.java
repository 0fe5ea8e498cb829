/*
 * Provides the SavedDaysViewModel key string through one shared factory instance, checking the
 * module's return value for null.
 */
package com.telvoto.mymood.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedDaysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SavedDaysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null returned by KeyModule.provide() raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SavedDaysViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays building INSTANCE until create() is first called, then reuses it.
   */
  private static final class InstanceHolder {
    private static final SavedDaysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedDaysViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
