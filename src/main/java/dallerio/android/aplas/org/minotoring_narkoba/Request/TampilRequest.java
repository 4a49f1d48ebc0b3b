/*
 * Lists material requests fetched from the server. onCreate sets up the toolbar and a
 * LinearLayoutManager, then makes one asynchronous getRequest call. On a 2xx response, the result
 * list from the shared PostPutDelRequest wrapper goes into a new RequestAdapter attached to the
 * RecyclerView. Errors show nothing, and the list is not reloaded after that single call.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Request;

import dallerio.android.aplas.org.minotoring_narkoba.Adapters.RequestAdapter;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelRequest;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Request;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TampilRequest extends AppCompatActivity {
    ApiInterface apiInterface;
    List<Request> requests;
    RecyclerView recyclerView;
    RequestAdapter requestAdapter;
    Toolbar toolbar;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tampil_request);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("List Request Materi");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recy_feed);
        apiInterface  = ApiClient.getClient().create(ApiInterface.class);

        // The default LinearLayoutManager lays the rows out vertically, one per request.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        apiInterface.getRequest().enqueue(new Callback<PostPutDelRequest>() {
            @Override
            public void onResponse(Call<PostPutDelRequest> call, Response<PostPutDelRequest> response) {
                // A non-2xx response returns early, so no adapter is ever attached and the list
                // stays blank.
                if (!response.isSuccessful()) {
                    return;
                }
                // The list is kept in the requests field, so the adapter and this activity refer
                // to the same List object.
                requests = response.body().getResult();
                requestAdapter = new RequestAdapter(TampilRequest.this,requests);
                recyclerView.setAdapter(requestAdapter);
            }

            // A failed call is ignored: no message appears, and the screen stays empty until it is
            // opened again.
            @Override
            public void onFailure(Call<PostPutDelRequest> call, Throwable t) {

            }
        });
    }
}
