/*
 * Exposes the NeutralEffectsViewModel key string as a Factory through one lazily built shared
 * instance, and rejects a null value from the module.
 */
package com.telvoto.mymood.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NeutralEffectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NeutralEffectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() is reported as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NeutralEffectsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom means INSTANCE is constructed once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final NeutralEffectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeutralEffectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
