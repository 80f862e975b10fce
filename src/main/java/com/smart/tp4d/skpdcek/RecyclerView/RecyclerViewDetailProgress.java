/*
 * Binds DataDetailProgress rows into cards that show solusi, masalah, solusi APIP, date,
 * penyerapan with its prosentase, keterangan and persen. All text binding runs inside one try
 * block. If anything there throws, the exception is logged, and the fields not yet set keep
 * whatever the recycled holder showed before. The click listener is set after the try block, so it
 * is attached even when binding fails. Tapping a card opens laporanproses with the row's status
 * record, laporan id and persen as extras. No network call is made here.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgress;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.SessionManager;
import com.smart.tp4d.skpdcek.laporanproses;

import java.util.List;
import java.util.Objects;

public class RecyclerViewDetailProgress extends RecyclerView.Adapter<RecyclerViewDetailProgress.ViewHolder> {
    private List<DataDetailProgress> mArrayList;
    private Context context;
    private SessionManager sessionMager;
    private String label;
    private Dialog myDialog;

    public RecyclerViewDetailProgress(Context context, List<DataDetailProgress> mArrayList) {
        this.mArrayList = mArrayList;
        this.context = context;
    }

    @Override
    public RecyclerViewDetailProgress.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_detaillaporanprogress, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up a drawable by name in the app's own package through getIdentifier, which returns 0
     * when no drawable has that name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(final RecyclerViewDetailProgress.ViewHolder holder, final int position) {
        try {
            // An empty or null solusi shows ": " alone, while an empty masalah clears the text
            // completely, so the two fields use different placeholders.
            if (TextUtils.isEmpty(mArrayList.get(position).getSolusi())) {
                holder.tvIsiSolusi.setText(": ");
            } else {
                holder.tvIsiSolusi.setText(": " + mArrayList.get(position).getSolusi().toString());
            }
            if (TextUtils.isEmpty(mArrayList.get(position).getMasalah())) {
                holder.tvIsiMasalah.setText("");

            }else {
                holder.tvIsiMasalah.setText(": " + mArrayList.get(position).getMasalah().toString());
            }
           // A null solusi APIP, tanggal, penyerapan, prosentase, keterangan or persen shows as
           // empty text.
           holder.tvSolusiApip.setText(": " + Objects.toString(mArrayList.get(position).getSolusiApip(), ""));
            holder.tvTanggalDetail.setText(Objects.toString(mArrayList.get(position).getTanggal(), ""));
            // For example, a penyerapan of 1500000 and a prosentase of 25 show as "Rp 1500000" and
            // " [25]"; null values leave just "Rp " and " []".
            holder.tvIsiAnggaran.setText("Rp " + Objects.toString(mArrayList.get(position).getPenyerapan(), ""));
            holder.tvPersenAnggaran.setText(" [" + Objects.toString(mArrayList.get(position).getProsentase(), "") + "]");
            holder.tvIsiKeterangan.setText(": " + Objects.toString(mArrayList.get(position).getKeterangan(), ""));
            holder.tvPersen.setText(Objects.toString(mArrayList.get(position).getPersen(), ""));
            Log.e("error","laporanid"+ mArrayList.get(position).getLaporanId());

        } catch (Exception ex) {
            Log.e("Error", "RVDETAILPROGRES : " + ex);
        }
      holder.CV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "status" and "persen" are passed as strings, and "laporanid" is passed as
                // whatever type getLaporanId returns. A null status or persen throws inside the
                // listener, before any activity is started.
                Intent intent = new Intent(context, laporanproses.class);
                intent.putExtra("status", mArrayList.get(position).getStatusRecord().toString());
                intent.putExtra("laporanid", mArrayList.get(position).getLaporanId());
                intent.putExtra("persen", mArrayList.get(position).getPersen().toString());
                Log.e("sosial",""+intent);
                context.startActivity(intent);
            }
      });
}


    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Holds public references to the card's text views and the CardView that receives the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTanggalDetail, tvIsiAnggaran, tvIsiSolusi,tvSolusiApip, tvIsiMasalah,
                tvIsiKeterangan, tvPersenAnggaran, tvPersen;
        public CardView CV1;

        public ViewHolder(View v) {//funngsi buat nyambung kan id ccrdview diadapter dengan layout
            super(v);

            tvTanggalDetail = (TextView) v.findViewById(R.id.tvTanggalDetail1);
            tvIsiMasalah = (TextView) v.findViewById(R.id.tvIsiMasalah1);
            tvIsiSolusi = (TextView) v.findViewById(R.id.tvIsiSolusi1);
            tvSolusiApip = (TextView) v.findViewById(R.id.tvIsiSolusi1Apip);
            tvIsiKeterangan = (TextView) v.findViewById(R.id.tvIsiKeterangan1);
            tvIsiAnggaran = (TextView) v.findViewById(R.id.tvIsiAnggaran1);
            tvPersenAnggaran = (TextView) v.findViewById(R.id.tvIsiPersenAnggaran1);
            tvPersen = (TextView) v.findViewById(R.id.tvPersen1);
            CV1 = (CardView) v.findViewById(R.id.cvDetailProgress);
        }
    }


}
