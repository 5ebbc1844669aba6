/*
 * Resolves the app's locale from the stored language preference, falling back to the system's
 * first locale, and applies it to contexts and resources. getLocale is the source that the other
 * methods build on.
 */
package app.util

import android.content.Context
import android.os.LocaleList
import com.bluetooth.assistant.BlueToothApplication
import java.util.Locale

object LocaleHelper {
    /**
     * Returns a new context that carries the chosen locale; the passed context itself is not
     * replaced.
     */
    fun wrapContext(context: Context): Context {
        val resources = context.resources
        val locale = getLocale(context)
        val configuration = resources.getConfiguration()
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    fun getLanguageCode(): String {
        val locale = getLocale(BlueToothApplication.Companion.instance)
        var language = locale.language
        // A country, when present, is appended with an underscore, so en plus US gives en_US.
        if (!locale.country.isNullOrEmpty() == true) language = language + "_" + locale.country
        if (!(language == "" || (language == "" || language == ""))) {
            language = ""
        }
        if ((language == "") && locale.script.contains("Hant") == true) {
            language = ""
        }
        return language
    }

    fun getLocale(context: Context): Locale {
        val language = ContextPrefs.getString(context, "language", "")
        val systemLocale = getSystemLocale(context)
        // A stored value is matched against Locale.toString() forms such as zh_CN and zh_TW. Any
        // other non-empty value becomes English.
        return if (language.length > 0) {
            if (language == Locale.SIMPLIFIED_CHINESE.toString()) {
                Locale.SIMPLIFIED_CHINESE
            } else if (language == Locale.TRADITIONAL_CHINESE.toString()) {
                Locale.TRADITIONAL_CHINESE
            } else {
                Locale.ENGLISH
            }
        } else {
            systemLocale
        }
    }

    fun getInternalDirName(): String {
        return "internal/" + getLanguageCode()
    }

    fun getSystemLocale(context: Context): Locale {
        // Uses the first entry of the configuration's locale list and throws if that list is
        // empty.
        return context.resources.getConfiguration().getLocales().get(0)!!
    }

    fun setAppLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        val dm = resources.displayMetrics
        context.resources.updateConfiguration(configuration, dm)
    }
}
