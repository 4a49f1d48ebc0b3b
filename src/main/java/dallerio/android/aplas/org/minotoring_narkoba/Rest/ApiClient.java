package dallerio.android.aplas.org.minotoring_narkoba.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. The server's address is read on every call from the
 * system property "api.url", so runs and tests can point the app at another server.
 */
public class ApiClient {
    public static final String BASE_URL = "http://monitoring.example/api/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
