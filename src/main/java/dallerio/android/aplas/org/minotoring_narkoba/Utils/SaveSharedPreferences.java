/*
 * Stores and reads a logged-in flag for each of seven roles, plus an id and a user string, in the
 * app's default SharedPreferences under keys from PreferencesUtility. Each setter opens an editor,
 * writes one key and calls apply, so later reads see the value at once while the disk write
 * finishes in the background. Each boolean getter returns false for a role that was never set. The
 * id and user methods also share one static field that serves as their read fallback.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveSharedPreferences {

    /**
     * Holds the last string passed to setId or setUser, whichever ran most recently; it lives only
     * in memory, so it is null in a fresh process until one of them runs.
     */
    static String nama;

    /**
     * Every method goes through this, so all keys land in the same default preference file for the
     * given context.
     */
    static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setLoggedInLSM(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PreferencesUtility.LOGGED_IN_LSM, loggedIn);
        editor.apply();
    }

    /**
     * Returns false until setLoggedInLSM(context, true) has been applied; the other role getters
     * follow the same pattern with their own keys.
     */
    public static boolean getLoggedStatusLSM(Context context) {
        return getPreferences(context).getBoolean(PreferencesUtility.LOGGED_IN_LSM, false);
    }

    public static void setLoggedInSiswa(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PreferencesUtility.LOGGED_IN_Siswa, loggedIn);
        editor.apply();
    }

    public static boolean getLoggedStatusSiswa(Context context) {
        return getPreferences(context).getBoolean(PreferencesUtility.LOGGED_IN_Siswa, false);
    }

    //Guru
    public static void setLoggedInGuru(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PreferencesUtility.LOGGED_IN_Guru, loggedIn);
        editor.apply();
    }

    public static boolean getLoggedStatusGuru(Context context) {
        return getPreferences(context).getBoolean(PreferencesUtility.LOGGED_IN_Guru, false);
    }

    //Masyarakat
    public static void setLoggedInMasyarakat(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PreferencesUtility.LOGGED_IN_Masyarakat, loggedIn);
        editor.apply();
    }

    public static boolean getLoggedStatusMasyarakat(Context context) {
        return getPreferences(context).getBoolean(PreferencesUtility.LOGGED_IN_Masyarakat, false);
    }

    //OrangTua
    public static void setLoggedInOrangTua(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PreferencesUtility.LOGGED_IN_OrangTua, loggedIn);
        editor.apply();
    }

    public static boolean getLoggedStatusOrangTua(Context context) {
        return getPreferences(context).getBoolean(PreferencesUtility.LOGGED_IN_OrangTua, false);
    }

    //Polisi
    public static void setLoggedInPolisi(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PreferencesUtility.LOGGED_IN_Polisi, loggedIn);
        editor.apply();
    }

    public static boolean getLoggedStatusPolisi(Context context) {
        return getPreferences(context).getBoolean(PreferencesUtility.LOGGED_IN_Polisi, false);
    }

    //BNM
    public static void setLoggedInBNM(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PreferencesUtility.LOGGED_IN_BNM, loggedIn);
        editor.apply();
    }

    public static boolean getLoggedStatusBNM(Context context) {
        return getPreferences(context).getBoolean(PreferencesUtility.LOGGED_IN_BNM, false);
    }

    /**
     * Writes the field before the preference, so getId and getUser both get the new value as their
     * fallback even when their own key is missing.
     */
    public static void setId(Context context, String nama) {
        SaveSharedPreferences.nama = nama;
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(PreferencesUtility.id, nama);
        editor.apply();
    }

    public static String getId(Context context) {

        // If key id was never written, this returns nama, which may hold a value from setUser:
        // after only setUser(ctx, "a") in this process, getId returns "a"; in a new process with
        // no id stored, it returns null.
        return getPreferences(context).getString(PreferencesUtility.id, nama);
    }

    public static void setUser(Context context, String nama) {
        SaveSharedPreferences.nama = nama;
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(PreferencesUtility.user, nama);
        editor.apply();
    }

    public static String getUser(Context context) {

        // Uses the same fallback as getId: with no user key stored, it returns whatever was last
        // passed to setId or setUser in this process.
        return getPreferences(context).getString(PreferencesUtility.user, nama);
    }
}
