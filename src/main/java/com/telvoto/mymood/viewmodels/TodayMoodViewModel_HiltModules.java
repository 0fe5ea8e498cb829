/*
 * Registers TodayMoodViewModel with Hilt in two places. BindsModule maps its fully qualified class
 * name to the view model, and KeyModule adds that name to a string set.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TodayMoodViewModel_HiltModules {
  private TodayMoodViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.TodayMoodViewModel")
    public abstract ViewModel binds(TodayMoodViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal identical to the StringKey above, because both registrations refer to
      // the class by this name.
      return "com.telvoto.mymood.viewmodels.TodayMoodViewModel";
    }
  }
}
