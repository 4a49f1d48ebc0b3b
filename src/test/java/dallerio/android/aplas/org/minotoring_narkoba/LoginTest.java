package dallerio.android.aplas.org.minotoring_narkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends Harness {

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        account("siswa");
        login screen = Robolectric.buildActivity(login.class).setup().get();
        type(screen, R.id.induk, "siswa");
        type(screen, R.id.password, "   ");
        screen.login(null);
        waitForToast("Isikan username dan password!");
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(SaveSharedPreferences.getId(context));
    }

    @Test
    public void registeredAccountStoresRoleAndIdAndOpensMain() throws Exception {
        String id = account("bnn");
        login screen = loginAs("bnn");
        assertTrue(SaveSharedPreferences.getLoggedStatusBNM(context));
        assertEquals(id, SaveSharedPreferences.getId(context));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        login again = Robolectric.buildActivity(login.class).setup().get();
        assertTrue("a stored id skips the login screen", again.isFinishing());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        account("guru");
        login screen = Robolectric.buildActivity(login.class).setup().get();
        type(screen, R.id.induk, "guru");
        type(screen, R.id.password, "salah");
        screen.login(null);
        waitForToast("");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(SaveSharedPreferences.getId(context));
    }
}
