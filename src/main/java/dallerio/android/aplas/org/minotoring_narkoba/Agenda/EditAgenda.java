/*
 * Reuses AddAgenda's form to change an existing agenda. After the parent builds the views and
 * client, it loads the agenda named by the "id" extra and copies its fields into the form. The
 * overridden simpan sends to editAgenda, or to editAgendaFoto when a new image was picked. Both
 * calls use the parent's selesai callback.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Agenda;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.image;
import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;

import dallerio.android.aplas.org.minotoring_narkoba.Model.Agenda;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelAgenda;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The agenda form filled from the record with the "id" extra; saving sends the new image only when
 * one was picked.
 */
public class EditAgenda extends AddAgenda {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it inflates the layout, binds every field and creates
        // mApiInterface, which the next lines use.
        super.onCreate(savedInstanceState);
        // Replaces the "Tambah Agenda" title that the parent set on the toolbar.
        getSupportActionBar().setTitle("Edit Agenda");
        mApiInterface.agendaId(text(getIntent().getStringExtra("id"))).enqueue(new Callback<PostPutDelAgenda>() {
            @Override
            public void onResponse(Call<PostPutDelAgenda> call, Response<PostPutDelAgenda> response) {
                if (response.body().getStatus().equals("success")) {
                    // The query is by id, so only the first agenda in result is read.
                    Agenda agenda = response.body().getResult().get(0);
                    etNama.setText(agenda.getNama_event());
                    etTgl.setText(agenda.getTgl());
                    etAlamat.setText(agenda.getAlamat());
                    etKecamatan.setText(agenda.getKecamatan());
                    etKelurahan.setText(agenda.getKelurahan());
                    etKota.setText(agenda.getKota());
                    etProvinsi.setText(agenda.getProvinsi());
                    etDeskripsi.setText(agenda.getDeskripsi());
                    etPemateri.setText(agenda.getPemateri());
                    // An empty foto name means the agenda has no image, so the preview stays
                    // blank. Otherwise Glide loads the file name appended to a fixed image base
                    // path.
                    if (!"".equals(agenda.getFoto())) {
                        Glide.with(EditAgenda.this)
                                .load("http://media-server.example/foto_agenda/" + agenda.getFoto())
                                .into(img);
                    }
                }
            }

            // A failed load shows no message and leaves the form empty.
            @Override
            public void onFailure(Call<PostPutDelAgenda> call, Throwable t) {
            }
        });
    }

    @Override
    public void simpan(View view) {
        // The same "id" extra that loaded the record identifies it for the update.
        RequestBody id = text(getIntent().getStringExtra("id"));
        // foto is set only by picking in this screen, so null means the stored image stays and the
        // call carries no image part.
        Call<PostPutDelAgenda> call = foto == null
                ? mApiInterface.editAgenda(id, text(etNama), text(etTgl), text(etAlamat), text(etKecamatan),
                        text(etKelurahan), text(etKota), text(etProvinsi), text(etDeskripsi), text(etPemateri))
                : mApiInterface.editAgendaFoto(id, text(etNama), text(etTgl), text(etAlamat), text(etKecamatan),
                        text(etKelurahan), text(etKota), text(etProvinsi), text(etDeskripsi), image(this, "foto", foto), text(etPemateri));
        call.enqueue(selesai("Agenda berhasil diubah !"));
    }
}
