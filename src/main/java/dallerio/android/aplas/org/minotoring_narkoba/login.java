/*
 * Logs a user in against the REST API and records the role in SaveSharedPreferences. onCreate
 * skips the form entirely when an id is already stored. The login button trims both fields and
 * calls doLogin, whose loginUser response supplies a user id and a status string. That id triggers
 * a separate getNama request that saves the display name, while the status is mapped straight to
 * one role flag plus the id before MainActivity opens. The name request is not awaited, so it can
 * finish after this screen is gone.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import dallerio.android.aplas.org.minotoring_narkoba.Model.GetLogin;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class login extends AppCompatActivity {
ApiInterface apiInterface;
EditText etusername, etpassword;
Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etusername = findViewById(R.id.induk);
        etpassword = findViewById(R.id.password);

        // Any id stored by an earlier login counts as a session. finish() removes this screen so
        // Back from MainActivity does not return to the form.
        if(SaveSharedPreferences.getId(getApplicationContext()) != null){
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }


    public void register(View view){
        startActivity(new Intent(this, register.class));
    }

    public void login(View view){
        String username = etusername.getText().toString().trim();
        String password = etpassword.getText().toString().trim();

        // Trimming first means input made only of spaces counts as empty and is rejected without a
        // network call.
        if(!username.isEmpty() && !password.isEmpty()){
            doLogin(username,password);
        }else{
            Toast.makeText(getApplicationContext(), "Isikan username dan password!", Toast.LENGTH_LONG).show();
        }
    }


    private void doLogin(String username,String password){
        // A fresh ApiInterface is built on each attempt and kept in the field so the nested
        // callback can reuse it for getNama.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<GetLogin> call = apiInterface.loginUser(username,password);
        call.enqueue(new Callback<GetLogin>() {
            @Override
            public void onResponse(Call<GetLogin> call, Response<GetLogin> response) {
                if(response.isSuccessful()){
                    GetLogin data = response.body();
                    // The result string serves as the user id: it is the key for the name lookup
                    // and is what setId stores for the recognised roles.
                    String user = data.getResult();

                    // Enqueued without waiting, so the role branch below and the jump to
                    // MainActivity run at once. The name is saved only when this reply arrives,
                    // using the application context, which stays valid after finish().
                    Call<GetLogin> callnama = apiInterface.getNama(user);
                    callnama.enqueue(new Callback<GetLogin>() {
                        @Override
                        public void onResponse(Call<GetLogin> call, Response<GetLogin> response) {
                            if(response.isSuccessful()){
                                GetLogin nama = response.body();
                                String Namauser = nama.getResult();
                                SaveSharedPreferences.setUser(getApplicationContext(), Namauser);
                                Toast.makeText(getApplicationContext(),Namauser,Toast.LENGTH_SHORT).show();
                            }
                        }

                        // A failed name lookup is ignored, and the login still completes without a
                        // stored user name.
                        @Override
                        public void onFailure(Call<GetLogin> call, Throwable t) {

                        }
                    });

//                    Ini untuk menghandle status apa yang login
                    if(data.getStatus().equals("lsm")){
                        Toast.makeText(login.this, "LSM", Toast.LENGTH_SHORT).show();
                        SaveSharedPreferences.setLoggedInLSM(getApplicationContext(),true);
                        SaveSharedPreferences.setId(getApplicationContext(),user);
                    }else if(data.getStatus().equals("bnn")){
                        // The server's "bnn" status is stored through the BNM flag, which
                        // TampilNotif reads to grant edit mode.
                        Toast.makeText(login.this, "BNM", Toast.LENGTH_SHORT).show();
                        SaveSharedPreferences.setLoggedInBNM(getApplicationContext(),true);
                        SaveSharedPreferences.setId(getApplicationContext(),user);
                    }else if(data.getStatus().equals("polisi")){
                        Toast.makeText(login.this, "Polisi", Toast.LENGTH_SHORT).show();
                        SaveSharedPreferences.setLoggedInPolisi(getApplicationContext(),true);
                        SaveSharedPreferences.setId(getApplicationContext(),user);
                    }else if(data.getStatus().equals("masyarakat")){
                        Toast.makeText(login.this, "Masyarakat", Toast.LENGTH_SHORT).show();
                        SaveSharedPreferences.setLoggedInMasyarakat(getApplicationContext(),true);
                        SaveSharedPreferences.setId(getApplicationContext(),user);
                    }else if(data.getStatus().equals("guru")){
                        Toast.makeText(login.this, "Guru", Toast.LENGTH_SHORT).show();
                        SaveSharedPreferences.setLoggedInGuru(getApplicationContext(),true);
                        SaveSharedPreferences.setId(getApplicationContext(),user);
                    }else if(data.getStatus().equals("siswa")){
                        Toast.makeText(login.this, "Siswa", Toast.LENGTH_SHORT).show();
                        SaveSharedPreferences.setLoggedInSiswa(getApplicationContext(),true);
                        SaveSharedPreferences.setId(getApplicationContext(),user);
                    }else if(data.getStatus().equals("keluarga")){
                        Toast.makeText(login.this, "Keluarga", Toast.LENGTH_SHORT).show();
                        // The "keluarga" status maps to the OrangTua flag rather than a flag of
                        // the same name.
                        SaveSharedPreferences.setLoggedInOrangTua(getApplicationContext(),true);
                        SaveSharedPreferences.setId(getApplicationContext(),user);
                    }else{
                        // An unrecognised status stores neither a flag nor an id, and stays on this
                        // screen.
                        Toast.makeText(login.this, "Akun tidak terdaftar !", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Runs for every recognised role.
                    Intent intent = new Intent(login.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    // A non-2xx reply from loginUser is treated as wrong credentials.
                    Toast.makeText(login.this, "Username dan password tidak sesuai", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLogin> call, Throwable t) {
                // Network and parsing failures show the same wrong-credentials message, so the
                // user cannot tell them apart from a rejected password.
                Toast.makeText(login.this, "Username dan password tidak sesuai", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
