/*
 * Tests tes urin records: adding from the drawer form, editing from a row on MainActivity's urin
 * tab, and deleting from that tab. The users are guru, polisi and bnn. Each save is first tried
 * while calls fail, then retried with api.url pointed back at the server. The list rows are
 * checked for how they join the stored fields.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import dallerio.android.aplas.org.minotoring_narkoba.Model.TesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.TesUrin.AddTestUrin;
import dallerio.android.aplas.org.minotoring_narkoba.TesUrin.EditTesUrin;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TesUrinTest extends Harness {

    /**
     * Selects tab_urin on MainActivity's bottomBar and returns that tab's list, passing count on
     * as the number of rows expected.
     */
    static RecyclerView urinTab(MainActivity main, int count) {
        return tab(main, R.id.bottomBar, R.id.tab_urin, count);
    }

    @Test
    public void addNeedsEveryFieldAndRecordsTheInputter() throws Exception {
        MainActivity main = mainAs("guru");
        AddTestUrin form = Robolectric.buildActivity(AddTestUrin.class, drawerItem(main, R.id.nav_tesurin)).setup().get();
        // Every field is filled with "Isi", then kota alone is blanked, so saving must be refused
        // with the completion toast.
        int[] fields = {R.id.nama, R.id.nomor_induk, R.id.institusi, R.id.alamat, R.id.kelurahan, R.id.kecamatan, R.id.kota, R.id.provinsi};
        for (int field : fields) {
            type(form, field, "Isi");
        }
        type(form, R.id.kota, "");
        form.tes(null);
        waitForToast("Lengkapi Data Tes Urin !");
        type(form, R.id.kota, "Bandung");
        type(form, R.id.nama, "Rudi");
        ((Spinner) form.findViewById(R.id.hasil)).setSelection(1);
        answerWithErrors();
        form.tes(null);
        settle();
        System.setProperty("api.url", server.url());
        form.tes(null);
        waitForToast("Hasil Test Urin berhasil ditambahkan !");
        TesUrin tes = api.getTesUrin().execute().body().getResult().get(0);
        assertEquals("Positif", tes.getHasil());
        // The role spinner was never touched, and the stored role is expected to be lsm.
        assertEquals("lsm", tes.getRole());
        // The row shows nama with nomor_induk in brackets; nomor_induk was left as "Isi", so it
        // reads "Rudi (Isi)".
        assertEquals("Rudi (Isi)", shown(row(urinTab(main, 1), 0, R.id.nama), R.id.nama));
        // The raw JSON is fetched with a plain OkHttp GET on the testurin path so that penginput,
        // the logged-in guru's name, can be checked.
        String stored = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "testurin").build()).execute().body().string();
        assertTrue(stored, stored.contains("\"penginput\":\"Budi guru\""));
    }

    @Test
    public void rowUpdateOpensTheFilledFormAndSavesTheEdit() throws Exception {
        tesUrin("Rudi");
        MainActivity main = mainAs("polisi");
        row(urinTab(main, 1), 0, R.id.update).performClick();
        EditTesUrin form = Robolectric.buildActivity(EditTesUrin.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The edit form fills itself after loading, so the test waits until nama shows Rudi before
        // reading other fields.
        waitFor(() -> shown(form, R.id.nama).equals("Rudi"));
        assertEquals("Cikawao", shown(form, R.id.kelurahan));
        assertEquals("Siswa", ((Spinner) form.findViewById(R.id.role)).getSelectedItem());
        assertEquals("Positif", ((Spinner) form.findViewById(R.id.hasil)).getSelectedItem());
        type(form, R.id.kota, "Bogor");
        answerWithErrors();
        form.edit(null);
        settle();
        System.setProperty("api.url", server.url());
        form.edit(null);
        waitForToast("Data tes urin berhasil diedit !");
        RecyclerView list = urinTab(main, 1);
        // Alamat joins street, kota and provinsi, so after kota becomes Bogor it reads as shown.
        // Institusi is joined with the role in lower case, and hasil has a label.
        assertEquals("Jl. Anggrek, Bogor, Jawa Barat", shown(row(list, 0, R.id.alamat), R.id.alamat));
        assertEquals("SMA 1, siswa", shown(row(list, 0, R.id.institusi), R.id.institusi));
        assertEquals("Hasil : Positif", shown(row(list, 0, R.id.hasil), R.id.hasil));

        // The record is deleted on the server, then saved again to exercise editing a row that no
        // longer exists.
        api.deleteTes(text(api.getTesUrin().execute().body().getResult().get(0).getId_tes())).execute();
        form.edit(null);
        settle();
        answerWithErrors();
        EditTesUrin failed = Robolectric.buildActivity(EditTesUrin.class, form.getIntent()).setup().get();
        settle();
        // A form opened while calls fail is expected to leave nama empty.
        assertEquals("", shown(failed, R.id.nama));
    }

    @Test
    public void rowDeleteRemovesTheRecord() throws Exception {
        tesUrin("Rudi");
        tesUrin("Sinta");
        MainActivity main = mainAs("bnn");
        row(urinTab(main, 2), 0, R.id.hapus).performClick();
        waitForToast("Berhasil Hapus");
        // Once Rudi's row is deleted, only Sinta's remains in the same nama (nomor_induk) form,
        // both in rows() and on the urin tab.
        assertEquals("Sinta (77)", shown(row(rows(main, 1), 0, R.id.nama), R.id.nama));
        assertEquals("Sinta (77)", shown(row(urinTab(main, 1), 0, R.id.nama), R.id.nama));
    }
}
