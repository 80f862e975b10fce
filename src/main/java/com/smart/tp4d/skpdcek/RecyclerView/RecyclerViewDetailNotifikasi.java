/*
 * Binds a list of notification rows into cards, marking a row as new when its notif status is "Y",
 * and lets a tap on a card tell the server that this notification has been read.
 * onCreateViewHolder inflates each card. Each ViewHolder looks up its views and also builds the
 * shared mApi client, so getDataProses can only work once at least one holder has been created.
 * After a successful reply, the hosting DetailNotifikasi activity is started again and the current
 * one is finished with a fade, so the list reloads. A non-2xx reply or a failure only shows a
 * toast.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.button.MaterialButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.Activity.DetailNotifikasi;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailNotifikasi;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailNotifikasi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerViewDetailNotifikasi extends RecyclerView.Adapter<RecyclerViewDetailNotifikasi.ViewHolder> {
    List<DataDetailNotifikasi> data;
    Context context;
    /**
     * Retrofit service used by getDataProses; it stays null until the first ViewHolder is
     * constructed, and each later holder replaces it.
     */
    private ApiInterface mApi;
    /**
     * The list is kept as passed in, so the adapter shows whatever the caller's list holds.
     * context must be the DetailNotifikasi activity, because the success callback casts it to that
     * type.
     */
    public RecyclerViewDetailNotifikasi(List<DataDetailNotifikasi> data, Context context){
        this.data = data;
        this.context = context;


    }
    @Override
    public RecyclerViewDetailNotifikasi.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_detailnotifikasi, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerViewDetailNotifikasi.ViewHolder holder, final int position) {
        // Only the exact string "Y" marks a row as new; null, "y" or "N" all take the plain
        // branch. Both branches set the colour and both visibilities because a recycled holder
        // still carries the previous row's state.
        if (!"Y".equals(data.get(position).getStatusNotif())) {
            holder.cvNotif.setCardBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvNew.setVisibility(View.INVISIBLE);
            holder.gambar.setVisibility(View.INVISIBLE);
        } else {
            holder.cvNotif.setCardBackgroundColor(ContextCompat.getColor(context, R.color.kartuBaru));
            holder.tvNew.setVisibility(View.VISIBLE);
            holder.gambar.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty treats null and "" alike, so a row without kegiatan shows the fallback
        // text instead of throwing.
        if (!TextUtils.isEmpty(data.get(position).getKegiatan())) {
            holder.tvKegiatan.setText("Kegiatan " + data.get(position).getKegiatan().toString() + " Telah Divalidasi oleh TP4D");
        } else {
            holder.tvKegiatan.setText("Tidak Ada Notifikasi");
        }
        holder.cvNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sosialisasi id is converted with toString when the card is tapped, so a null
                // id throws then, not during binding.
                String id = data.get(position).getSosialisasiID().toString();
                getDataProses(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Sends the id to the fixed absolute URL through GantiStatusDetailNotif. enqueue runs the
     * request in the background, and on Android Retrofit delivers the callbacks on the main
     * thread, which is why the callbacks can show toasts and start activities directly.
     */
    private void getDataProses(String id) {
        Call<RespDataDetailNotifikasi> call = mApi.GantiStatusDetailNotif
                ("https://api.example/public/api/skpd/validasi/setnotifikasitofalse", id);
        call.enqueue(new Callback<RespDataDetailNotifikasi>() {
            @Override
            public void onResponse(Call<RespDataDetailNotifikasi> call, Response<RespDataDetailNotifikasi> response) {
                // isSuccessful means an HTTP 2xx code. body() is then used without a null check,
                // so a 2xx reply with no body throws in the log call before the toast.
                if (response.isSuccessful()) {
                    Log.e("cek1", String.valueOf(response.body().getData()));
                    Log.e("cek2", String.valueOf(response.isSuccessful()));
                    Toast.makeText(context, "Notifikasi berhasil di baca", Toast.LENGTH_LONG).show();
                    // Starting the same activity and finishing this one rebuilds the list with the
                    // updated status; overridePendingTransition applies the fade to that swap.
                    Intent intent = new Intent(context, DetailNotifikasi.class);
                    context.startActivity(intent);
                    ((DetailNotifikasi) context).finish();
                    ((DetailNotifikasi) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    Toast.makeText(context, "Maaf Silahkan Swipe ke ataski dulu", Toast.LENGTH_LONG).show();
                }

            }

            // A network failure is logged and shown to the user.
            @Override
            public void onFailure(Call<RespDataDetailNotifikasi> call, Throwable t) {
                Toast.makeText(context, "onFailure" + t, Toast.LENGTH_SHORT).show();
                Log.e("cek3", String.valueOf(t));
            }
        });
    }
    /**
     * Declared as an inner class so that its constructor can assign the adapter's mApi field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKegiatan;
        TextView tvNew;
        ImageView gambar;
        CardView cvNotif;
        MaterialButton btnLihat;
        public ViewHolder(View view) {
            super(view);
            mApi = ApiClient.getClient().create(ApiInterface.class);
            tvKegiatan = (TextView) view.findViewById(R.id.tvNamaKegiatanDetailNotif);
            tvNew = (TextView) view.findViewById(R.id.tvNewDetailNotifikasi);
            gambar = (ImageView) view.findViewById(R.id.gambardetailnotif);
            cvNotif = (CardView) view.findViewById(R.id.cvDetailNotifikasi);
        }
    }
}
