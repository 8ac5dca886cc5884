package app.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Helper for persisting an app language across restarts,
 * provides utils for getting the current language and also
 * for setting the new language
 */
public class LanguageHelper {


    /**
     * Returns the saved language code, or the device's current language when none is saved.
     */
    public static String getLanguage(Context context){
        Locale currentLanguage = Locale.getDefault();
        return getLanguageOrDefault(context, currentLanguage.getLanguage());
    }

    public static String getLanguageOrDefault(Context context, String defaultLang) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // This key must match the one saveLanguage writes.
        return pref.getString("Language.Helper.Selected.Language", defaultLang);
    }


    // Optional: for applying a language on startup, just use this call
    public static Context applySavedLanguage(Context context) {

        Locale currentLanguage = Locale.getDefault();
        // setLanguage saves the value again, so after this call the device language counts as
        // saved too.
        return setLanguage(context, getLanguageOrDefault(context, currentLanguage.getLanguage()));
    }

    // Optional: for applying a language on startup if no language is yet saved, just use this call
    public static Context applyLanguage(Context context, String defaultLanguageCode) {
        return setLanguage(context, getLanguageOrDefault(context, defaultLanguageCode));
    }


    @SuppressWarnings("deprecation")
    private static void saveLanguage(Context context, String languageCode) {
        SharedPreferences.Editor preferences = android.preference.PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        preferences.putString("Language.Helper.Selected.Language", languageCode);
        // apply writes to disk asynchronously, but the value can be read from the same preferences
        // at once.
        preferences.apply();
    }

    // Call this on the main entry points of your app, e.g. on your app's splash / main activity
    // Save the language, returns the context that must be used for your app.
    public static Context setLanguage(Context context, String languageCode) {
        // Saving comes first, so the code persists even though on API 24+ only the returned
        // context carries it.
        saveLanguage(context, languageCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateLocaleApi24(context, languageCode);
        }
        return updateLocaleLegacy(context, languageCode);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateLocaleApi24(Context context, String languageTag) {

        Locale locale = new Locale(languageTag);
        Configuration configuration = context.getResources().getConfiguration();

        LocaleList localeList = new LocaleList(locale);
        // Also changes the process-wide default locale list, not just this context.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);

        // Returns a new context. Callers must use it for the language to show.
        return context.createConfigurationContext(configuration);
    }


    @SuppressWarnings("deprecation")
    private static Context updateLocaleLegacy(Context context, String languageTag) {
        // The region comes from the tag: "pt" gives Locale("pt", "BR"), "zh" gives "CN", and any
        // other tag is upper-cased, so "fr" gives "FR".
        String language = languageTag.toUpperCase();

        if (languageTag.equals("de")) {
            language = "DE";
        }else if (languageTag.equals("es")) {
            language = "ES";
        }else if (languageTag.equals("pt")) {
            language = "BR";
        }else if (languageTag.equals("en")) {
            language = "EN";
        }else if (languageTag.equals("zh")) {
            language = "CN";
        }

        Locale locale = new Locale(languageTag, language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Changes the shared Resources in place, so the same context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
