/*
 * Loads the signed-in account once when the screen is created and shows it as labelled text plus a
 * photo. The id stored in SaveSharedPreferences at login selects the record. The first entry of
 * the returned list is formatted line by line, with the five address levels joined by commas.
 * Glide loads either the server photo named by the foto field or a bundled icon when that field is
 * empty.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelUser;
import dallerio.android.aplas.org.minotoring_narkoba.Model.User;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the account of the logged-in user as getUser returns it for the stored id.
 */
public class tampilAkun extends AppCompatActivity {
    ApiInterface mApiInterface;
    Toolbar toolbar;
    TextView akun;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tampil_akun);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Akun");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        akun = (TextView) findViewById(R.id.akun);
        imageView = (ImageView) findViewById(R.id.user);

        // The request starts immediately and its answer is applied whenever it arrives; nothing
        // reloads the data while the screen stays open.
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        mApiInterface.getUser(SaveSharedPreferences.getId(getApplicationContext())).enqueue(new Callback<PostPutDelUser>() {
            @Override
            public void onResponse(Call<PostPutDelUser> call, Response<PostPutDelUser> response) {
                // Only the first element of the result list is shown.
                User user = response.body().getResult().get(0);
                // The role is upper-cased for display, so siswa appears as SISWA, which is the
                // form AccountTest matches.
                akun.setText("Username : " + user.getUsername()
                        + "\nRole : " + user.getRole().toUpperCase()
                        + "\nNomor induk : " + user.getNomor_induk()
                        + "\nNama : " + user.getNama()
                        + "\nAlamat : " + user.getAlamat() + ", " + user.getKelurahan() + ", " + user.getKecamatan()
                        + ", " + user.getKota() + ", " + user.getProvinsi()
                        + "\nTempat, tanggal lahir : " + user.getT_lahir() + ", " + user.getTgl_lahir()
                        + "\nInstitusi : " + user.getInstitusi()
                        + "\nEmail : " + user.getEmail()
                        + "\nNo. telepon : " + user.getNo_telp());
                // An empty foto name shows the bundled icon instead of an image from the server.
                if (!"".equals(user.getFoto())) {
                    // Glide is bound to this activity, so the load follows the activity's
                    // lifecycle.
                    Glide.with(tampilAkun.this)
                            .load("http://monitoring.example/foto_user/" + user.getFoto())
                            .into(imageView);
                } else {
                    Glide.with(tampilAkun.this)
                            .load(R.drawable.ic_view_agenda_black_24dp)
                            .into(imageView);
                }
            }

            @Override
            public void onFailure(Call<PostPutDelUser> call, Throwable t) {
            }
        });
    }
}
