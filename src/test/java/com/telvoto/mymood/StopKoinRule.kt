package com.telvoto.mymood

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin

/**
 * Robolectric creates a new App (whose onCreate starts Koin) for every test, while Koin's global
 * context and the settings store live on: stop the one and reset the other after each test. Use it
 * as the outermost rule (order = 0).
 */
class StopKoinRule : ExternalResource() {
    override fun after() {
        runBlocking {
            ThemeDataStore(ApplicationProvider.getApplicationContext()).run {
                saveTheme(false)
                saveAutoRate(false)
                savePasscode("")
                saveHasPasscode(false)
            }
        }
        stopKoin()
    }
}
