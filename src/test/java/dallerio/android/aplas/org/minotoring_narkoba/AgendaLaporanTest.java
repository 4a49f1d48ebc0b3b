/*
 * Covers creating, editing and deleting agendas and laporan through the real forms and the main
 * screen's lists. Each test either signs in with a role through mainAs or creates data directly
 * through the API. It then drives a form, waits for its toast and its return to MainActivity, and
 * reads the server's list back to check the fields and uploaded file names.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import dallerio.android.aplas.org.minotoring_narkoba.Agenda.AddAgenda;
import dallerio.android.aplas.org.minotoring_narkoba.Agenda.EditAgenda;
import dallerio.android.aplas.org.minotoring_narkoba.Laporan.AddLaporan;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Agenda;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Laporan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AgendaLaporanTest extends Harness {

    @Test
    public void addAgendaWithImage() throws Exception {
        // A guru's drawer contains the agenda item, and that item opens the add form.
        AddAgenda form = Robolectric.buildActivity(AddAgenda.class, drawerItem(mainAs("guru"), R.id.nav_agenda)).setup().get();
        type(form, R.id.nama_event, "Penyuluhan");
        type(form, R.id.kota, "Bandung");
        type(form, R.id.pemateri, "dr. Sari");
        form.pilih(null);
        // This answers the picker intent that pilih just queued, giving the form a content URI
        // named acara.png.
        pickImage(form, "acara.png");
        form.simpan(null);
        savedAndBack(form, "Agenda berhasil ditambahkan !");
        // Each test gets a fresh server, so index 0 is the only agenda.
        Agenda agenda = api.getAgenda().execute().body().getResult().get(0);
        assertEquals("Penyuluhan", agenda.getNama_event());
        assertEquals("dr. Sari", agenda.getPemateri());
        assertEquals("acara.png", agenda.getFoto());
    }

    @Test
    public void editAgendaFillsTheFormFromTheServer() throws Exception {
        agenda("Penyuluhan", "Bandung");
        MainActivity main = mainAs("polisi");
        // Tapping update on the first row of the agenda tab starts the edit form. The intent it
        // started is then taken from the main screen's shadow.
        row(tab(main, R.id.bottomBar, R.id.tab_agenda, 1), 0, R.id.update).performClick();
        EditAgenda form = Robolectric.buildActivity(EditAgenda.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The form fills itself from a server call after opening, so the fields are only checked
        // once that answer has arrived.
        waitFor(() -> shown(form, R.id.nama_event).equals("Penyuluhan"));
        assertEquals("dr. Sari", shown(form, R.id.pemateri));
        type(form, R.id.kota, "Cimahi");
        form.simpan(null);
        savedAndBack(form, "Agenda berhasil diubah !");
        Agenda agenda = api.getAgenda().execute().body().getResult().get(0);
        assertEquals("Cimahi", agenda.getKota());
        // Saving without picking a photo leaves foto empty; the test checks this rather than any
        // earlier name being carried over.
        assertEquals("", agenda.getFoto());

        // The reset makes savedAndBack wait for the second save's toast instead of matching the
        // first one, which has the same text.
        ShadowToast.reset();
        // Reusing the first form's intent reopens the edit screen for the same agenda.
        EditAgenda again = Robolectric.buildActivity(EditAgenda.class, form.getIntent()).setup().get();
        again.pilih(null);
        pickImage(again, "baru.png");
        again.simpan(null);
        savedAndBack(again, "Agenda berhasil diubah !");
        assertEquals("baru.png", api.getAgenda().execute().body().getResult().get(0).getFoto());
    }

    @Test
    public void addLaporanWithCaseAndKtpPhotos() throws Exception {
        MainActivity main = mainAs("masyarakat");
        AddLaporan form = Robolectric.buildActivity(AddLaporan.class, drawerItem(main, R.id.nav_laporan)).setup().get();
        type(form, R.id.kasus, "Pengedar di sekolah");
        type(form, R.id.pelapor, "Ani");
        form.pilih(null);
        pickImage(form, "kasus.png");
        // pilihKtp opens a second picker, so one request carries two files: the case photo and the
        // KTP photo.
        form.pilihKtp(null);
        pickImage(form, "ktp.png");
        form.simpan(null);
        savedAndBack(form, "Laporan berhasil ditambahkan !");
        Laporan laporan = api.getLaporan().execute().body().getResult().get(0);
        assertEquals("kasus.png", laporan.getFoto());
        assertEquals("ktp.png", laporan.getFoto_ktp());
        // The new report appears on the report tab of bottomBar2, the bar shown for masyarakat.
        assertEquals("Pengedar di sekolah", shown(row(tab(main, R.id.bottomBar2, R.id.tab_report, 1), 0, R.id.kasus), R.id.kasus));
    }

    @Test
    public void staffDeleteAgendaAndLaporan() throws Exception {
        agenda("Penyuluhan", "Bandung");
        agenda("Seminar", "Garut");
        laporan("Pemakai", "Jakarta");
        MainActivity main = mainAs("bnn");
        // Deletes the second of the two agenda rows; the reloaded list should keep only the first.
        row(tab(main, R.id.bottomBar, R.id.tab_agenda, 2), 1, R.id.hapus).performClick();
        waitForToast("Berhasil Hapus");
        assertEquals("Penyuluhan", shown(row(rows(main, 1), 0, R.id.event), R.id.event));
        ShadowToast.reset();
        row(tab(main, R.id.bottomBar, R.id.tab_report, 1), 0, R.id.hapus).performClick();
        waitForToast("Berhasil Hapus");
        // After the laporan delete, the list must reload with no rows.
        rows(main, 0);
        // Reopening the report tab still gives zero rows, so the delete reached the server.
        tab(main, R.id.bottomBar, R.id.tab_report, 0);
        // Switching back to the agenda tab shows the row that survived the earlier delete.
        RecyclerView agendas = tab(main, R.id.bottomBar, R.id.tab_agenda, 1);
        assertEquals("Penyuluhan", shown(row(agendas, 0, R.id.event), R.id.event));
    }
}
