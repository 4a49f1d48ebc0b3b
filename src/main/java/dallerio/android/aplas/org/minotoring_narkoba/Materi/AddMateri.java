/*
 * Builds a materi form whose shape depends on the kind returned by jenis(). For "video" the image
 * preview and pick button are hidden and a link is typed. For any other kind the link field is
 * hidden and an image is picked. simpan sends the kind with the fields, through postMateriVideo
 * for "video" and through postMateri with the picked image otherwise. EditMateri changes where the
 * kind comes from by overriding jenis.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Materi;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.image;
import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;

import dallerio.android.aplas.org.minotoring_narkoba.MainActivity;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelMateri;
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
 * Form for a new materi. A "video" materi has a link and no image; a "gambar" materi has a picked
 * image and no link.
 */
public class AddMateri extends AppCompatActivity {
    ApiInterface mApiInterface;
    Toolbar toolbar;
    EditText etJudul, etDeskripsi, etLink;
    ImageView img;
    Uri foto;
    /**
     * Set once in onCreate and read by simpan, so the kind cannot change while the form is open.
     */
    String jenis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materi);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Tambah Materi");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etJudul = (EditText) findViewById(R.id.judul);
        etDeskripsi = (EditText) findViewById(R.id.deskripsi);
        etLink = (EditText) findViewById(R.id.link);
        img = (ImageView) findViewById(R.id.img);
        // jenis() is overridable, so when EditMateri runs this onCreate, the call already reads
        // EditMateri's extra.
        jenis = jenis();
        // Only the exact value "video" selects the link form; every other value, such as "gambar",
        // gets the image form.
        if (jenis.equals("video")) {
            img.setVisibility(View.GONE);
            findViewById(R.id.pilih).setVisibility(View.GONE);
        } else {
            etLink.setVisibility(View.GONE);
        }
        // Built once here and used by every simpan call, including EditMateri's.
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * MenuPilihMateri passes the kind of materi as "status".
     */
    String jenis() {
        return getIntent().getStringExtra("status");
    }

    public void pilih(View view) {
        // Request code 1 is passed, but onActivityResult accepts any OK result that has data.
        UploadUtility.pickImage(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the earlier image and preview.
        if (resultCode == RESULT_OK && data != null) {
            foto = data.getData();
            img.setImageURI(foto);
        }
    }

    public void simpan(View view) {
        // The kind is sent too, so the server gets the same value that chose the form. The image
        // form also sends etLink, the field that form hides.
        Call<PostPutDelMateri> call = jenis.equals("video")
                ? mApiInterface.postMateriVideo(text(jenis), text(etJudul), text(etLink), text(etDeskripsi))
                : mApiInterface.postMateri(text(jenis), text(etJudul), text(etLink), image(this, "foto", foto), text(etDeskripsi));
        call.enqueue(selesai("Materi berhasil ditambahkan !"));
    }

    /**
     * On "success" shows the message and goes back to MainActivity; the form stays open otherwise.
     */
    Callback<PostPutDelMateri> selesai(final String pesan) {
        return new Callback<PostPutDelMateri>() {
            @Override
            public void onResponse(Call<PostPutDelMateri> call, Response<PostPutDelMateri> response) {
                // Only the body's status decides success.
                if (response.body().getStatus().equals("success")) {
                    Toast.makeText(getApplicationContext(), pesan, Toast.LENGTH_SHORT).show();
                    // Returns to MainActivity and finishes, so pressing back does not lead to the
                    // sent form.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Gagal menyimpan materi", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostPutDelMateri> call, Throwable t) {
                // No response arrived; the form keeps its content for another try.
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
