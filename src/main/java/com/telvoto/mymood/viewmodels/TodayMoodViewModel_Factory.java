/*
 * Builds TodayMoodViewModel objects for injection. The MoodRepository is requested from the stored
 * provider only when get() runs, so it is resolved at the time each view model is made.
 */
package com.telvoto.mymood.viewmodels;

import com.telvoto.mymood.repository.MoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayMoodViewModel_Factory implements Factory<TodayMoodViewModel> {
  private final Provider<MoodRepository> repositoryProvider;

  public TodayMoodViewModel_Factory(Provider<MoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TodayMoodViewModel get() {
    // Every call yields a new TodayMoodViewModel. Nothing is stored between calls.
    return newInstance(repositoryProvider.get());
  }

  public static TodayMoodViewModel_Factory create(Provider<MoodRepository> repositoryProvider) {
    return new TodayMoodViewModel_Factory(repositoryProvider);
  }

  public static TodayMoodViewModel newInstance(MoodRepository repository) {
    return new TodayMoodViewModel(repository);
  }
}
