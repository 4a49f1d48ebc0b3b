/*
 * Exercises account creation and display end to end against the server Harness starts for each
 * test. The first test goes from the login screen to the sign-up form and registers with a photo.
 * It then logs in with the same credentials and reads the account back through the API to confirm
 * the stored role and file name. The second test registers two accounts, logs in as one, and
 * checks that the account screen shows only that user's data.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import dallerio.android.aplas.org.minotoring_narkoba.Model.User;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends Harness {

    @Test
    public void registeredAccountWithPhotoCanLogIn() throws Exception {
        login screen = Robolectric.buildActivity(login.class).setup().get();
        // register(null) only starts the sign-up activity. The test takes that intent from the
        // shadow and uses it to build the form.
        screen.register(null);
        register form = Robolectric.buildActivity(register.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        type(form, R.id.username, "rina");
        type(form, R.id.password, "rahasia");
        ((Spinner) form.findViewById(R.id.role)).setSelection(4);
        type(form, R.id.nama, "Rina");
        type(form, R.id.email, "rina@mail.id");
        form.pilih(null);
        // pilih has to run first, so that a picker intent is queued for pickImage to answer.
        pickImage(form, "rina.png");
        form.daftar(null);
        waitForToast("Akun berhasil didaftarkan !");
        assertTrue(form.isFinishing());

        // The same login screen is reused, because it stayed open beneath the finished form.
        type(screen, R.id.induk, "rina");
        type(screen, R.id.password, "rahasia");
        screen.login(null);
        waitFor(screen::isFinishing);
        assertTrue(SaveSharedPreferences.getLoggedStatusGuru(context));
        // The account is read straight from the API rather than from a screen, so the check covers
        // what the server stored.
        User user = api.getUser(SaveSharedPreferences.getId(context)).execute().body().getResult().get(0);
        assertEquals("guru", user.getRole());
        assertEquals("rina.png", user.getFoto());
    }

    @Test
    public void accountScreenShowsTheLoggedInUser() throws Exception {
        account("lsm");
        account("siswa");
        loginAs("siswa");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tampilAkun akun = Robolectric.buildActivity(tampilAkun.class, drawerItem(main, R.id.nav_akun)).setup().get();
        waitFor(() -> !shown(akun, R.id.akun).isEmpty());
        String shown = shown(akun, R.id.akun);
        // Nomor induk 995 comes from Harness.account: 99 followed by the length of siswa, which is
        // 5.
        assertTrue(shown, shown.contains("Username : siswa\nRole : SISWA\nNomor induk : 995\nNama : Budi siswa"));
        assertTrue(shown, shown.contains("Jl. Mawar, Sukajadi, Cidadap, Bandung, Jawa Barat"));
        assertTrue(shown, shown.contains("Email : siswa@mail.id"));
        // No trace of the other account shows that the screen used the stored id rather than just
        // any user.
        assertFalse(shown, shown.contains("lsm"));
    }
}
