/*
 * Shows TesUrin records in a RecyclerView, one list_tesurin row each. In "edit" mode each row can
 * delete its record through the API or open EditTesUrin for it. Every row is bound from mData by
 * its position, and getItemCount reads the same list. So removing a deleted record, or replacing
 * the list in setFilter, changes what is shown once notifyDataSetChanged redraws the rows.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Adapters;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;

import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelTesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.Model.TesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.R;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.TesUrin.EditTesUrin;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TesUrinAdapter extends RecyclerView.Adapter<TesUrinAdapter.MyViewHolder>
{
    private Context context;
    /**
     * The constructor keeps the caller's own list, so a delete here also removes the record from
     * that list, until setFilter swaps in a copy.
     */
    private List<TesUrin> mData;
    /**
     * Only the exact, case-sensitive value "edit" shows the delete and update buttons; any other
     * string hides them.
     */
    String edit;

    public TesUrinAdapter(Context context, List<TesUrin> mData, String edit) {
        this.context = context;
        this.mData = mData;
        this.edit = edit;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_tesurin, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        // Fields are joined into display lines; for example, nama "A" with nomor_induk "7" shows
        // as "A (7)".
        holder.nama.setText(mData.get(position).getNama()+" ("+mData.get(position).getNomor_induk()+")");
        holder.institusi.setText(mData.get(position).getInstitusi()+", "+mData.get(position).getRole());
        holder.alamat.setText(mData.get(position).getAlamat()+", "+mData.get(position).getKota()+", "+mData.get(position).getProvinsi());
        holder.hasil.setText("Hasil : "+mData.get(position).getHasil());
        // The edit value is fixed for the adapter's life, so every recycled holder takes the same
        // branch, and a button set to GONE is never shown again.
        if (edit.equals("edit"))
        {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
                    // text turns the record's id_tes into the RequestBody that deleteTes takes.
                    Call<PostPutDelTesUrin> deleteTes = mApiInterface.deleteTes(text(mData.get(position).getId_tes()));
                    deleteTes.enqueue(new Callback<PostPutDelTesUrin>() {
                        @Override
                        public void onResponse(Call<PostPutDelTesUrin> call, Response<PostPutDelTesUrin> response) {
                            // The row is dropped only when the HTTP call succeeded and the body's
                            // status is "success". Any other outcome leaves the list unchanged and
                            // shows the failure toast.
                            if (response.isSuccessful() && response.body().getStatus().equals("success")){
                                Toast.makeText(context, "Berhasil Hapus", Toast.LENGTH_SHORT).show();
                                // Removes the item at the position captured when this row was
                                // bound, then redraws every row so the following items shift up.
                                mData.remove(position);
                                notifyDataSetChanged();
                            }
                            else
                            {
                                Toast.makeText(context, "Gagal Hapus", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostPutDelTesUrin> call, Throwable t) {
                            // Retrofit calls onFailure when no HTTP response arrived, such as on a
                            // network error; server error codes reach onResponse instead.
                            Toast.makeText(context, "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            holder.update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent g = new Intent(v.getContext(), EditTesUrin.class);
                    // EditTesUrin receives the record's id_tes under the "id" extra.
                    g.putExtra("id", mData.get(position).getId_tes());
                    v.getContext().startActivity(g);
                }
            });
        }
        else
        {
            // GONE removes both buttons from the layout rather than just hiding them, so they take
            // no space in view-only lists.
            holder.update.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView nama, institusi, alamat, hasil;
        ImageButton delete, update;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            nama = itemView.findViewById(R.id.nama);
            institusi = itemView.findViewById(R.id.institusi);
            alamat = itemView.findViewById(R.id.alamat);
            hasil = itemView.findViewById(R.id.hasil);
            delete = itemView.findViewById(R.id.hapus);
            update = itemView.findViewById(R.id.update);
        }
    }

    /**
     * Replaces the shown list with a new ArrayList holding the search results. Later deletes
     * therefore change this copy, not the list passed to the constructor or listSearch.
     */
    public void setFilter(ArrayList<TesUrin> listSearch)
    {
        mData = new ArrayList<>();
        mData.addAll(listSearch);
        notifyDataSetChanged();
    }
}
