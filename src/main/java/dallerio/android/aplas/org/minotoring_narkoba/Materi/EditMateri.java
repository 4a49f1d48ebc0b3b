/*
 * Reuses AddMateri's form to change an existing materi. Its fields are filled from intent extras
 * rather than fetched. simpan sends to editMateri, or to editMateriFoto when a new image was
 * picked, with the "id" extra naming the record.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Materi;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.image;
import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;

import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelMateri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * The materi form filled from the extras MateriAdapter passes; saving sends the new image only
 * when one was picked.
 */
public class EditMateri extends AddMateri {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the "Tambah Materi" title set by the parent.
        getSupportActionBar().setTitle("Edit Materi");
        Intent intent = getIntent();
        etJudul.setText(intent.getStringExtra("judul"));
        etDeskripsi.setText(intent.getStringExtra("deskripsi"));
        etLink.setText(intent.getStringExtra("link"));
        // For a non-video kind, the current image is shown from the "path" extra. A video materi's
        // preview is hidden, so nothing is loaded.
        if (!jenis.equals("video")) {
            Glide.with(this).load(intent.getStringExtra("path")).into(img);
        }
    }

    @Override
    String jenis() {
        // Reads the kind from "jenis" instead of "status". AddMateri.onCreate calls this method,
        // so it must not depend on anything set later in onCreate.
        return getIntent().getStringExtra("jenis");
    }

    @Override
    public void simpan(View view) {
        RequestBody id = text(getIntent().getStringExtra("id"));
        // foto stays null until a new image is picked, so the null branch keeps the stored image
        // and sends no image part.
        Call<PostPutDelMateri> call = foto == null
                ? mApiInterface.editMateri(id, text(jenis), text(etJudul), text(etLink), text(etDeskripsi))
                : mApiInterface.editMateriFoto(id, text(jenis), text(etJudul), text(etLink), image(this, "foto", foto), text(etDeskripsi));
        call.enqueue(selesai("Materi berhasil diubah !"));
    }
}
