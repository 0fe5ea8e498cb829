/*
 * Produces SavedDaysViewModel objects for the Dagger graph. The MoodRepository is obtained from
 * the provider each time an instance is requested, not when the factory is made.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedDaysViewModel_Factory implements Factory<SavedDaysViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public SavedDaysViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedDaysViewModel get() {
    // No caching happens here. Each call constructs a new SavedDaysViewModel around the provider's
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static SavedDaysViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new SavedDaysViewModel_Factory(repositoryProvider);
  }

  public static SavedDaysViewModel newInstance(MoodRepository repository) {
    return new SavedDaysViewModel(repository);
  }
}
