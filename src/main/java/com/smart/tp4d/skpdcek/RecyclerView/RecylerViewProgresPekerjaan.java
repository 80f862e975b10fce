/*
 * Lists work-progress activities in rows inflated from rv_progresspekerjaan, showing name, budget
 * year, start month and duration in months. Tapping a row's card opens DetailProgresPekerjaan with
 * the activity id, budget year, start month and duration as string extras, then shows a short
 * toast. Binding reads the item at the given position, and the click listener reads the item at
 * that same bind-time position when tapped.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.Activity.DetailProgresPekerjaan;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataProgresPekerjaan;
import com.smart.tp4d.skpdcek.R;

import java.util.List;

public class RecylerViewProgresPekerjaan extends RecyclerView.Adapter<RecylerViewProgresPekerjaan.ViewHolder>  {
    List<DataProgresPekerjaan> dataku;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvNamaKegiatan, tvTahunAnggaran,tvBulanMulai,tvLamaBulan;
        CardView cvKegiatan;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNamaKegiatan = (TextView) itemView.findViewById(R.id.tvNamaKegiatanProgressPekerjaan);
            tvTahunAnggaran = (TextView)itemView.findViewById(R.id.tvIsiTahunProgressPekerjaan);
            tvBulanMulai = (TextView) itemView.findViewById(R.id.tvIsiMulaiBulanProgressPekerjaan);
            tvLamaBulan = (TextView) itemView.findViewById(R.id.tvIsiLamaBulanProgressPekerjaan);
            cvKegiatan=  (CardView) itemView.findViewById(R.id.cvProgressPekerjaan);
        }
    }

    /**
     * Keeps the given list by reference. The item count and the binds read it directly.
     */
    public RecylerViewProgresPekerjaan (List<DataProgresPekerjaan> dataku, Context context){
        this.dataku = dataku;
        this.context = context;
    }

    @NonNull
    @Override
    public RecylerViewProgresPekerjaan.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_progresspekerjaan, parent, false);
        return new RecylerViewProgresPekerjaan.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecylerViewProgresPekerjaan.ViewHolder holder, final int position) {
           // All four getters must return non-null values, since each is converted with toString.
           // The first null stops the bind with an exception.
           holder.tvNamaKegiatan.setText(dataku.get(position).getNamaKegiatan().toString());
           holder.tvTahunAnggaran.setText(dataku.get(position).getTahunAnggaran().toString());
           holder.tvBulanMulai.setText(dataku.get(position).getMulaiBulan().toString());
           holder.tvLamaBulan.setText(dataku.get(position).getLamaBulan().toString());

           // A new listener replaces the old one on every bind, so a recycled card always opens
           // the item now shown in it.
           holder.cvKegiatan.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   Intent Kegiatan = new Intent(context, DetailProgresPekerjaan.class);
                   // The extras carry the values as text under the keys "Kegiatan_ID",
                   // "Tahun_Anggaran", "Mulai_Bulan" and "Lama_Bulan". Three of them repeat what
                   // the row already shows.
                   Kegiatan.putExtra("Kegiatan_ID", dataku.get(position).getKegiatanId().toString());
                   Kegiatan.putExtra("Tahun_Anggaran", dataku.get(position).getTahunAnggaran().toString());
                   Kegiatan.putExtra("Mulai_Bulan", dataku.get(position).getMulaiBulan().toString());
                   Kegiatan.putExtra("Lama_Bulan", dataku.get(position).getLamaBulan().toString());
                   context.startActivity(Kegiatan);

                   // The toast is shown after startActivity returns, so it shows while the new
                   // screen is opening.
                   Toast.makeText(context,"CvKegiatan",Toast.LENGTH_SHORT).show();
               }
           });




    }

    @Override
    public int getItemCount() {
        return dataku.size();
    }
}
