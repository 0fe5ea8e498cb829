package com.telvoto.mymood

import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin

/**
 * Robolectric creates a new App (whose onCreate starts Koin) for every test, while Koin's global
 * context lives on: stop it after each test. Use it as the outermost rule (order = 0).
 */
class StopKoinRule : ExternalResource() {
    override fun after() {
        stopKoin()
    }
}
