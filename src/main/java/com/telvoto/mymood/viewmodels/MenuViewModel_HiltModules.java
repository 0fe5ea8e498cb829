/*
 * Ties MenuViewModel into Hilt. BindsModule binds it into the ViewModel map under its fully
 * qualified name, and KeyModule contributes that name to a string set.
 */
package com.telvoto.mymood.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving MenuViewModel means this key must change too.
     */
    @Binds
    @IntoMap
    @StringKey("com.telvoto.mymood.viewmodels.MenuViewModel")
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The literal must stay equal to the StringKey above.
      return "com.telvoto.mymood.viewmodels.MenuViewModel";
    }
  }
}
