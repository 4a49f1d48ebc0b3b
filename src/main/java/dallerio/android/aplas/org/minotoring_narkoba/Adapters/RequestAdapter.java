/*
 * Binds Request records to list_request rows, showing the title, the description and the user's
 * name beside the user's photo in a circular image. Each row's cek button calls delRequest with
 * the request id. When the server reports "success", the row is removed and the list is redrawn.
 * This adapter has no edit mode and no setData or setFilter, so it shows the list it was
 * constructed with, minus the rows it has removed.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Adapters;

import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelRequest;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Request;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.MyViewHolder>
{
    /**
     * Assigned anew on each cek click instead of in the constructor.
     */
    ApiInterface apiInterface;
    private Context context;
    private List<Request> mData;
    RequestManager glide;

    public RequestAdapter(Context context, List<Request> mData)
    {
        this.context = context;
        this.mData = mData;
        this.glide = Glide.with(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.list_request, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        holder.judul.setText(mData.get(position).getJudul_req());
        holder.desc.setText(mData.get(position).getDeskripsi_req());
        holder.nama.setText(mData.get(position).getNama());
        // An empty foto name shows the bundled agenda icon; any other value is loaded from the
        // foto_user folder into the circular view.
        if (!"".equals(mData.get(position).getFoto()))
        {
            Glide.with(holder.itemView.getContext())
                    .load("http://media-server.example/foto_user/"+mData.get(position).getFoto())
                    .into(holder.post);
        }
        else
        {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_view_agenda_black_24dp)
                    .into(holder.post);
        }

        // The cek listener is set on every row, with no mode check.
        holder.cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                apiInterface = ApiClient.getClient().create(ApiInterface.class);
                // The request id is passed to delRequest as it is, without the multipart wrapping
                // the other adapters use.
                apiInterface.delRequest(mData.get(position).getId_request()).enqueue(new Callback<PostPutDelRequest>() {
                    @Override
                    public void onResponse(Call<PostPutDelRequest> call, Response<PostPutDelRequest> response)
                    {
                        // Only an HTTP success whose status equals "success" shows a Toast and
                        // removes the row; any other response shows nothing.
                        if (response.isSuccessful() && response.body().getStatus().equals("success"))
                        {
                            Toast.makeText(context, "Data berhasil dihapus", Toast.LENGTH_SHORT).show();
                            // Removes the entry at the position captured when the row was bound,
                            // then rebinds all rows.
                            mData.remove(position);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<PostPutDelRequest> call, Throwable t) {
                        // Transport errors such as a lost connection produce the only failure
                        // message in this adapter.
                        Toast.makeText(context, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks each row view up once per inflated row; post is a CircleImageView, which shows the
     * user photo cropped to a circle.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView nama, judul, desc;
        ImageButton cek;
        CircleImageView post;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            nama = itemView.findViewById(R.id.nama);
            judul =  itemView.findViewById(R.id.judul);
            desc =  itemView.findViewById(R.id.desc);
            cek = itemView.findViewById(R.id.oke);
            post =  itemView.findViewById(R.id.post_pic);
        }
    }

}
