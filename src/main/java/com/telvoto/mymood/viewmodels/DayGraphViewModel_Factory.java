/*
 * Builds DayGraphViewModel objects for the Dagger graph. The MoodRepository comes from the stored
 * provider, and it is fetched at the moment an instance is requested, not when the factory is
 * made.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayGraphViewModel_Factory implements Factory<DayGraphViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public DayGraphViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayGraphViewModel get() {
    // Each call asks the provider again and constructs a new view model, so nothing is cached
    // between calls.
    return newInstance(repositoryProvider.get());
  }

  public static DayGraphViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new DayGraphViewModel_Factory(repositoryProvider);
  }

  public static DayGraphViewModel newInstance(MoodRepository repository) {
    return new DayGraphViewModel(repository);
  }
}
