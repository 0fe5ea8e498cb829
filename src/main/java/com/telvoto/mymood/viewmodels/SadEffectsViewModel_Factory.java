/*
 * Creates SadEffectsViewModel objects for injection. The MoodRepository is fetched from the stored
 * provider at the time of each get() call, not when the factory is built.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SadEffectsViewModel_Factory implements Factory<SadEffectsViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public SadEffectsViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SadEffectsViewModel get() {
    // Every call builds a distinct view model. The factory keeps no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static SadEffectsViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new SadEffectsViewModel_Factory(repositoryProvider);
  }

  public static SadEffectsViewModel newInstance(MoodRepository repository) {
    return new SadEffectsViewModel(repository);
  }
}
