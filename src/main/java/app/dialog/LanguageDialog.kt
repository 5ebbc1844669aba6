/*
 * Presents a radio-group dialog for choosing simplified Chinese, traditional Chinese or English.
 * On construction it checks the option that matches the current locale from LocaleHelper. After
 * that, each change is reported as a locale string through onLanguageSelected, and the dialog
 * closes.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.RadioGroup
import app.res.Drawables
import app.res.Layouts
import app.res.RewardStringIds
import app.util.LocaleHelper
import java.util.Locale

class LanguageDialog constructor(context: Context) {
    private val dialog: Dialog = Dialog(context, RewardStringIds.stringIdB)
    private val languageGroup: RadioGroup

    var onLanguageSelected: ((String) -> Unit?)? = null

    init {
        dialog.setContentView(Layouts.languageDialog);
        languageGroup = dialog.findViewById<RadioGroup>(Drawables.languageRadioGroup)!!;
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val currentLocale = LocaleHelper.getLocale(context)
        // Language and country are joined without a separator, for example "zh" + "CN" gives
        // "zhCN". The same is done to the constants below, and any other locale falls through to
        // English.
        val localeStr: String = currentLocale.language + currentLocale.country
        if (localeStr == (Locale.SIMPLIFIED_CHINESE.language + Locale.SIMPLIFIED_CHINESE.country)) {
            languageGroup.check(Drawables.simplifiedChineseOption)
        } else if (localeStr == (Locale.TRADITIONAL_CHINESE.language + Locale.TRADITIONAL_CHINESE.country)) {
            languageGroup.check(Drawables.traditionalChineseOption)
        } else {
            languageGroup.check(Drawables.englishOption)
        }


        // The listener is attached after the initial check call, so preselecting the current
        // language does not fire onLanguageSelected.
        languageGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == Drawables.simplifiedChineseOption) {
                // Locale.toString gives forms like "zh_CN" and "zh_TW", while the English branch
                // passes only the language code "en".
                onLanguageSelected?.invoke(Locale.SIMPLIFIED_CHINESE.toString())
            } else if (checkedId == Drawables.traditionalChineseOption) {
                onLanguageSelected?.invoke(Locale.TRADITIONAL_CHINESE.toString())
            } else if (checkedId == Drawables.englishOption) {
                onLanguageSelected?.invoke(Locale.ENGLISH.language.toString())
            }
            // The dialog dismisses even when checkedId matches none of the three options.
            dismiss()
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
