package com.telvoto.mymood

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin

/**
 * In the app, coroutines of the screens resume on the main thread; the compose test's unconfined
 * effect dispatcher resumes them on the thread that answered them instead: the settings store's
 * (DefaultDispatcher) or Room's (arch_disk_io). Navigation and disposal that follow check for the
 * main thread, so during a test those threads count as main.
 */
private val testMainThreads = object : DefaultTaskExecutor() {
    // The real main thread still counts; the two worker threads are added by their name prefix.
    override fun isMainThread() = super.isMainThread() ||
        Thread.currentThread().name.let { it.startsWith("DefaultDispatcher") || it.startsWith("arch_disk_io") }
}

/**
 * Robolectric creates a new App (whose onCreate starts Koin) for every test, while Koin's global
 * context and the settings store live on: stop the one and reset the other after each test. While
 * a test runs, the threads above count as main. Use it as the outermost rule (order = 0).
 */
class StopKoinRule : ExternalResource() {
    /**
     * Set before the activity starts, since this rule is the outermost.
     */
    override fun before() = ArchTaskExecutor.getInstance().setDelegate(testMainThreads)

    override fun after() {
        // Blocks until every setting is written back, so the next test starts with the light
        // theme, no auto rate and no passcode.
        runBlocking {
            ThemeDataStore(ApplicationProvider.getApplicationContext()).run {
                saveTheme(false)
                saveAutoRate(false)
                savePasscode("")
                saveHasPasscode(false)
            }
        }
        // Stopped after the store reset, so the next test's App can start Koin again.
        stopKoin()
        // Null restores the default executor.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }
}
