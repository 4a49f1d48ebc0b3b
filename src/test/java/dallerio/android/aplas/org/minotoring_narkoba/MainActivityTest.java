/*
 * Tests how MainActivity adapts to the stored role, and how its lists, search, notifications and
 * logout behave against a fresh server. Data is created through Harness helpers, and a role signs
 * in through the login screen. The checks then read the drawer menu, the visible bottom bar and
 * the rows of the shared recy_feed list. Several tests point api.url at an unknown path or stop
 * the server mid-test. This shows how the screens react to error answers and to no answer at all.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import dallerio.android.aplas.org.minotoring_narkoba.Materi.video;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends Harness {

    @Test
    public void roleDecidesMenuBarAndEditMode() throws Exception {
        // One materi gives each role's first list a row whose edit buttons can be checked.
        materi("video", "Bahaya Narkoba", "Kenali bahayanya");
        // role, staff menu items, laporan item, visible bottom bar, edit buttons
        Object[][] roles = {
                {"siswa", false, true, R.id.bottomBar2, false},
                {"lsm", false, true, R.id.bottomBar2, false},
                {"masyarakat", false, true, R.id.bottomBar2, false},
                {"keluarga", false, true, R.id.bottomBar3, false},
                {"guru", true, false, R.id.bottomBar, true},
                {"polisi", true, true, R.id.bottomBar, true},
                {"bnn", true, true, R.id.bottomBar, true},
        };
        // Columns: role name, whether both staff items are present, whether the laporan item is
        // present, the bar that must be visible, and whether the edit buttons show.
        for (Object[] role : roles) {
            String name = (String) role[0];
            // Each role starts from cleared preferences and a null id, so login flags from the
            // previous pass cannot carry over into the next.
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
            SaveSharedPreferences.setId(context, null);
            // Every pass registers a new account on the same server; the role names differ, so
            // usernames never collide.
            MainActivity main = mainAs(name);
            Menu menu = drawer(main);
            assertNotNull(menu.findItem(R.id.nav_notif));
            // For a true row both agenda and tes urin must be present. For a false row the check
            // only requires that at least one of the two is missing.
            assertEquals(name, role[1], menu.findItem(R.id.nav_agenda) != null && menu.findItem(R.id.nav_tesurin) != null);
            assertEquals(name, role[2], menu.findItem(R.id.nav_laporan) != null);
            // Exactly one of the three bars may be visible: the one listed for the role.
            for (int bar : new int[]{R.id.bottomBar, R.id.bottomBar2, R.id.bottomBar3}) {
                assertEquals(name, bar == (int) role[3], main.findViewById(bar).getVisibility() == View.VISIBLE);
            }
            RecyclerView list = rows(main, 1);
            // Row 0 is the materi created at the start of the test.
            assertEquals(name, role[4], row(list, 0, R.id.update).getVisibility() == View.VISIBLE);
            assertEquals(name, role[4], row(list, 0, R.id.hapus).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void deleteAnsweredWithAnErrorStatusKeepsTheRowOnEveryTab() throws Exception {
        materi("video", "Bahaya Narkoba", "Kenali bahayanya");
        agenda("Penyuluhan", "Bandung");
        laporan("Pemakai", "Jakarta");
        tesUrin("Rudi");
        MainActivity main = mainAs("bnn");
        // Clearing the activities started during setup means the final assertion only sees what
        // the deletes might start.
        shadowOf(main).clearNextStartedActivities();
        for (int tab : new int[]{R.id.tab_home, R.id.tab_agenda, R.id.tab_report, R.id.tab_urin}) {
            // The URL is restored before each tab so the list can load; the error path is switched
            // on only for the delete.
            System.setProperty("api.url", server.url());
            RecyclerView list = tab(main, R.id.bottomBar, tab, 1);
            answerWithErrors();
            ShadowToast.reset();
            row(list, 0, R.id.hapus).performClick();
            waitForToast("Gagal Hapus");
            // An error answer must leave the adapter's row count unchanged.
            assertEquals(1, list.getAdapter().getItemCount());
        }
        // No tab may navigate away after a failed delete.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void headerShowsUserAndBadgeOpensNewestMateri() throws Exception {
        account("polisi");
        materi("video", "Bahaya Narkoba", "Kenali bahayanya");
        materi("gambar", "Hidup Sehat", "Tanpa narkoba");
        loginAs("polisi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_siswa)).getHeaderView(0);
        // The header shows nama followed by the nomor induk in brackets; polisi has six letters,
        // which gives 996.
        waitFor(() -> shown(header, R.id.nama).equals("Budi polisi(996)"));
        assertEquals("polisi@mail.id", shown(header, R.id.status));
        assertEquals("POLISI", shown(header, R.id.as));
        TextView badge = (TextView) drawer(main).findItem(R.id.nav_notif).getActionView();
        // The badge counts the two materi created before login.
        waitFor(() -> badge.getText().toString().equals("2"));

        // This materi is added after the badge settled, so the drawer's extra still carries the
        // earlier count.
        materi("video", "Materi lama", "sudah ada");
        Intent open = drawerItem(main, R.id.nav_notif);
        // The jml extra carries the count already shown on the badge, not a freshly fetched one.
        assertEquals("2", open.getStringExtra("jml"));
        TampilNotif notif = Robolectric.buildActivity(TampilNotif.class, open).setup().get();
        // The notification screen fetches its own list and shows two rows, newest first: Materi
        // lama, then Hidup Sehat. The oldest materi is left out.
        RecyclerView list = rows(notif, 2);
        assertEquals("Materi lama", shown(row(list, 0, R.id.judul), R.id.judul));
        assertEquals("Hidup Sehat", shown(row(list, 1, R.id.judul), R.id.judul));

        // With an error answer, the list is left with no adapter at all.
        answerWithErrors();
        notif = Robolectric.buildActivity(TampilNotif.class, open).setup().get();
        // An error changes nothing on screen, so the test waits a fixed time instead of waiting
        // for a condition.
        settle();
        assertNull(((RecyclerView) notif.findViewById(R.id.recy_feed)).getAdapter());
        // With the server stopped, the badge count never arrives and the drawer passes 0.
        server.stop();
        open = drawerItem(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.nav_notif);
        assertEquals("0", open.getStringExtra("jml"));
        notif = Robolectric.buildActivity(TampilNotif.class, open).setup().get();
        // A count of 0 shows the empty message instead of a list.
        assertEquals("Belum ada Materi Baru :(", shown(notif, R.id.ntf));
    }

    @Test
    public void tabsLoadTheirListsAndSearchFiltersTheCurrentOne() throws Exception {
        materi("video", "Bahaya Narkoba", "Kenali bahayanya");
        materi("gambar", "Hidup Sehat", "Tanpa narkoba");
        laporan("Pengedar di sekolah", "Bandung");
        laporan("Pemakai", "Jakarta");
        agenda("Penyuluhan", "Bandung");
        tesUrin("Rudi");
        MainActivity main = mainAs("guru");
        // guru opens on a list holding both materi.
        rows(main, 2);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search_action) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_action).getActionView();
        // An upper-case query still matches Hidup Sehat, so the filter ignores case.
        search.setQuery("SEHAT", false);
        rows(main, 1);
        search.setQuery("", false);
        rows(main, 2);
        main.findViewById(R.id.bottomBar).findViewById(R.id.tab_agenda).performClick();
        // The query is now applied to the agenda list, whose single entry is in Bandung.
        search.setQuery("ban", false);
        rows(main, 1);

        tab(main, R.id.bottomBar, R.id.tab_report, 2);
        // jak keeps only the Jakarta report; neither case text contains it, so the filter also
        // searches the city.
        search.setQuery("jak", false);
        assertEquals("Pemakai", shown(row(rows(main, 1), 0, R.id.kasus), R.id.kasus));

        // Each remaining tab is opened through tab(), which clears the adapter first so the wait
        // sees the newly loaded list.
        assertEquals("Penyuluhan", shown(row(tab(main, R.id.bottomBar, R.id.tab_agenda, 1), 0, R.id.event), R.id.event));
        // A tes urin row shows the name with its number in brackets; 77 comes from
        // Harness.tesUrin.
        assertEquals("Rudi (77)", shown(row(tab(main, R.id.bottomBar, R.id.tab_urin, 1), 0, R.id.nama), R.id.nama));
    }

    @Test
    public void materiRowOpensDetailAndLaporanRowShowsKtpDialog() throws Exception {
        materi("video", "Bahaya Narkoba", "Kenali bahayanya");
        materi("gambar", "Hidup Sehat", "Tanpa narkoba");
        laporan("Pengedar di sekolah", "Bandung");
        MainActivity main = mainAs("siswa");
        RecyclerView list = rows(main, 2);
        // Row 0 is the video materi, and its link travels in the link extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("https://video.example/penyuluhan", open.getStringExtra("link"));
        video detail = Robolectric.buildActivity(video.class, open).setup().get();
        // A video materi shows the web view and hides the image view; the gambar materi below is
        // the reverse.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoview).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.img).getVisibility());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.videoview)).getLastLoadData().data.contains("video.example/penyuluhan"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        detail = Robolectric.buildActivity(video.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.videoview).getVisibility());

        // The identitas button on a report row opens a dialog, which its close control dismisses.
        row(tab(main, R.id.bottomBar2, R.id.tab_report, 1), 0, R.id.identitas).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txtclose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutClearsTheSessionAndResetsNotifications() throws Exception {
        String id = account("keluarga");
        materi("video", "Bahaya Narkoba", "Kenali bahayanya");
        loginAs("keluarga");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) drawer(main).findItem(R.id.nav_notif).getActionView();
        waitFor(() -> badge.getText().toString().equals("1"));
        // Logout opens the login screen and finishes the main screen.
        assertEquals(login.class.getName(), drawerItem(main, R.id.nav_logout).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Both the id and the keluarga flag are cleared, so a new login screen stays open.
        assertNull(SaveSharedPreferences.getId(context));
        assertFalse(SaveSharedPreferences.getLoggedStatusOrangTua(context));
        assertFalse(Robolectric.buildActivity(login.class).setup().get().isFinishing());

        // Polls the server up to a hundred times, 10 ms apart, until this account's notification
        // count reads 0.
        for (int i = 0; i < 100 && !api.getNotif(id).execute().body().getResult().equals("0"); i++) {
            Thread.sleep(10);
        }
        loginAs("keluarga");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // notify is read from MainActivity directly, because a count of zero shows as empty badge
        // text.
        waitFor(() -> again.notify.equals("0"));
        assertEquals("", ((TextView) drawer(again).findItem(R.id.nav_notif).getActionView()).getText().toString());
        TampilNotif notif = Robolectric.buildActivity(TampilNotif.class, drawerItem(again, R.id.nav_notif)).setup().get();
        assertEquals("Belum ada Materi Baru :(", shown(notif, R.id.ntf));
    }
}
