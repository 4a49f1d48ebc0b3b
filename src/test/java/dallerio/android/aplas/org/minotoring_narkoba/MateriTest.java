/*
 * Drives the materi screens under Robolectric as a guru, bnn and polisi user: adding a video or
 * image materi from the menu, editing a listed one from MainActivity's row button, and deleting
 * one. Each step builds the next activity from the Intent the previous screen started, so screens
 * chain as a user would move through them. Results are then read back through api. Each test keeps
 * a single materi, which is what saved() relies on.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import dallerio.android.aplas.org.minotoring_narkoba.Materi.AddMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Materi.EditMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Materi;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MateriTest extends Harness {

    /**
     * Presses video or gambar on MenuPilihMateri and opens AddMateri with the Intent the menu
     * started. The form therefore gets whatever that Intent carries, and the tests then check
     * which input is hidden for each choice.
     */
    AddMateri addForm(boolean video) throws Exception {
        mainAs("guru");
        MenuPilihMateri menu = Robolectric.buildActivity(MenuPilihMateri.class).setup().get();
        if (video) {
            menu.video(null);
        } else {
            menu.gambar(null);
        }
        return Robolectric.buildActivity(AddMateri.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    Materi saved(AddMateri form, String toast) throws Exception {
        // The toast is reset first so that the toast savedAndBack checks comes from this save and
        // not from an earlier screen.
        ShadowToast.reset();
        form.simpan(null);
        savedAndBack(form, toast);
        // get(0) is the first listed materi; the tests using this never hold more than one.
        return api.getMateri().execute().body().getResult().get(0);
    }

    @Test
    public void addVideoMateriCountsInOtherUsersNotifications() throws Exception {
        String siswa = account("siswa");
        AddMateri form = addForm(true);
        assertEquals(View.GONE, form.findViewById(R.id.pilih).getVisibility());
        type(form, R.id.judul, "Bahaya Narkoba");
        type(form, R.id.deskripsi, "Kenali bahayanya");
        type(form, R.id.link, "https://video.example/bahaya");
        Materi materi = saved(form, "Materi berhasil ditambahkan !");
        assertEquals("video", materi.getJenis());
        assertEquals("https://video.example/bahaya", materi.getLink());
        // The stored date is expected to be today in the yyyy-mm-dd form LocalDate.toString gives.
        assertEquals(LocalDate.now().toString(), materi.getTgl());
        // The siswa account made before the save should count this one new materi, returned as the
        // string "1".
        assertEquals("1", api.getNotif(siswa).execute().body().getResult());
    }

    @Test
    public void addGambarMateriUploadsThePickedImage() throws Exception {
        AddMateri form = addForm(false);
        assertEquals(View.GONE, form.findViewById(R.id.link).getVisibility());
        type(form, R.id.judul, "Poster");
        form.pilih(null);
        // pickImage answers the picker that pilih opened with poster.png, whose name should end up
        // as foto.
        pickImage(form, "poster.png");
        Materi materi = saved(form, "Materi berhasil ditambahkan !");
        assertEquals("gambar", materi.getJenis());
        assertEquals("poster.png", materi.getFoto());
    }

    @Test
    public void editFillsTheFormAndSendsANewImageOnlyWhenPicked() throws Exception {
        materi("gambar", "Poster lama", "Deskripsi lama");
        MainActivity main = mainAs("bnn");
        // rows(main, 1) expects one row; its update button starts the edit form, whose Intent is
        // reused below.
        row(rows(main, 1), 0, R.id.update).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        EditMateri form = Robolectric.buildActivity(EditMateri.class, edit).setup().get();
        assertEquals("Poster lama", shown(form, R.id.judul));
        assertEquals("Deskripsi lama", shown(form, R.id.deskripsi));
        type(form, R.id.judul, "Poster baru");
        Materi materi = saved(form, "Materi berhasil diubah !");
        assertEquals("Poster baru", materi.getJudul());
        // No image was picked, so the stored foto is expected to stay empty.
        assertEquals("", materi.getFoto());

        // A fresh EditMateri from the same Intent starts again from the intent's data, so this
        // save tests only the picked-image path.
        form = Robolectric.buildActivity(EditMateri.class, edit).setup().get();
        form.pilih(null);
        pickImage(form, "baru.png");
        assertEquals("baru.png", saved(form, "Materi berhasil diubah !").getFoto());
    }

    @Test
    public void deleteRemovesTheRow() throws Exception {
        materi("video", "Bahaya Narkoba", "Kenali bahayanya");
        MainActivity main = mainAs("polisi");
        row(rows(main, 1), 0, R.id.hapus).performClick();
        waitForToast("Berhasil Hapus");
        // After deleting, the screen starts MainActivity again; built from that Intent, it must
        // show zero rows.
        Intent back = shadowOf(main).getNextStartedActivity();
        rows(Robolectric.buildActivity(MainActivity.class, back).setup().get(), 0);
    }
}
