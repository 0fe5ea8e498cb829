/*
 * Produces HappyEffectsViewModel objects for dependency injection. The MoodRepository is taken
 * from the provider only when get() is called, so the repository is resolved per request.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HappyEffectsViewModel_Factory implements Factory<HappyEffectsViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public HappyEffectsViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HappyEffectsViewModel get() {
    // No instance is kept here. Two calls give two separate view models, each built with the
    // provider's current repository.
    return newInstance(repositoryProvider.get());
  }

  public static HappyEffectsViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new HappyEffectsViewModel_Factory(repositoryProvider);
  }

  public static HappyEffectsViewModel newInstance(MoodRepository repository) {
    return new HappyEffectsViewModel(repository);
  }
}
