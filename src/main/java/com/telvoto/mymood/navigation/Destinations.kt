/*
 * Adapts each route of the navigation graph to a screen helper class. Each function builds its
 * helper from the nav controller and calls its route method with the animated scope and the back
 * stack entry. Nothing remembers the helper, so a new instance is made each time the destination
 * composes.
 */
package com.telvoto.mymood.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Each route's body runs with that route's back stack entry, so its "id" argument reaches the screen.

@Composable
internal fun AnimatedContentScope.todayMoodDestination(navController: NavHostController, entry: NavBackStackEntry) =
    TodayMoodComposable(navController).todayMood(this, entry)

/**
 * Like every wrapper here, it extends AnimatedContentScope, so it can only be called where
 * navigation supplies that scope.
 */
@Composable
internal fun AnimatedContentScope.savedDaysDestination(navController: NavHostController, entry: NavBackStackEntry) =
    SaveDaysComposable(navController).saveDays(this, entry)

@Composable
internal fun AnimatedContentScope.dayDestination(navController: NavHostController, entry: NavBackStackEntry) =
    DayComposable(navController).day(this, entry)

@Composable
internal fun AnimatedContentScope.aboutDestination(navController: NavHostController, entry: NavBackStackEntry) =
    AboutComposable(navController).about(this, entry)

@Composable
internal fun AnimatedContentScope.donateDestination(navController: NavHostController, entry: NavBackStackEntry) =
    DonateComposable(navController).donate(this, entry)

@Composable
internal fun AnimatedContentScope.daySettingsDestination(navController: NavHostController, entry: NavBackStackEntry) =
    DaySettingsComposable(navController).daySettings(this, entry)

@Composable
internal fun AnimatedContentScope.settingsDestination(navController: NavHostController, entry: NavBackStackEntry) =
    SettingsComposable(navController).settings(this, entry)

@Composable
internal fun AnimatedContentScope.setPinDestination(navController: NavHostController, entry: NavBackStackEntry) =
    SetPinComposable(navController).setpin(this, entry)
