/*
 * Switches the app's language through one shared instance by setting the JVM default locale and
 * then pushing a configuration with that locale and its layout direction into the context's
 * resources.
 */
package com.lanmedex.followapp_core.adapter

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class AppLang private constructor() {
    fun applyLanguage(context : Context,language : String){
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

    }

    companion object {
        private var instance: AppLang? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): AppLang {
            if (instance == null) {
                instance = AppLang()
            }
            return instance as AppLang
        }
    }
}
