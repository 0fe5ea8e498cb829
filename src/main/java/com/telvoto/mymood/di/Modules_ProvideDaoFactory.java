/*
 * Supplies MoodDao on demand by taking a MoodDatabase from the held provider and passing it to
 * Modules.INSTANCE.provideDao.
 */
package com.telvoto.mymood.di;

import com.telvoto.mymood.database.MoodDao;
import com.telvoto.mymood.database.MoodDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modules_ProvideDaoFactory implements Factory<MoodDao> {
  private final Provider<MoodDatabase> databaseProvider;

  public Modules_ProvideDaoFactory(Provider<MoodDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MoodDao get() {
    // Nothing is cached here: each get asks the provider for the database again and calls
    // provideDao again.
    return provideDao(databaseProvider.get());
  }

  public static Modules_ProvideDaoFactory create(Provider<MoodDatabase> databaseProvider) {
    return new Modules_ProvideDaoFactory(databaseProvider);
  }

  public static MoodDao provideDao(MoodDatabase database) {
    // A null from provideDao fails here with an exception instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(Modules.INSTANCE.provideDao(database));
  }
}
