/*
 * Lets the user send a material request. onCreate sets up the toolbar and binds the title and
 * description inputs. request(View) must run after that, because it reads both inputs. It sends
 * the stored user id plus the two texts as multipart parts through postRequest. Only a response
 * whose status is "success" shows a confirmation, opens MainActivity and closes this screen; any
 * other response is just logged.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Request;

import dallerio.android.aplas.org.minotoring_narkoba.MainActivity;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelRequest;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestMateri extends AppCompatActivity {
    ApiInterface apiInterface;
    Toolbar toolbar;
    EditText judul,desc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_materi);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Request Materi");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        judul = (EditText) findViewById(R.id.judul);
        desc = (EditText) findViewById(R.id.deskripsi);
    }

    public void request(View view) {
        // A new API proxy is created on each submit rather than once in onCreate.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The user id comes from the saved preferences, so it reflects whoever is stored as logged
        // in at the moment of sending.
        RequestBody id_user = MultipartBody.create(MediaType.parse("multipart/form-data"), SaveSharedPreferences.getId(getApplicationContext()));
        // Empty input is not blocked: an empty title or description is sent as an empty part, and
        // the server decides whether to accept it.
        RequestBody title = MultipartBody.create(MediaType.parse("multipart/form-data"), judul.getText().toString().isEmpty() ? "":judul.getText().toString());
        RequestBody descript = MultipartBody.create(MediaType.parse("multipart/form-data"), !desc.getText().toString().isEmpty() ? desc.getText().toString() : "");
         apiInterface.postRequest(id_user,title,descript).enqueue(new Callback<PostPutDelRequest>() {
             @Override
             public void onResponse(Call<PostPutDelRequest> call, Response<PostPutDelRequest> response) {
                 // Only the exact string "success" counts as accepted. A 2xx response is assumed
                 // to have a body with a status.
                 if(response.isSuccessful() && response.body().getStatus().equals("success")){
                     Toast.makeText(RequestMateri.this, "Request berhasil ditambahkan !", Toast.LENGTH_SHORT).show();
                     Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                     startActivity(intent);
                     finish();
                 }else {
                     // On a 2xx response with another status, that status is logged; otherwise the
                     // error body object is logged. Nothing is shown to the user in either case.
                     Log.e("error", response.isSuccessful() ? response.body().getStatus() : response.errorBody().toString());
                 }
             }

             // A failed call shows a message. The form stays open with its text, so it can be sent
             // again.
             @Override
             public void onFailure(Call<PostPutDelRequest> call, Throwable t) {
                 Toast.makeText(RequestMateri.this, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
             }
         });
    }
}
