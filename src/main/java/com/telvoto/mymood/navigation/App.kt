package com.telvoto.mymood.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.telvoto.mymood.ThemeDataStore
import com.telvoto.mymood.screens.PinScreen
import com.telvoto.mymood.ui.theme.MyMoodTheme
import kotlinx.coroutines.flow.first

/**
 * The app's root: the stored theme, then the passcode gate while a passcode is stored.
 */
@Composable
fun App() {
    val context = LocalContext.current
    // Remembered, so every recomposition uses the same store.
    val store = remember { ThemeDataStore(context) }
    // Both settings start false, so the light, non-dynamic theme shows until the store emits.
    val isDarkTheme = store.getTheme.collectAsState(initial = false).value
    val useDynamicColors = store.getMaterialYou.collectAsState(initial = false).value
    // Null until the store is read, so the start destination is chosen only once it is known, and
    // only once: a passcode set or removed later takes effect at the next start.
    val hasPasscode = produceState<Boolean?>(null) { value = store.hasPasscode.first() }.value
    // The == true tests make a null setting count as off.
    MyMoodTheme(darkTheme = isDarkTheme == true, dynamicColor = useDynamicColors == true) {
        Surface(Modifier.fillMaxSize()) {
            if (hasPasscode != null) {
                // This controller only chooses between the passcode screen and Home.
                val navController = rememberNavController()
                NavHost(
                    navController = navController,
                    startDestination = if (hasPasscode) "PinScreen" else "MainScreen",
                    modifier = Modifier.safeDrawingPadding()
                ) {
                    composable("PinScreen") { PinScreen(navController) }
                    composable("MainScreen") { Home() }
                }
            }
        }
    }
}

@Composable
fun Home() {
    // This controller is separate from App's, so the back stack for MoodNavigation lives inside
    // the MainScreen destination.
    val navController = rememberNavController()
    MoodNavigation(navController = navController)
}
