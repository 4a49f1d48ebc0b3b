/*
 * Shows a menu screen with a toolbar whose two click handlers both open AddMateri, each passing a
 * "status" extra of "video" or "gambar" to tell it which kind of material was chosen.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import dallerio.android.aplas.org.minotoring_narkoba.Materi.AddMateri;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class MenuPilihMateri extends AppCompatActivity {
Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_pilih_materi);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Pilih Menu Materi");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Takes a View so the layout can bind it as an onClick handler; the view argument itself is
     * not read.
     */
    public void video(View view){
        Intent intent = new Intent(this, AddMateri.class);
        intent.putExtra("status","video");
        startActivity(intent);
    }
    public void gambar(View view){
        Intent intent = new Intent(this, AddMateri.class);
        intent.putExtra("status","gambar");
        startActivity(intent);
    }
}
