/*
 * Shows notifications by activity name in rows inflated from rv_daftar_notifikasi, and deletes one
 * on the server when its card is tapped. The tap passes the item's id to hapusDataNotif, which
 * builds a Retrofit client and queues the delete request. A success response shows a toast and
 * starts Dashboard. A non-success response or a network failure shows an error toast instead.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.Activity.Dashboard;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasi;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.Respons.RespDataDelete;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerViewNotifikasi extends RecyclerView.Adapter<RecyclerViewNotifikasi.ViewHolder>{

    List<DataNotifikasi> dataku;
    Context context;
    private ApiInterface mApiInterface;



    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvKegiatan;
        public CardView cvMapping;

        public String id;

        public ViewHolder(View view) {
            super(view);
            tvKegiatan = (TextView)view.findViewById(R.id.tvNamaKegiatanNotifikasi);
            cvMapping =(CardView) view.findViewById(R.id.cvKegiatanNotifikasi);
        }
    }

    public RecyclerViewNotifikasi(List<DataNotifikasi> data , Context context){

        this.dataku = data;
        this.context = context;

    }

    @Override
    public RecyclerViewNotifikasi.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_daftar_notifikasi, parent, false);
        return new RecyclerViewNotifikasi.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewNotifikasi.ViewHolder holder, final int position) {
        holder.tvKegiatan.setText(dataku.get(position).getKegiatan().toString());

        holder.cvMapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id comes from the item at the bind-time position, converted to text. A null
                // id throws before any request is made.
                hapusDataNotif(dataku.get(position).getId().toString());

            }
        });
    }


    @Override
    public int getItemCount(){
        return dataku.size();
    }

    /**
     * Creates a fresh ApiInterface from ApiClient on every call and stores it in the field,
     * replacing the earlier one.
     */
    private void hapusDataNotif(String idku) {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The request address is a fixed base path with the notification id appended, passed whole
        // to deleteNotif.
        Call<RespDataDelete> call = mApiInterface.deleteNotif("https://tp4d.example/public/api/skpd/notifikasi/" + idku);
        // enqueue returns at once. On Android, Retrofit delivers onResponse or onFailure later on
        // the main thread, so showing toasts and starting an activity there works.
        call.enqueue(new Callback<RespDataDelete>() {
            @Override
            public void onResponse(Call<RespDataDelete> call, Response<RespDataDelete> response) {

                // isSuccessful covers HTTP codes 200 to 299. Any other status, such as 404 or 500,
                // takes the else branch.
                if (response.isSuccessful())
                {
                    Toast.makeText(context, "Data berhasil dihapus",Toast.LENGTH_SHORT).show();
                    // After a delete, the adapter leaves dataku unchanged and moves the user to
                    // Dashboard instead.
                    Intent back = new Intent(context, Dashboard.class);
                    context.startActivity(back);
                } else {

                    Toast.makeText(context, "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespDataDelete> call, Throwable t) {

                // Runs when no HTTP response arrived, for example on a network error. The
                // throwable's text is shown and also logged.
                Toast.makeText(context, "onFailure" + t, Toast.LENGTH_SHORT).show();
                Log.e("cek3", String.valueOf(t));

            }
        });
    }
}
