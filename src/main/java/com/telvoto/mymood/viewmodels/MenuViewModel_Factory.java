/*
 * Builds MenuViewModel objects for the injection graph. The MoodRepository is read from the stored
 * provider each time get() runs, not when the factory is constructed.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public MenuViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MenuViewModel get() {
    // A new MenuViewModel is created per call, with the repository the provider returns at that
    // time.
    return newInstance(repositoryProvider.get());
  }

  public static MenuViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new MenuViewModel_Factory(repositoryProvider);
  }

  public static MenuViewModel newInstance(MoodRepository repository) {
    return new MenuViewModel(repository);
  }
}
