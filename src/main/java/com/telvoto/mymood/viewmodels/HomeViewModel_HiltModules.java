/*
 * Registers HomeViewModel with Hilt. BindsModule places it into the ViewModel map under its fully
 * qualified class name, while KeyModule adds that same name to a set of strings used alongside the
 * map.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the class name as a string, so renaming or moving HomeViewModel requires changing
     * it here.
     */
    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on binds exactly.
      return "com.telvoto.mymood.viewmodels.HomeViewModel";
    }
  }
}
