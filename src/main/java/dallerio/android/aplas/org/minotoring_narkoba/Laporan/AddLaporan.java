/*
 * Lets the user fill a laporan form, pick two images and send everything through
 * ApiInterface.postLaporan. pilih and pilihKtp start the same picker with different request codes.
 * onActivityResult uses that code to choose between foto and fotoKtp and the matching preview.
 * simpan builds the API client, sends the nine text fields with both images, and returns to
 * MainActivity on "success".
 */
package dallerio.android.aplas.org.minotoring_narkoba.Laporan;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.image;
import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;

import dallerio.android.aplas.org.minotoring_narkoba.MainActivity;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelLaporan;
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
 * Form that posts a new laporan with two picked images: the case photo ("foto") and the
 * reporter's KTP photo ("foto_ktp").
 */
public class AddLaporan extends AppCompatActivity {
    /**
     * These codes tell the two pickers' results apart in onActivityResult, so they must differ.
     */
    static final int PICK_FOTO = 1;
    static final int PICK_KTP = 2;
    ApiInterface mApiInterface;
    Toolbar toolbar;
    EditText etKasus, etTerlapor, etPelapor, etAlamat, etKecamatan, etKelurahan, etKota, etProvinsi, etTgl;
    ImageView img, ktp;
    /**
     * Each stays null until its own picker returns an image.
     */
    Uri foto, fotoKtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Tambah Laporan");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etKasus = (EditText) findViewById(R.id.kasus);
        etTerlapor = (EditText) findViewById(R.id.terlapor);
        etPelapor = (EditText) findViewById(R.id.pelapor);
        etAlamat = (EditText) findViewById(R.id.alamat);
        etKecamatan = (EditText) findViewById(R.id.kecamatan);
        etKelurahan = (EditText) findViewById(R.id.kelurahan);
        etKota = (EditText) findViewById(R.id.kota);
        etProvinsi = (EditText) findViewById(R.id.provinsi);
        etTgl = (EditText) findViewById(R.id.tgl);
        img = (ImageView) findViewById(R.id.img);
        ktp = (ImageView) findViewById(R.id.ktp);
    }

    public void pilih(View view) {
        UploadUtility.pickImage(this, PICK_FOTO);
    }

    public void pilihKtp(View view) {
        UploadUtility.pickImage(this, PICK_KTP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, returns early, so a previous image and its
        // preview are kept.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // For example, a result with code 2 from pilihKtp sets fotoKtp and the ktp preview. Codes
        // other than 1 and 2 change nothing.
        if (requestCode == PICK_FOTO) {
            foto = data.getData();
            img.setImageURI(foto);
        } else if (requestCode == PICK_KTP) {
            fotoKtp = data.getData();
            ktp.setImageURI(fotoKtp);
        }
    }

    public void simpan(View view) {
        // The client is created here rather than in onCreate, so a new one is built on each simpan
        // press.
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // terlapor is passed before kasus, unlike the field order in onCreate, because arguments
        // must follow postLaporan's parameter order. The two image parts go last, named "foto" and
        // "foto_ktp".
        mApiInterface.postLaporan(text(etTerlapor), text(etKasus), text(etPelapor), text(etAlamat), text(etKecamatan),
                text(etKelurahan), text(etKota), text(etProvinsi), text(etTgl),
                image(this, "foto", foto), image(this, "foto_ktp", fotoKtp)).enqueue(new Callback<PostPutDelLaporan>() {
            @Override
            public void onResponse(Call<PostPutDelLaporan> call, Response<PostPutDelLaporan> response) {
                // Success is judged only by the body's status field.
                if (response.body().getStatus().equals("success")) {
                    Toast.makeText(getApplicationContext(), "Laporan berhasil ditambahkan !", Toast.LENGTH_SHORT).show();
                    // Returns to MainActivity and closes the form, so pressing back does not
                    // reopen it.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Gagal menyimpan laporan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostPutDelLaporan> call, Throwable t) {
                // No response arrived; the entered fields and picked images stay for another try.
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
