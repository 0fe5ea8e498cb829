/*
 * Makes SadEffectsViewModel available through Hilt. BindsModule enters it in the ViewModel map
 * keyed by its fully qualified class name, and KeyModule puts that name into a string set.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SadEffectsViewModel_HiltModules {
  private SadEffectsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.SadEffectsViewModel")
    public abstract ViewModel binds(SadEffectsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Both this string and the StringKey must name the class identically, so change them
      // together.
      return "com.telvoto.mymood.viewmodels.SadEffectsViewModel";
    }
  }
}
