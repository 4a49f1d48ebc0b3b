/*
 * Collects a new account's details, lets the user attach a photo through the system picker, and
 * posts everything as one multipart request. pilih starts the picker. onActivityResult keeps the
 * returned content URI in foto and previews it. daftar reads every field at the moment it is
 * tapped, wraps each one as a text part, adds the photo part and sends the call asynchronously.
 * The callback then either closes the screen or leaves the form as typed for another try.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.image;
import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;

import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelUser;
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
import android.widget.Spinner;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up form. The role spinner's entry, lower-cased, is the status login.java knows; the photo
 * is optional.
 */
public class register extends AppCompatActivity {
    /**
     * Created afresh on each daftar tap rather than once in onCreate.
     */
    ApiInterface apiInterface;
    Toolbar toolbar;
    EditText etUsername, etPassword, etInduk, etNama, etAlamat, etKelurahan, etKecamatan, etKota, etProvinsi,
            etTempatLahir, etTglLahir, etInstitusi, etEmail, etTelp;
    Spinner role;
    ImageView img;
    /**
     * Content URI of the picked photo. It stays null until a pick succeeds, so image() returns
     * null and the request goes out without a photo part.
     */
    Uri foto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Daftar Akun");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etUsername = (EditText) findViewById(R.id.username);
        etPassword = (EditText) findViewById(R.id.password);
        role = (Spinner) findViewById(R.id.role);
        etInduk = (EditText) findViewById(R.id.nomor_induk);
        etNama = (EditText) findViewById(R.id.nama);
        etAlamat = (EditText) findViewById(R.id.alamat);
        etKelurahan = (EditText) findViewById(R.id.kelurahan);
        etKecamatan = (EditText) findViewById(R.id.kecamatan);
        etKota = (EditText) findViewById(R.id.kota);
        etProvinsi = (EditText) findViewById(R.id.provinsi);
        etTempatLahir = (EditText) findViewById(R.id.t_lahir);
        etTglLahir = (EditText) findViewById(R.id.tgl_lahir);
        etInstitusi = (EditText) findViewById(R.id.institusi);
        etEmail = (EditText) findViewById(R.id.email);
        etTelp = (EditText) findViewById(R.id.no_telp);
        img = (ImageView) findViewById(R.id.img);
    }

    public void pilih(View view) {
        // Request code 1 is the only one this screen starts, which is why onActivityResult below
        // does not check it.
        UploadUtility.pickImage(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves foto and the preview as they were, so an earlier pick is still
        // the one that gets sent.
        if (resultCode == RESULT_OK && data != null) {
            foto = data.getData();
            img.setImageURI(foto);
        }
    }

    public void daftar(View view) {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The arguments must stay in postUser's parameter order. Every part has the same
        // RequestBody type, so swapping two fields would compile and silently send one value in
        // another's place. The role is the spinner entry lower-cased, so an entry shown as Guru is
        // sent as guru.
        apiInterface.postUser(text(etUsername), text(etPassword), text(role.getSelectedItem().toString().toLowerCase()),
                text(etInduk), text(etNama), text(etAlamat), text(etKelurahan), text(etKecamatan), text(etKota),
                text(etProvinsi), text(etTempatLahir), text(etTglLahir), text(etInstitusi), text(etEmail), text(etTelp),
                image(this, "foto", foto)).enqueue(new Callback<PostPutDelUser>() {
            @Override
            public void onResponse(Call<PostPutDelUser> call, Response<PostPutDelUser> response) {
                // Back to the login screen, which started this one.
                if (response.body().getStatus().equals("success")) {
                    Toast.makeText(getApplicationContext(), "Akun berhasil didaftarkan !", Toast.LENGTH_SHORT).show();
                    // Nothing about the session is stored here, so the new account still has to
                    // sign in on the screen below.
                    finish();
                } else {
                    // Any reply status other than "success" keeps the form filled, so the user can
                    // correct it and send again.
                    Toast.makeText(getApplicationContext(), "Gagal mendaftar", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostPutDelUser> call, Throwable t) {
                // Every failed call lands here under the same connection message, whatever the
                // cause.
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
