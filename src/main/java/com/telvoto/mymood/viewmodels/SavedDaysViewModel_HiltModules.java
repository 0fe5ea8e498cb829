/*
 * Registers SavedDaysViewModel with Hilt. BindsModule adds it to the ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SavedDaysViewModel_HiltModules {
  private SavedDaysViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.SavedDaysViewModel")
    public abstract ViewModel binds(SavedDaysViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule, since the two entries refer to one class by this
      // name.
      return "com.telvoto.mymood.viewmodels.SavedDaysViewModel";
    }
  }
}
