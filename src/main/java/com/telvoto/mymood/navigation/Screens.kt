package com.telvoto.mymood.navigation

/**
 * Routes addressed by name; EFNW opens the edit screen of one effect (route + "/" + its id).
 */
enum class Screens(val route: String) {
    /**
     * This route name matches the literal "EditScreen/" that AllEffectsScreen navigates to; the
     * two change together.
     */
    EFNW("EditScreen")
}
