/*
 * Holds the preference key strings that SaveSharedPreferences reads and writes: one boolean login
 * flag for each of seven roles, plus the keys for a stored id string and a stored user string.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Utils;

public class PreferencesUtility {

    public static final String LOGGED_IN_LSM = "logged_in_status_lsm";
    public static final String LOGGED_IN_Siswa = "logged_in_status_siswa";
    public static final String LOGGED_IN_Guru = "logged_in_status_guru";
    public static final String LOGGED_IN_Masyarakat = "logged_in_status_masyarakat";
    public static final String LOGGED_IN_OrangTua = "logged_in_status_ortu";
    public static final String LOGGED_IN_Polisi = "logged_in_status_polisi";
    public static final String LOGGED_IN_BNM = "logged_in_status_bnm";
    public static final String id = "id";
    public static final String user = "user";
}
