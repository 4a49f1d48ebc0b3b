/*
 * Lists the newest materials in a RecyclerView, driven by a count passed in the "jml" intent
 * extra. A count of zero or less shows a text message and makes no request. Otherwise the same
 * count string is posted to getMateriJml. When a successful response arrives, the returned list
 * goes into a MateriAdapter in "edit" mode for Polisi, BNM or Guru logins and in "lihat" mode for
 * everyone else.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import dallerio.android.aplas.org.minotoring_narkoba.Adapters.MateriAdapter;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Materi;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TampilNotif extends AppCompatActivity {
RecyclerView recyclerView;
    MateriAdapter materiAdapter;
    ApiInterface apiInterface;
    List<Materi> listMateri = new ArrayList<>();
    Toolbar toolbar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tampil_notif);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Notifikasi");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        recyclerView = findViewById(R.id.recy_feed);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        Intent intt = getIntent();
        // The "jml" extra must be a decimal integer string. parseInt throws NumberFormatException
        // if it is absent or non-numeric. For example, "3" takes the request branch and "0" shows
        // the empty message.
        int jml_materi = Integer.parseInt(intt.getStringExtra("jml"));
        if(jml_materi <= 0){
            TextView tvnotif = (TextView) findViewById(R.id.ntf);
            tvnotif.setText("Belum ada Materi Baru :(");
        }else{
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // parseInt has already succeeded at this point, so the string is non-empty and the
            // ternary always sends the extra's own text as a form-data part.
            RequestBody mno = MultipartBody.create(MediaType.parse("multipart/form-data"), intt.getStringExtra("jml").isEmpty() ? "" : intt.getStringExtra("jml"));

            Call<PostPutDelMateri> call = apiInterface.getMateriJml(mno);
            call.enqueue(new Callback<PostPutDelMateri>() {
                @Override
                public void onResponse(Call<PostPutDelMateri> call, Response<PostPutDelMateri> response) {
                    // A non-2xx reply returns silently, leaving the recycler without an adapter
                    // and showing no message.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // Replaces the initially empty list with the server's list, and
                    // response.body() is dereferenced without a null check.
                    listMateri = response.body().getResult();

                    // The three role flags come from SaveSharedPreferences, which login sets. Any
                    // one of them switches the adapter into edit mode.
                    if (SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext())) {
                        materiAdapter = new MateriAdapter(TampilNotif.this, listMateri, "edit");
                    } else {
                        materiAdapter = new MateriAdapter(TampilNotif.this, listMateri, "lihat");
                    }

                    recyclerView.setAdapter(materiAdapter);
                }

                @Override
                public void onFailure(Call<PostPutDelMateri> call, Throwable t) {
                    // Called for transport or parsing errors, not for HTTP error codes, which
                    // onResponse handles.
                    Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }
}
