/*
 * Registers NeutralEffectsViewModel with Hilt through two bindings. BindsModule maps its fully
 * qualified class name to the view model, and KeyModule adds the same name to a set of strings.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NeutralEffectsViewModel_HiltModules {
  private NeutralEffectsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.NeutralEffectsViewModel")
    public abstract ViewModel binds(NeutralEffectsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey used in BindsModule, since both registrations identify the
      // class by this exact text.
      return "com.telvoto.mymood.viewmodels.NeutralEffectsViewModel";
    }
  }
}
