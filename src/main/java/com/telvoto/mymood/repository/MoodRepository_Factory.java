/*
 * Builds a new MoodRepository around a MoodDao taken from the held provider.
 */
package com.telvoto.mymood.repository;

import com.telvoto.mymood.database.MoodDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoodRepository_Factory implements Factory<MoodRepository> {
  private final Provider<MoodDao> daoProvider;

  public MoodRepository_Factory(Provider<MoodDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public MoodRepository get() {
    // Each get creates a fresh repository and fetches the DAO again.
    return newInstance(daoProvider.get());
  }

  public static MoodRepository_Factory create(Provider<MoodDao> daoProvider) {
    return new MoodRepository_Factory(daoProvider);
  }

  public static MoodRepository newInstance(MoodDao dao) {
    return new MoodRepository(dao);
  }
}
