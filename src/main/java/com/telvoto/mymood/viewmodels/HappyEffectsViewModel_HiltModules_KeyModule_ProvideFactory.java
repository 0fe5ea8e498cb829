/*
 * Hands out the HappyEffectsViewModel key string through a single shared factory, checking that
 * the module method did not return null.
 */
package com.telvoto.mymood.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HappyEffectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HappyEffectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null return from KeyModule.provide() into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(HappyEffectsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays creating INSTANCE until the first create() call and builds it once.
   */
  private static final class InstanceHolder {
    private static final HappyEffectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HappyEffectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
