/*
 * Collects one urine-test record from a form and posts it to the server. onCreate inflates the
 * layout and binds the spinners and text fields. tes, run from a click, checks that every text
 * field is filled. It then sends the values, plus the stored current user, through postTestUrin
 * and reports the outcome with a toast or a log line.
 */
package dallerio.android.aplas.org.minotoring_narkoba.TesUrin;

import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelTesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTestUrin extends AppCompatActivity {
    /**
     * Built inside tes on each click rather than in onCreate, so it stays null until the first
     * submission.
     */
    ApiInterface mApiInterface;
    Toolbar toolbar;
    Spinner role;
    EditText etAlamat, etKelurahan, etKecamatan, etKota, etProvinsi, etNama, etInduk, etInstitusi;
    /**
     * The role and hasil spinners are not validated. Their selected items are always sent.
     */
    Spinner hasil;

    /**
     * The views must be bound here before tes runs, because tes reads them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_urin);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Tambah data Tes Urin");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        role = (Spinner) findViewById(R.id.role);
        etAlamat = (EditText) findViewById(R.id.alamat);
        etKelurahan = (EditText) findViewById(R.id.kelurahan);
        etKecamatan = (EditText) findViewById(R.id.kecamatan);
        etKota = (EditText) findViewById(R.id.kota);
        etProvinsi = (EditText) findViewById(R.id.provinsi);
        etNama = (EditText) findViewById(R.id.nama);
        hasil = (Spinner) findViewById(R.id.hasil);
        etInduk = (EditText) findViewById(R.id.nomor_induk);
        etInstitusi = (EditText) findViewById(R.id.institusi);
        etAlamat = (EditText) findViewById(R.id.alamat);
    }

    /**
     * Has the public void (View) shape that an android:onClick layout attribute requires.
     */
    public void tes(View v) {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Any blank text field stops the submit with a toast and no request. Whitespace-only text
        // counts as filled, since isEmpty does not trim.
        if (etAlamat.getText().toString().isEmpty() || etInduk.getText().toString().isEmpty() || etInstitusi.getText().toString().isEmpty()
                || etKecamatan.getText().toString().isEmpty() || etKelurahan.getText().toString().isEmpty() || etKota.getText().toString().isEmpty()
                || etProvinsi.getText().toString().isEmpty() || etKota.getText().toString().isEmpty() || etNama.getText().toString().isEmpty()) {
            Toast.makeText(AddTestUrin.this, "Lengkapi Data Tes Urin !", Toast.LENGTH_SHORT).show();
        } else {
            // The stored user, converted to text, is sent as the penginput field.
            String user = SaveSharedPreferences.getUser(getApplicationContext()).toString();
            // role is lower-cased before sending. EditTesUrin capitalises it back to find the
            // spinner entry. The arguments must follow postTestUrin's parameter order.
            mApiInterface.postTestUrin(etNama.getText().toString(), etInduk.getText().toString(), etInstitusi.getText().toString(),
                    role.getSelectedItem().toString().toLowerCase(), etAlamat.getText().toString(),
                    etKecamatan.getText().toString(), etKelurahan.getText().toString(), etKota.getText().toString(), etProvinsi.getText().toString(),
                    hasil.getSelectedItem().toString(),user).enqueue(new Callback<PostPutDelTesUrin>() {
                // Retrofit delivers these callbacks on Android's main thread, so showing a toast
                // here works.
                @Override
                public void onResponse(Call<PostPutDelTesUrin> call, Response<PostPutDelTesUrin> response) {
                    // Success needs both an HTTP 2xx code and a body whose status equals
                    // "success". The activity stays open with its text after a success.
                    if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                        Toast.makeText(AddTestUrin.this, "Hasil Test Urin berhasil ditambahkan !", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other reply is only logged, with no toast: the status string for a
                        // 2xx reply, otherwise the error body object.
                        Log.e("error", response.isSuccessful() ? response.body().getStatus() : response.errorBody().toString());
                    }

                }

                @Override
                public void onFailure(Call<PostPutDelTesUrin> call, Throwable t) {
                    // Reached on network or parsing failures. HTTP error codes go to onResponse
                    // instead.
                    Toast.makeText(AddTestUrin.this, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                    Log.d("Insert Test Urin", t.toString());
                }
            });

        }
    }
}
