/*
 * Static helpers that read and write single values in the app's default SharedPreferences for a
 * given context. Each getter falls back to its default (null for strings) when there is no
 * preferences object or no stored value. Each setter writes through its own editor and commits at
 * once, returning whether the commit succeeded.
 */
package solutions.esperto.horoscope2018;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SharedPrefUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private SharedPrefUtil() {
    }

    public static String getStringPreference(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return null;
        return prefs.getString(key, null);
    }

    /**
     * Only this setter checks the key: a null or empty key returns false without touching storage.
     * A null value goes through putString, which Android treats as removing the key.
     */
    public static boolean setStringPreference(Context context, String key, String v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null || TextUtils.isEmpty(key)){
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, v);
        // commit writes synchronously and blocks the calling thread; the request tasks call it
        // from doInBackground, off the UI thread.
        return editor.commit();

    }

    /**
     * If the key holds a value of another type, getFloat throws ClassCastException rather than
     * returning the default, and the same holds for the other typed getters.
     */
    public static float getFloatPreference(Context context, String key, float defaultVal) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return defaultVal;
        return prefs.getFloat(key, defaultVal);
    }

    /**
     * Unlike setStringPreference, an empty key is not rejected here or in the long, int and
     * boolean setters.
     */
    public static boolean setFloatPreference(Context context, String key, float v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, v);
        return editor.commit();

    }

    public static long getLongPreference(Context context, String key, long defaultVal) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return defaultVal;
        return prefs.getLong(key, defaultVal);
    }

    public static boolean setLongPreference(Context context, String key, long v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, v);
        return editor.commit();
    }

    public static int getIntegerPreference(Context context, String key, int defaultV) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return defaultV;
        return prefs.getInt(key, defaultV);

    }

    public static boolean setIntegerPreference(Context context, String key,
                                               int v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, v);
        return editor.commit();
    }

    public static boolean getBooleanPreference(Context context, String key,
                                               boolean defaultV) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs == null) return defaultV;
        return prefs.getBoolean(key, defaultV);
    }

    public static boolean setBooleanPreference(Context context, String key,
                                               boolean v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, v);
        return editor.commit();
    }
}
