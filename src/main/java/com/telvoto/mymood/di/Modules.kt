/*
 * Koin module that wires the Room database, its DAO, the repository and the screen view models for
 * injection. The database, DAO and repository are lazily created singletons built in a chain,
 * while each view model is built fresh on every request.
 */
package com.telvoto.mymood.di

import androidx.room.Room
import com.telvoto.mymood.database.MoodDao
import com.telvoto.mymood.database.MoodDatabase
import com.telvoto.mymood.database.getMigration1to2
import com.telvoto.mymood.repository.MoodRepository
import com.telvoto.mymood.viewmodels.AllEffectsViewModel
import com.telvoto.mymood.viewmodels.CalendarOverViewViewModel
import com.telvoto.mymood.viewmodels.DayCompareViewModel
import com.telvoto.mymood.viewmodels.DaySettingsViewModel
import com.telvoto.mymood.viewmodels.DayViewModel
import com.telvoto.mymood.viewmodels.DaysOverviewViewModel
import com.telvoto.mymood.viewmodels.EditViewModel
import com.telvoto.mymood.viewmodels.HomeViewModel
import com.telvoto.mymood.viewmodels.SavedDaysViewModel
import com.telvoto.mymood.viewmodels.SettingsViewModel
import com.telvoto.mymood.viewmodels.TodayMoodViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Room runs the registered 1-to-2 migration when it applies; for any other version change without
 * a migration, the destructive fallback drops and recreates the tables, losing stored moods.
 */
val appModule = module {
    // migrate database on new version
    single { Room.databaseBuilder(androidApplication(), MoodDatabase::class.java, "MoodDatabase")
            .fallbackToDestructiveMigration()
            .addMigrations(getMigration1to2())
            .build() }
    // Taking the DAO from the single database means every consumer shares one connection pool.
    single<MoodDao> { get<MoodDatabase>().dao() }
    // get() resolves the constructor argument by its type from the singles above.
    single { MoodRepository(get()) }

    /**
     * viewModelFactories
     */
    factory { DayViewModel(get()) }
    // A factory creates a new instance on each injection, so view models keep no state between
    // screens.
    factory { EditViewModel(get()) }
    factory { HomeViewModel(get()) }
    factory { SavedDaysViewModel(get()) }
    factory { TodayMoodViewModel(get()) }
    factory { DayCompareViewModel(get()) }
    factory { DaysOverviewViewModel(get()) }
    factory { CalendarOverViewViewModel(get()) }
    factory { AllEffectsViewModel(get()) }
    factory { DaySettingsViewModel(get()) }
    factory { SettingsViewModel(get()) }

}
