/*
 * Binds Laporan records to list_laporan rows in a RecyclerView, building one sentence from the
 * case's place, date and terlapor fields and loading the case picture. In "edit" mode each row's
 * delete button sends a multipart deleteLaporan request and removes the row when the server
 * answers "success". Any other mode hides only the delete button. In every mode, the identitas
 * button opens a Dialog that loads the foto_ktp image from the server and has a close label that
 * dismisses it. setData refills the current list in place, while setFilter swaps in a new list.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Adapters;

import dallerio.android.aplas.org.minotoring_narkoba.Model.Laporan;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelLaporan;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class LaporanAdapter extends RecyclerView.Adapter<LaporanAdapter.MyViewHolder>
{
    private Context context;
    private List<Laporan> mData;
    RequestManager glide;
    /**
     * Compared with "edit" on every bind, so it must not be null.
     */
    String edit;

    public LaporanAdapter(Context context, List<Laporan> mData, String edit) {
        this.context = context;
        this.mData = mData;
        this.glide = Glide.with(context);
        this.edit = edit;
    }

    /**
     * Keeps the same list object and replaces its contents, then rebinds every row.
     */
    public void setData (List<Laporan> laporan)
    {
        mData.clear();
        mData.addAll(laporan);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.list_laporan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.kasus.setText(mData.get(position).getKasus());
        // Prefixes the pelapor value; a pelapor X displays as "Dilaporkan oleh X".
        holder.pelapor.setText("Dilaporkan oleh "+mData.get(position).getPelapor());
        // Assembles one sentence from five fields: alamat A, kota K, provinsi P, tgl T and
        // terlapor S read "Kasus ini terjadi di A, K, P pada tanggal T dengan tersangka seorang
        // S".
        holder.keterangan.setText("Kasus ini terjadi di "+mData.get(position).getAlamat()+", "+
                mData.get(position).getKota()+", "+mData.get(position).getProvinsi()+
                " pada tanggal "+mData.get(position).getTgl()+" dengan tersangka seorang "+mData.get(position).getTerlapor());
        // An empty foto name shows the bundled agenda icon; any other value is appended to the
        // foto_laporan folder URL.
        if (!"".equals(mData.get(position).getFoto()))
        {
            Glide.with(holder.itemView.getContext())
                    .load("http://media-server.example/foto_laporan/"+mData.get(position).getFoto())
                    .into(holder.post);
        }
        else
        {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_view_agenda_black_24dp)
                    .into(holder.post);
        }
        // Only the delete button depends on the mode here; the update button is never given a
        // listener or hidden by this adapter.
        if (edit.equals("edit"))
        {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
                    // The report id is sent as a multipart/form-data body, the same form the
                    // agenda delete uses.
                    Call<PostPutDelLaporan> postLaporan = mApiInterface.deleteLaporan(
                            MultipartBody.create(MediaType.parse("multipart/form-data"), mData.get(position).getId_laporan()));
                    postLaporan.enqueue(new Callback<PostPutDelLaporan>() {
                        @Override
                        public void onResponse(Call<PostPutDelLaporan> call, Response<PostPutDelLaporan> response) {
                            // Logs the body status on an HTTP success, otherwise the HTTP message.
                            Log.d("Edit Laporan", response.isSuccessful() ? response.body().getStatus() : response.message());
                            // The row is removed only when HTTP succeeds and the status equals
                            // "success"; every other answer shows "Gagal Hapus".
                            if (response.isSuccessful() && response.body().getStatus().equals("success")){
                                Toast.makeText(context, "Berhasil Hapus", Toast.LENGTH_SHORT).show();
                                // Drops the entry at the position captured at bind time and
                                // redraws all rows.
                                mData.remove(position);
                                notifyDataSetChanged();
                            }
                            else
                            {
                                Toast.makeText(context, "Gagal Hapus", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostPutDelLaporan> call, Throwable t) {
                            // Reached on transport errors such as a lost connection, not on HTTP
                            // error codes.
                            Toast.makeText(context, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
        else
        {
            holder.delete.setVisibility(View.GONE);
        }

        // This listener is set on every bind, whatever the edit mode, so the identity photo can
        // always be viewed.
        holder.identitas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Dialog needs a context that can show windows, such as an Activity, so the
                // context given to the adapter must be one.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.image_layout);
                dialog.setTitle("Title");
                ImageView image = (ImageView)dialog.findViewById(R.id.img);
                // Glide fills the dialog image asynchronously, so the dialog can appear before the
                // picture has arrived.
                Glide.with(holder.itemView.getContext())
                        .load("http://media-server.example/foto_ktp/"+mData.get(position).getFoto_ktp())
                        .into(image);
                TextView txtclose =(TextView) dialog.findViewById(R.id.txtclose);
                // The close label is the only dismiss action this code adds to the dialog.
                txtclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // show comes last, so the content view, the image request and the close listener
                // are all in place before the dialog appears.
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row views once per inflated row; post uses the pic_agenda id, the same id the
     * agenda row uses.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView kasus, pelapor, keterangan;
        ImageButton delete, update;
        ImageView post;
        Button identitas;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            kasus = itemView.findViewById(R.id.kasus);
            pelapor =  itemView.findViewById(R.id.pelapor);
            keterangan =  itemView.findViewById(R.id.ket);
            delete = itemView.findViewById(R.id.hapus);
            update = itemView.findViewById(R.id.update);
            identitas =  itemView.findViewById(R.id.identitas);
            post =  itemView.findViewById(R.id.pic_agenda);
        }
    }

    /**
     * Assigns a new list built from the search results, so the constructor's list keeps its items
     * and later setData calls act on this copy.
     */
    public void setFilter(ArrayList<Laporan> listSearch)
    {
        mData = new ArrayList<>();
        mData.addAll(listSearch);
        notifyDataSetChanged();
    }

}
