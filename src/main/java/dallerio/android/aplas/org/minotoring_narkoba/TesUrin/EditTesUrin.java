/*
 * Loads one urine-test record by the id passed in the launching Intent, fills the edit form with
 * it, and sends the edited values back. onCreate binds the views, then asks tesurinId for the
 * record. When the reply succeeds, it copies the first result into the text fields and selects the
 * matching spinner entries, using capital to turn the stored role into the spinner's label form.
 * edit, run from a click, checks that no text field is empty and posts the values through
 * editTestUrin under the same id.
 */
package dallerio.android.aplas.org.minotoring_narkoba.TesUrin;

import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelTesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.Model.TesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditTesUrin extends AppCompatActivity {
    Toolbar toolbar;
    Spinner hasil;
    Spinner role;
    EditText etNama,etInduk,etInstitusi,etAlamat,etKelurahan,etKecamatan,etKota,etProvinsi;
    /**
     * Created in onCreate for the initial fetch. edit builds a fresh one again on each click.
     */
    ApiInterface mApiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tes_urin);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Data Tes Urin");
        setSupportActionBar(toolbar);
        // This must follow setSupportActionBar, or getSupportActionBar has no toolbar to return.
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
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Intent i = getIntent();
        // The launching Intent must carry the "id" extra. A null id makes RequestBody.create fail
        // before any request is made.
        String id_tes = i.getStringExtra("id");
        // tesurinId is a multipart endpoint, so the plain id string is first wrapped as a part
        // body.
        RequestBody IDTEST = RequestBody.create(MediaType.parse("image/jpg"), id_tes);
        mApiInterface.tesurinId(IDTEST).enqueue(new Callback<PostPutDelTesUrin>() {
            @Override
            public void onResponse(Call<PostPutDelTesUrin> call, Response<PostPutDelTesUrin> response) {
                // Until this reply fills the fields they stay empty, so clicking edit before then
                // is rejected by the empty-field check. A non-success reply leaves the form blank
                // and shows nothing.
                if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                    // Only the first record is used. An empty result list makes get(0) throw.
                    List<TesUrin> list = response.body().getResult();
                    etAlamat.setText(list.get(0).getAlamat().toString());
                    etInstitusi.setText(list.get(0).getInstitusi().toString());
                    etKecamatan.setText(list.get(0).getKecamatan().toString());
                    etKelurahan.setText(list.get(0).getKelurahan().toString());
                    etKota.setText(list.get(0).getKota().toString());
                    etNama.setText(list.get(0).getNama().toString());
                    etProvinsi.setText(list.get(0).getProvinsi().toString());
                    etInduk.setText(list.get(0).getNomor_induk().toString());
                    // Roles are sent lower-cased on save, so capital raises each word's first
                    // letter before getPosition looks for an equal spinner entry. For example,
                    // "abc def" becomes "Abc Def".
                    role.setSelection(((ArrayAdapter) role.getAdapter()).getPosition(capital(list.get(0).getRole())));
                    // hasil is matched exactly as stored, with no change of case.
                    hasil.setSelection(((ArrayAdapter) hasil.getAdapter()).getPosition(list.get(0).getHasil()));
                }
            }

            @Override
            public void onFailure(Call<PostPutDelTesUrin> call, Throwable t) {
                // A failed load leaves every field empty.
                Toast.makeText(EditTesUrin.this, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Upper-cases the first letter of each word, split on single whitespace characters, and leaves
     * the rest unchanged. For example, "ab cD" becomes "Ab CD". An empty string, a leading space
     * or two adjacent spaces each produce an empty word, and substring(0,1) then throws. Null
     * input throws as well.
     */
    public static String capital(String txt) {

        // Split the string into words
        String words[] = txt.split("\\s");

        String capitalizeWord = "";
        for(String w:words){
            String first = w.substring(0,1);
            String afterfirst = w.substring(1);
            // Every word, including the last, is followed by one space.
            capitalizeWord += first.toUpperCase() + afterfirst + " ";
        }
        // trim removes the trailing space left by the final loop pass.
        return capitalizeWord.trim();
    }
    /**
     * Runs from a click. It checks that no text field is empty and then posts the current form
     * values.
     */
    public void edit(View v){
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Whitespace-only text passes this check, and the spinners are not checked at all.
        if (etAlamat.getText().toString().isEmpty() || etInduk.getText().toString().isEmpty() || etInstitusi.getText().toString().isEmpty()
                || etKecamatan.getText().toString().isEmpty() || etKelurahan.getText().toString().isEmpty() || etKota.getText().toString().isEmpty()
                || etProvinsi.getText().toString().isEmpty() || etKota.getText().toString().isEmpty() || etNama.getText().toString().isEmpty()) {
            Toast.makeText(EditTesUrin.this, "Lengkapi Data Tes Urin !", Toast.LENGTH_SHORT).show();
        } else {
            // Reuses the same id extra that loaded the record, so the update targets that record.
            Intent i = getIntent();
            String id_tes = i.getStringExtra("id");
            // Unlike postTestUrin, no penginput is sent. id_tes goes first, and role is
            // lower-cased as on creation.
            mApiInterface.editTestUrin(id_tes, etNama.getText().toString(), etInduk.getText().toString(), etInstitusi.getText().toString(),
                    role.getSelectedItem().toString().toLowerCase(), etAlamat.getText().toString(),
                    etKecamatan.getText().toString(), etKelurahan.getText().toString(), etKota.getText().toString(), etProvinsi.getText().toString(),
                    hasil.getSelectedItem().toString()).enqueue(new Callback<PostPutDelTesUrin>() {
                @Override
                public void onResponse(Call<PostPutDelTesUrin> call, Response<PostPutDelTesUrin> response) {
                    // Success needs an HTTP 2xx code and a body status of "success".
                    if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                        Toast.makeText(EditTesUrin.this, "Data tes urin berhasil diedit !", Toast.LENGTH_SHORT).show();
                    } else {
                        // A rejected edit is only logged, with no toast, so the user sees no
                        // message.
                        Log.e("error", response.isSuccessful() ? response.body().getStatus() : response.errorBody().toString());
                    }
                }

                @Override
                public void onFailure(Call<PostPutDelTesUrin> call, Throwable t) {
                    // Called for network or parsing failures, not for HTTP error codes.
                    Toast.makeText(EditTesUrin.this, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                    Log.d("Edit Test Urin", t.toString());
                }
            });

        }
    }
}
