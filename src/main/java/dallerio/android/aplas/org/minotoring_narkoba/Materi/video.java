/*
 * Shows the detail screen for one learning material, filling the title, posting date, description
 * and link labels from the extras of the Intent that started it. The "jenis" extra then picks the
 * media shown. With "video", the link is placed in an iframe and the generated HTML is loaded into
 * a WebView with JavaScript on. With "gambar", an ImageView is filled by Glide from the "path"
 * extra, or from a built-in drawable when that path is empty.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Materi;

import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

public class video extends AppCompatActivity {

    private VideoView mVideoView;
    private TextView mBufferingTextView;
    private Uri video;

    private int mCurrentPosition = 0;
    private static final String PLAYBACK_TIME = "play_time";
    Toolbar toolbar;
    TextView judul,
            tgl,link,desc;
    ApiInterface apiInterface;
    public ProgressDialog pDialog;
    private String videoPath;




    public static final int REQUEST_PICK_VIDEO = 3;
    private Button uploadVideo;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Detail Materi");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        judul = (TextView) findViewById(R.id.judul);
        link = (TextView) findViewById(R.id.link);
        tgl = (TextView) findViewById(R.id.tgl);
        desc = (TextView) findViewById(R.id.desc);



        Intent intent = getIntent();
        judul.setText(intent.getStringExtra("judul"));
        tgl.setText("Diposting pada "+intent.getStringExtra("tgl"));
        desc.setText(intent.getStringExtra("deskripsi"));
        link.setText("Link : "+intent.getStringExtra("link"));

        // The caller must put a "jenis" extra in the Intent, because calling equals on a missing
        // extra fails. Any value other than "video" or "gambar" makes neither media view visible
        // here.
        if(intent.getStringExtra("jenis").equals("video")){
            // the link is escaped so it cannot break out of the src attribute
            String html = "<html><body>Video From YouTube<br><iframe width=device-width " +
                    "src=\"" +
                    TextUtils.htmlEncode(String.valueOf(intent.getStringExtra("link")))+"\"" +
                    " frameborder=\"0\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe></body></html>";
            WebView web = (WebView) findViewById(R.id.videoview);
            web.setVisibility(View.VISIBLE);
            // Returning false keeps every navigation inside this WebView, so links opened from the
            // page are not handed to another app.
            web.setWebViewClient(new WebViewClient(){
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            // Scripts inside the embedded iframe page can run only with JavaScript enabled, so it
            // is switched on before the HTML is loaded.
            web.getSettings().setJavaScriptEnabled(true);
            // The HTML is passed inline as a string, so nothing is fetched for the outer page;
            // only the iframe source is requested.
            web.loadData(html, "text/html", "utf-8");
        }
        else if(intent.getStringExtra("jenis").equals("gambar")){
            ImageView img = (ImageView) findViewById(R.id.img);
            img.setVisibility(View.VISIBLE);
            // A null path is not equal to "", so it takes this branch and goes to Glide; only an
            // exact empty string falls back to the drawable.
            if(!"".equals(intent.getStringExtra("path"))){
                Glide.with(getApplicationContext())
                        .load(intent.getStringExtra("path"))
                        .into(img);
            }else {
                Glide.with(getApplicationContext())
                        .load(R.drawable.ic_library_books_black_24dp)
                        .into(img);
            }
        }

    }
}
