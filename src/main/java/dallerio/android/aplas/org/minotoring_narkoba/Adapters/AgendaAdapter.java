/*
 * Binds a list of Agenda records to rows of the list_agenda layout in a RecyclerView, filling the
 * text fields and a picture for each row. The edit string given to the constructor picks the row
 * mode. When it equals "edit", the delete button sends a multipart delete request through the
 * Retrofit ApiInterface and drops the row once the server reports "success". In that mode the
 * update button opens EditAgenda with the record id; any other value hides both buttons. setData
 * refills the current list in place, setFilter swaps in a new list, and both then redraw every
 * row.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Adapters;

import dallerio.android.aplas.org.minotoring_narkoba.Agenda.EditAgenda;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Agenda;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelAgenda;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getItemCount and every bind index into the same mData list, so any change to that list must be
 * followed by a notify call for the rows to match it.
 */
public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.MyViewHolder>
{
    private Context context;
    private List<Agenda> mData;
    RequestManager glide;
    /**
     * Mode flag compared with "edit" in onBindViewHolder; it must not be null, because equals is
     * called on it.
     */
    String edit;

    public AgendaAdapter(Context context, List<Agenda> mData, String edit) {
        this.context = context;
        this.mData = mData;
        this.glide = Glide.with(context);
        this.edit = edit;
    }

    /**
     * Clears and refills the current list object instead of replacing the reference, so any other
     * holder of that same list sees the new contents too; notifyDataSetChanged then rebinds all
     * rows.
     */
    public void setData(List<Agenda> agenda) {
        mData.clear();
        mData.addAll(agenda);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView itself adds the row to parent; parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.list_agenda, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        holder.namaEvent.setText(mData.get(position).getNama_event());
        holder.tgl.setText(mData.get(position).getTgl());
        // Joins three fields with comma separators: alamat A, kota K and provinsi P display as "A,
        // K, P".
        holder.alamat.setText(mData.get(position).getAlamat()+", "+mData.get(position).getKota()+", "+mData.get(position).getProvinsi());
        holder.pemateri.setText(mData.get(position).getPemateri());
        holder.deksripsi.setText(mData.get(position).getDeskripsi());
        // An empty foto name falls back to the bundled agenda icon. Any other value is appended to
        // the foto_agenda folder URL and loaded remotely.
        if (!"".equals(mData.get(position).getFoto()))
        {
            Glide.with(holder.itemView.getContext())
                    .load("http://media-server.example/foto_agenda/"+mData.get(position).getFoto())
                    .into(holder.post);
        }
        else
        {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_view_agenda_black_24dp)
                    .into(holder.post);
        }
        // Only the exact string "edit" wires the delete and update buttons; every other value
        // hides both of them.
        if (edit.equals("edit"))
        {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The API proxy is built on each click from ApiClient's Retrofit instance.
                    ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
                    // The record id is wrapped as a request body with media type
                    // multipart/form-data before it is handed to deleteAgenda.
                    Call<PostPutDelAgenda> postAgenda = mApiInterface.deleteAgenda(
                            MultipartBody.create(MediaType.parse("multipart/form-data"), mData.get(position).getId_agenda()));
                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers the callbacks back on the main thread, so the Toasts and list
                    // change below may touch the UI.
                    postAgenda.enqueue(new Callback<PostPutDelAgenda>() {
                        @Override
                        public void onResponse(Call<PostPutDelAgenda> call, Response<PostPutDelAgenda> response) {
                            // Logs the server status on an HTTP success, or the HTTP message
                            // otherwise.
                            Log.d("Edit Laporan", response.isSuccessful() ? response.body().getStatus() : response.message());
                            // The row is removed only when the HTTP call succeeds and the body
                            // status is exactly "success"; an HTTP error code or any other status
                            // shows "Gagal Hapus".
                            if (response.isSuccessful() && response.body().getStatus().equals("success")){
                                Toast.makeText(context, "Berhasil Hapus", Toast.LENGTH_SHORT).show();
                                // Removes by the position captured when this row was bound, then
                                // redraws the whole list.
                                mData.remove(position);
                                notifyDataSetChanged();
                            }
                            else
                            {
                                Toast.makeText(context, "Gagal Hapus", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostPutDelAgenda> call, Throwable t) {
                            // onFailure covers transport problems such as no connection or a
                            // timeout; HTTP error codes arrive in onResponse instead.
                            Toast.makeText(context, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            holder.update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // EditAgenda receives only the record id, under the key "id".
                    Intent g = new Intent(v.getContext(), EditAgenda.class);
                    g.putExtra("id", mData.get(position).getId_agenda());
                    v.getContext().startActivity(g);
                }
            });
        }
        else
        {
            holder.update.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks each child view up once per inflated row, so binding a recycled row does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView namaEvent, tgl, alamat, pemateri, deksripsi;
        ImageButton delete, update;
        ImageView post;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            namaEvent = itemView.findViewById(R.id.event);
            tgl =  itemView.findViewById(R.id.tgl);
            alamat =  itemView.findViewById(R.id.jln);
            pemateri =  itemView.findViewById(R.id.pemateri);
            deksripsi =  itemView.findViewById(R.id.deskripsi);
            delete = itemView.findViewById(R.id.hapus);
            update = itemView.findViewById(R.id.update);
            post = itemView.findViewById(R.id.pic_agenda);
        }
    }

    /**
     * Points mData at a fresh copy of the search results instead of clearing the old list, so the
     * list passed to the constructor keeps its items; later setData calls then clear and fill this
     * copy.
     */
    public void setFilter(ArrayList<Agenda> listSearch)
    {
        mData = new ArrayList<>();
        mData.addAll(listSearch);
        notifyDataSetChanged();
    }

}
