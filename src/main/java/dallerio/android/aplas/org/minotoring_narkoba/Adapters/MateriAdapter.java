/*
 * Binds Materi records to list_materi rows and picks each row picture by the jenis field. A
 * "video" item shows the thumbnail for the YouTube id found in its link, and a "gambar" item shows
 * its foto from the server or a bundled icon. In "edit" mode the delete button sends a multipart
 * delMateri request and starts MainActivity on "success", and the update button opens EditMateri
 * with the item's fields. In "lihat" mode both buttons are hidden. Tapping a row in any mode opens
 * the video screen with the same fields. setData refills the current list in place, while
 * setFilter swaps in a new one.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Adapters;

import dallerio.android.aplas.org.minotoring_narkoba.MainActivity;
import dallerio.android.aplas.org.minotoring_narkoba.Materi.EditMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Materi.video;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Materi;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelMateri;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MateriAdapter extends RecyclerView.Adapter<MateriAdapter.MyViewHolder>
{
    private Context context;
    private List<Materi> mData;
    RequestManager glide;
    /**
     * Holds "edit", "lihat" or another value; it is compared with equals on each bind, so it must
     * not be null.
     */
    String edit;

    public MateriAdapter(Context context, List<Materi> mData, String edit)
    {
        this.context = context;
        this.mData = mData;
        this.glide = Glide.with(context);
        this.edit = edit;
    }

    /**
     * Replaces the contents of the current list object, then rebinds every row.
     */
    public void setData (List<Materi> materi)
    {
        mData.clear();
        mData.addAll(materi);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.list_materi, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        holder.judul.setText(mData.get(position).getJudul());
        // Prefixes the date; a tgl of T displays as "Diposting pada T".
        holder.tgl.setText("Diposting pada "+mData.get(position).getTgl());
        holder.link.setText("Link : "+mData.get(position).getLink());
        holder.desc.setText(mData.get(position).getDeskripsi());

        // path is built for every item, whatever its jenis, and is passed to EditMateri and to
        // video under the key "path"; it is final so the click listeners can capture it.
        final String path = "http://media-server.example/foto_materi/"+mData.get(position).getFoto();
        // jenis is lowercased before the comparison, so "Video" and "VIDEO" both match; getJenis
        // must not return null here.
        if (mData.get(position).getJenis().toLowerCase().equals("video")) {
            // An empty link shows the bundled video icon; a non-empty link is searched for a video
            // id.
            if (!"".equals(mData.get(position).getLink())) {
                // extracts the YouTube video id from the link to load its thumbnail
                String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
                Matcher matcher = Pattern.compile(pattern).matcher(mData.get(position).getLink());
                // If no id is found, no image request is made for this row.
                if (matcher.find()) {
                    Glide.with(context).load("http://img.youtube.com/vi/" + matcher.group() + "/default.jpg").into(holder.post);
                }
            } else {
                Glide.with(holder.itemView.getContext()).load(R.drawable.ic_video_library_black_24dp).into(holder.post);
            }
        }
        else if (mData.get(position).getJenis().toLowerCase().equals("gambar"))
        {
            // For "gambar", an empty foto name shows the bundled photo icon; any other value is
            // loaded from the foto_materi folder.
            if (!"".equals(mData.get(position).getFoto()))
            {
                Glide.with(context).load("http://media-server.example/foto_materi/"+mData.get(position).getFoto()).into(holder.post);

            }
            else
            {
                Glide.with(holder.itemView.getContext()).load(R.drawable.ic_photo_black_24dp).into(holder.post);
            }
        }

        // Only "edit" wires the two buttons and only "lihat" hides them; any other value does
        // neither.
        if (edit.equals("edit"))
        {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
                    // The materi id is wrapped as a multipart/form-data request body for
                    // delMateri.
                    Call<PostPutDelMateri> postMateri = mApiInterface.delMateri(
                            MultipartBody.create(MediaType.parse("multipart/form-data"), mData.get(position).getId_materi()));
                    postMateri.enqueue(new Callback<PostPutDelMateri>() {
                        @Override
                        public void onResponse(Call<PostPutDelMateri> call, Response<PostPutDelMateri> response) {
                            Log.d("Hapus Materi", response.isSuccessful() ? response.body().getStatus() : response.message());
                            // On "success", this adapter starts MainActivity from its context
                            // instead of removing the row from mData.
                            if (response.isSuccessful() && response.body().getStatus().equals("success")){
                                Toast.makeText(context, "Berhasil Hapus", Toast.LENGTH_SHORT).show();
                                Intent backHome = new Intent(context, MainActivity.class);
                                context.startActivity(backHome);
                            }
                            else
                            {
                                Toast.makeText(context, "Gagal Hapus", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostPutDelMateri> call, Throwable t) {
                            // Transport failures land here; HTTP error codes go to onResponse and
                            // show "Gagal Hapus".
                            Toast.makeText(context, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            holder.update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // EditMateri receives seven extras: id, path, judul, deskripsi, link, jenis
                    // and tgl. The key names must match the ones that screen reads.
                    Intent g = new Intent(v.getContext(), EditMateri.class);
                    g.putExtra("id", mData.get(position).getId_materi());
                    g.putExtra("path", path);
                    g.putExtra("judul", mData.get(position).getJudul());
                    g.putExtra("deskripsi", mData.get(position).getDeskripsi());
                    g.putExtra("link", mData.get(position).getLink());
                    g.putExtra("jenis", mData.get(position).getJenis());
                    g.putExtra("tgl", mData.get(position).getTgl());
                    v.getContext().startActivity(g);
                }
            });
        }
        else if (edit.equals("lihat"))
        {
            holder.delete.setVisibility(View.GONE);
            holder.update.setVisibility(View.GONE);
        }
        // Set on every bind whatever the mode, so every row opens the video screen with the same
        // seven extras that EditMateri receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent glet = new Intent(context, video.class);
                glet.putExtra("id", mData.get(position).getId_materi());
                glet.putExtra("path", path);
                glet.putExtra("judul", mData.get(position).getJudul());
                glet.putExtra("deskripsi", mData.get(position).getDeskripsi());
                glet.putExtra("link", mData.get(position).getLink());
                glet.putExtra("jenis", mData.get(position).getJenis());
                glet.putExtra("tgl", mData.get(position).getTgl());
                context.startActivity(glet);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row views once per inflated row; post is the picture slot that both the thumbnail
     * and the foto branches load into.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView judul, tgl, link, desc;
        ImageButton delete, update;
        ImageView post;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            judul = itemView.findViewById(R.id.judul);
            tgl =  itemView.findViewById(R.id.tgl);
            link =  itemView.findViewById(R.id.link);
            desc =  itemView.findViewById(R.id.desc);
            delete = itemView.findViewById(R.id.hapus);
            update = itemView.findViewById(R.id.update);
            post =  itemView.findViewById(R.id.image);

        }
    }

    /**
     * Assigns a new list copied from the search results, leaving the constructor's list unchanged;
     * later setData calls clear and fill this copy.
     */
    public void setFilter(ArrayList<Materi> listSearch)
    {
        mData = new ArrayList<>();
        mData.addAll(listSearch);
        notifyDataSetChanged();
    }
}
