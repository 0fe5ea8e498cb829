/*
 * Returns the SadEffectsViewModel key string from a single shared factory, passing it through a
 * null check first.
 */
package com.telvoto.mymood.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SadEffectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SadEffectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(SadEffectsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final SadEffectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SadEffectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
