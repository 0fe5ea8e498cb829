/*
 * Makes DayViewModel known to Hilt. BindsModule maps the class's fully qualified name to it in the
 * ViewModel map, and KeyModule contributes that name to a string set.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayViewModel_HiltModules {
  private DayViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.DayViewModel")
    public abstract ViewModel binds(DayViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this equal to the StringKey in BindsModule, since the two registrations are matched
      // by name.
      return "com.telvoto.mymood.viewmodels.DayViewModel";
    }
  }
}
