/*
 * Supplies NeutralEffectsViewModel instances to the Dagger graph. The MoodRepository dependency is
 * pulled from its provider only when an instance is requested, so every get() resolves the
 * repository anew.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeutralEffectsViewModel_Factory implements Factory<NeutralEffectsViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public NeutralEffectsViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NeutralEffectsViewModel get() {
    // Nothing is reused between calls. Each one constructs a separate NeutralEffectsViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static NeutralEffectsViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new NeutralEffectsViewModel_Factory(repositoryProvider);
  }

  public static NeutralEffectsViewModel newInstance(MoodRepository repository) {
    return new NeutralEffectsViewModel(repository);
  }
}
