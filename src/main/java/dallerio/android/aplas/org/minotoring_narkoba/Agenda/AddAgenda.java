/*
 * Lets the user fill an agenda form, pick one image and send everything through
 * ApiInterface.postAgenda. onCreate binds the nine text fields, the preview and the API client.
 * pilih starts the picker, and onActivityResult keeps the picked Uri in foto and previews it.
 * simpan sends the fields with the image, and selesai builds the callback that EditAgenda also
 * uses when it reuses these fields and overrides simpan.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Agenda;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.image;
import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;

import dallerio.android.aplas.org.minotoring_narkoba.MainActivity;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelAgenda;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form that posts a new agenda with the picked image as its "foto".
 */
public class AddAgenda extends AppCompatActivity {
    /**
     * Created in onCreate and used by simpan here and by EditAgenda's loading and saving, so it
     * must exist before either runs.
     */
    ApiInterface mApiInterface;
    Toolbar toolbar;
    EditText etNama, etTgl, etAlamat, etKecamatan, etKelurahan, etKota, etProvinsi, etDeskripsi, etPemateri;
    ImageView img;
    /**
     * Null until an image is picked; EditAgenda reads null as keeping the current image.
     */
    Uri foto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set on the Toolbar before setSupportActionBar; EditAgenda changes it
        // afterwards through the action bar.
        toolbar.setTitle("Tambah Agenda");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etNama = (EditText) findViewById(R.id.nama_event);
        etTgl = (EditText) findViewById(R.id.tgl);
        etAlamat = (EditText) findViewById(R.id.alamat);
        etKecamatan = (EditText) findViewById(R.id.kecamatan);
        etKelurahan = (EditText) findViewById(R.id.kelurahan);
        etKota = (EditText) findViewById(R.id.kota);
        etProvinsi = (EditText) findViewById(R.id.provinsi);
        etDeskripsi = (EditText) findViewById(R.id.deskripsi);
        etPemateri = (EditText) findViewById(R.id.pemateri);
        img = (ImageView) findViewById(R.id.img);
        // Built at the end of onCreate, so EditAgenda, which calls this method first, can use it
        // as soon as super.onCreate returns.
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Request code 1 is passed to the picker, but onActivityResult takes any OK result without
     * checking the code.
     */
    public void pilih(View view) {
        UploadUtility.pickImage(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no result Intent, keeps the previous foto and preview.
        if (resultCode == RESULT_OK && data != null) {
            foto = data.getData();
            img.setImageURI(foto);
        }
    }

    public void simpan(View view) {
        // Arguments are matched to postAgenda's parameters by position, with the image part named
        // "foto" placed before pemateri. foto is whatever onActivityResult last stored, or null
        // when no image was picked.
        mApiInterface.postAgenda(text(etNama), text(etTgl), text(etAlamat), text(etKecamatan), text(etKelurahan),
                text(etKota), text(etProvinsi), text(etDeskripsi), image(this, "foto", foto), text(etPemateri))
                .enqueue(selesai("Agenda berhasil ditambahkan !"));
    }

    /**
     * On "success" shows the message and goes back to MainActivity; the form stays open otherwise.
     */
    Callback<PostPutDelAgenda> selesai(final String pesan) {
        return new Callback<PostPutDelAgenda>() {
            @Override
            public void onResponse(Call<PostPutDelAgenda> call, Response<PostPutDelAgenda> response) {
                // The outcome is read from the body's status field alone.
                if (response.body().getStatus().equals("success")) {
                    Toast.makeText(getApplicationContext(), pesan, Toast.LENGTH_SHORT).show();
                    // Opens MainActivity and finishes this form, so pressing back does not return
                    // to the sent form.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Gagal menyimpan agenda", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostPutDelAgenda> call, Throwable t) {
                // No response arrived, so the fields and foto stay as they were and the user can
                // press simpan again.
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
