/*
 * Binds DataDetailKegiatanTerselesaikan rows into cards that show the kegiatan, date, prestasi,
 * solusi, rekomendasi and keterangan. A card is marked as new when its notifikasi status is "Y".
 * Tapping a card passes the row's id selesai to getDataProses, which posts it to the penyelesaian
 * set-notification endpoint. A successful reply restarts the hosting DetailKegiatanTerselesaikan
 * activity, while any other outcome only shows a toast. The shared mApi client is created in each
 * ViewHolder constructor, and the RecyclerView always builds holders before any card can be
 * tapped.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.smart.tp4d.skpdcek.Activity.DetailKegiatanTerselesaikan;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailKegiatanTerselesaikan;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailNotifikasi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerViewDetailPenyelesaian extends RecyclerView.Adapter<RecyclerViewDetailPenyelesaian.ViewHolder> {
    /**
     * Shared Retrofit service; it is null until the first ViewHolder is constructed, and each new
     * holder replaces it.
     */
    private ApiInterface mApi;
    List<DataDetailKegiatanTerselesaikan> data;
    Context context;
    /**
     * context must be the DetailKegiatanTerselesaikan activity, because the success callback casts
     * it to that type.
     */
    public RecyclerViewDetailPenyelesaian(List<DataDetailKegiatanTerselesaikan> data, Context context){
        this.data = data;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_detailpenyelesaian, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the exact string "Y" marks a row as new; any other value, including null, gives the
        // plain card. Both branches set the colour and tvNew, so a recycled card never keeps the
        // previous row's marking.
        if (!"Y".equals(data.get(position).getStatusNotifikasi())) {
            holder.cvNotif.setCardBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvNew.setVisibility(View.INVISIBLE);
        } else {
            holder.cvNotif.setCardBackgroundColor(ContextCompat.getColor(context, R.color.kartuBaru));
            holder.tvNew.setVisibility(View.VISIBLE);
        }
        // Prestasi is compared with "IYA" ignoring case, so "iya" also matches. A match hides the
        // image and sets the apresiasi text to "Tanpa Apresiasi"; any other prestasi shows both
        // again. A null prestasi throws here.
        if ("IYA".equalsIgnoreCase(data.get(position).getPrestasi().toString())) {
            holder.gambar.setVisibility(View.INVISIBLE);
            holder.tvApresiasi.setText("Tanpa Apresiasi");
        } else {
            holder.gambar.setVisibility(View.VISIBLE);
            holder.tvApresiasi.setText("Apresiasi");
        }
        // A null or empty activity name leaves the title empty.
        if (!TextUtils.isEmpty(data.get(position).getKegiatan())) {
            holder.tvKegiatan.setText("Kegiatan " + data.get(position).getKegiatan().toString());
        } else {
            holder.tvKegiatan.setText("");
        }
        // These five getters are used without null checks, so a null tanggal selesai, prestasi,
        // solusi, rekomendasi or keterangan throws NullPointerException while the row is bound.
        // For example, a prestasi of "IYA" shows "Prestasi : IYA" and, as set above, hides the
        // image.
        holder.tvTanggal.setText("Tanggal Selesai : " + data.get(position).getTanggalSelesai().toString());
        holder.tvPrestasi.setText("Prestasi : " +data.get(position).getPrestasi().toString());
        holder.tvsolusi.setText("Solusi : " +data.get(position).getSolusi().toString());
        holder.tvRekomendasi.setText("Rekomendasi : " + data.get(position).getRekomendasi().toString());
        holder.tvKeterangan.setText("Keterangan" + data.get(position).getKeterangan().toString());
        holder.cvNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id selesai is converted with toString only when the card is tapped, so a
                // null id throws at that point.
                String id = data.get(position).getIdSelesai().toString();
                getDataProses(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Posts the id to the fixed absolute penyelesaian URL through GantiStatusDetailPenyelesaian.
     * On Android, Retrofit delivers both callbacks on the main thread, so they can touch the UI
     * directly.
     */
    private void getDataProses(String id) {
        Call<RespDataDetailNotifikasi> call = mApi.GantiStatusDetailPenyelesaian
                ("https://api.example/public/api/skpd/penyelesaian/setnotifikasitofalse", id);
        call.enqueue(new Callback<RespDataDetailNotifikasi>() {
            @Override
            public void onResponse(Call<RespDataDetailNotifikasi> call, Response<RespDataDetailNotifikasi> response) {
                // A 2xx reply is treated as success, and body() is then read without a null check
                // for the log line.
                if (response.isSuccessful()) {
                    Log.e("cek1", String.valueOf(response.body().getData()));
                    Log.e("cek2", String.valueOf(response.isSuccessful()));
                    Toast.makeText(context, "Notifikasi berhasil di baca", Toast.LENGTH_LONG).show();
                    // After starting DetailKegiatanTerselesaikan, the context, the
                    // DetailKegiatanTerselesaikan that hosts this adapter, is finished.
                    Intent intent = new Intent(context, DetailKegiatanTerselesaikan.class);
                    context.startActivity(intent);
                    ((DetailKegiatanTerselesaikan) context).finish();
                    ((DetailKegiatanTerselesaikan) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // A non-2xx reply leaves the list and the activity unchanged and only shows a
                    // toast.
                    Toast.makeText(context, "Maaf Silahkan Swipe ke ataski dulu", Toast.LENGTH_LONG).show();
                }

            }

            // A failure is logged and shown in a toast.
            @Override
            public void onFailure(Call<RespDataDetailNotifikasi> call, Throwable t) {
                Toast.makeText(context, "onFailure" + t, Toast.LENGTH_SHORT).show();
                Log.e("cek3", String.valueOf(t));
            }
        });
    }
    /**
     * Declared as an inner class so that its constructor can set the adapter's mApi field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKegiatan;
        TextView tvNew, tvTanggal, tvPrestasi, tvsolusi, tvRekomendasi, tvKeterangan, tvApresiasi;
        ImageView gambar;
        CardView cvNotif;
        public ViewHolder(View view) {
            super(view);
            mApi = ApiClient.getClient().create(ApiInterface.class);
            tvKegiatan = (TextView) view.findViewById(R.id.tvJudulKegiatanDetailPenyelesaian);
            tvTanggal = (TextView) view.findViewById(R.id.tvTanggalDetailPenyelesaian);
            tvPrestasi= (TextView) view.findViewById(R.id.tvPrestasiDetailPenyelesaian);
            tvNew = (TextView) view.findViewById(R.id.tvNewDetailPenyelesaian);
            tvsolusi =(TextView) view.findViewById(R.id.tvSolusiDetailPenyelesaian);
            tvRekomendasi=(TextView) view.findViewById(R.id.tvRekomdendasiDetailPenyelesaian);
            tvKeterangan=(TextView) view.findViewById(R.id.tvKeteranganDetailPenyelesaian);
            tvApresiasi=(TextView) view.findViewById(R.id.tvApresiasiDetailPenyelesaian);
            gambar = (ImageView) view.findViewById(R.id.gambardetailpenyelesaian);
            cvNotif = (CardView) view.findViewById(R.id.cvDetailPenyelesaian);
        }
    }
}
