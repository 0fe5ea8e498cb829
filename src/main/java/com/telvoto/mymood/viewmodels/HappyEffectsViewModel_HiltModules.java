/*
 * Enters HappyEffectsViewModel into Hilt's registries. BindsModule adds it to a ViewModel map
 * under its fully qualified class name, and KeyModule adds the identical name to a string set.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HappyEffectsViewModel_HiltModules {
  private HappyEffectsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.HappyEffectsViewModel")
    public abstract ViewModel binds(HappyEffectsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string has to stay character-for-character equal to the StringKey above, or the two
      // registrations would name different classes.
      return "com.telvoto.mymood.viewmodels.HappyEffectsViewModel";
    }
  }
}
