/*
 * Builds a Context whose resources use a chosen app locale and also sets the JVM default Locale to
 * it. wrapContext checks that the locale is supported and converts it. It then updates the
 * process-wide default when that differs. On API 24+ it builds a configuration context; on older
 * versions it changes the given context's resources in place. An unsupported locale returns the
 * context unchanged.
 */
package app.chucker.config

import android.content.Context
import android.os.Build
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.isSupportedLocale
import com.talsarex.base.locale.toLocale
import java.util.Locale

object LocaleContextWrapper {
    fun wrapContext(context: Context, locale: AppLocale): Context {
        return when(locale.isSupportedLocale()){
            true -> locale.toLocale().applyDefaultLocale().updateContextLocale(context)
            false -> context
        }
    }

    internal fun Locale.applyDefaultLocale(): Locale {
        // Only touch the JVM default when it differs from the requested locale
        val newLocale = takeIf { it != Locale.getDefault() }
        if (newLocale != null) {
            setSystemDefault(this)

            // newLocale is the receiver itself, so either return yields the same Locale instance.
            return newLocale
        }

        return this
    }

    @Synchronized
    fun setDefaultLocale(locale: AppLocale) = Locale.setDefault(locale.toLocale())

    internal fun Locale.updateContextLocale(base: Context): Context {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateConfigurationContext(base)
        } else {
            updateResourcesConfiguration(base)
        }
    }

    private fun setSystemDefault(locale: Locale) {
        Locale.setDefault(locale)
    }

    private fun Locale.updateConfigurationContext(base: Context): Context {
        val config = base.resources.configuration
        config.setLocale(this)
        // The base context is not returned here; callers get a new context built from the
        // configuration that now holds this locale.
        val configContext = base.createConfigurationContext(config)
        return configContext
    }

    @Suppress("DEPRECATION")
    private fun Locale.updateResourcesConfiguration(context: Context): Context {
        val resources = context.resources
        val config = resources.configuration
        config.locale = this
        // Older versions update the passed context's own resources, so the same context is
        // returned.
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }

}
