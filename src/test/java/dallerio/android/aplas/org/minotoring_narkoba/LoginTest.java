/*
 * Checks the login screen's three outcomes: blank input rejected locally, a known role stored and
 * forwarded to MainActivity, and failed or unrecognised logins kept on the screen. Each test looks
 * at the toast, the next started activity and the id in SaveSharedPreferences. Together these tell
 * whether a session was created.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends Harness {

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        account("siswa");
        login screen = Robolectric.buildActivity(login.class).setup().get();
        type(screen, R.id.induk, "siswa");
        // A password of only spaces is expected to count as empty.
        type(screen, R.id.password, "   ");
        screen.login(null);
        waitForToast("Isikan username dan password!");
        // Gives any request that might have gone out time to be answered, before checking that
        // nothing was started or stored.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(SaveSharedPreferences.getId(context));
    }

    @Test
    public void registeredAccountStoresRoleAndIdAndOpensMain() throws Exception {
        String id = account("bnn");
        login screen = loginAs("bnn");
        // bnn is recorded under its own logged-status flag.
        assertTrue(SaveSharedPreferences.getLoggedStatusBNM(context));
        assertEquals(id, SaveSharedPreferences.getId(context));
        // The login screen must start MainActivity and then finish itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A second login screen built while an id is stored closes itself at once.
        login again = Robolectric.buildActivity(login.class).setup().get();
        assertTrue("a stored id skips the login screen", again.isFinishing());
    }

    @Test
    public void wrongPasswordOrUnrecognisedRoleStaysOnLogin() throws Exception {
        account("guru");
        login screen = Robolectric.buildActivity(login.class).setup().get();
        type(screen, R.id.induk, "guru");
        type(screen, R.id.password, "salah");
        screen.login(null);
        // A wrong password gets its own message and leaves no id behind.
        waitForToast("Username dan password tidak sesuai");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(SaveSharedPreferences.getId(context));

        // admin is registered as a normal account, but its role matches none the app recognises.
        account("admin");
        type(screen, R.id.induk, "admin");
        type(screen, R.id.password, "admin");
        screen.login(null);
        // The name is stored even for an unrecognised role, so waiting for it marks the moment the
        // answer was handled.
        waitFor(() -> "Budi admin".equals(SaveSharedPreferences.getUser(context)));
        assertTrue(ShadowToast.showedToast("Akun tidak terdaftar !"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Unlike a known role, this one neither opens MainActivity nor finishes the screen.
        assertFalse(screen.isFinishing());
    }
}
