/*
 * Starts Koin when the application process is created, binding the Android context and registering
 * appModule so later injections can resolve its definitions.
 */
package com.telvoto.mymood

import android.app.Application
import com.telvoto.mymood.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class App: Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger()
            androidContext(this@App)
            modules(appModule)
        }
    }
}
