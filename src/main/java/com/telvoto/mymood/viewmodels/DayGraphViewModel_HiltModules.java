/*
 * Registers DayGraphViewModel with Hilt in two ways. BindsModule puts it into a ViewModel map
 * keyed by its fully qualified class name. KeyModule adds that same name to a set of strings.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayGraphViewModel_HiltModules {
  private DayGraphViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.DayGraphViewModel")
    public abstract ViewModel binds(DayGraphViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must match the StringKey on binds exactly, because both entries name the same
      // class.
      return "com.telvoto.mymood.viewmodels.DayGraphViewModel";
    }
  }
}
