/*
 * Supplies MoodDatabase on demand by taking a Context from the held provider and passing it to
 * Modules.INSTANCE.provideDatabase.
 */
package com.telvoto.mymood.di;

import android.content.Context;

import com.telvoto.mymood.database.MoodDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Modules_ProvideDatabaseFactory implements Factory<MoodDatabase> {
  private final Provider<Context> contextProvider;

  public Modules_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MoodDatabase get() {
    // Each call fetches the Context anew and calls provideDatabase again; this class keeps no
    // instance.
    return provideDatabase(contextProvider.get());
  }

  public static Modules_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new Modules_ProvideDatabaseFactory(contextProvider);
  }

  public static MoodDatabase provideDatabase(Context context) {
    // A null database fails here with an exception, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(Modules.INSTANCE.provideDatabase(context));
  }
}
