/*
 * Creates DayViewModel objects from a provider of MoodRepository. The repository is pulled only
 * when get() runs, which delays resolving that dependency until a view model is actually needed.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayViewModel_Factory implements Factory<DayViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public DayViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayViewModel get() {
    // A fresh DayViewModel is built on every call, using whatever repository the provider returns
    // at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static DayViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new DayViewModel_Factory(repositoryProvider);
  }

  public static DayViewModel newInstance(MoodRepository repository) {
    return new DayViewModel(repository);
  }
}
