/*
 * Binds progress reports to rows inflated from rv_laporanprogress, showing activity name, date,
 * photo percent, budget absorbed with its percent, problem and solution. onBindViewHolder fills
 * the views from the item at the position, parses the date text with the shared dd-MM-yyyy
 * formatter, and sets two click listeners. Both listeners open DetailProgressActivity with the
 * item's activity name and socialisation id as extras. getImageId is a static helper that resolves
 * a drawable resource id from a name.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.tp4d.skpdcek.Activity.DetailProgressActivity;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataLaporanProgress;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RecyclerViewLaporanProgress extends RecyclerView.Adapter<RecyclerViewLaporanProgress.ViewHolder>{

    private List<DataLaporanProgress> mArrayList;
    private Context context;
    private Dialog myDialog;
    private SessionManager session;
    private Button btTeruskan, btDisposisi;
    /**
     * Shared across all binds; it holds the date text of whichever item was bound last.
     */
    private String tanggal;
    /**
     * One formatter instance serves every row: two-digit day, two-digit month and four-digit year,
     * separated by dashes.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    

    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvKegiatan, tvTanggal, tvPersen, tvAnggaran, tvPersenAnggaran,
            tvMasalah, tvSolusi;
        public RelativeLayout rl1;
         public CardView cvMasalah;
        public Button btnDetail;
        /**
         * Holds the last date parsed for this holder. When a parse fails, no assignment happens,
         * so the value from an earlier bind stays, or null on first use.
         */
        Date date = null;
        
        public ViewHolder(View view) {
            super(view);
            tvKegiatan = (TextView) view.findViewById(R.id.tvNamaKegiatan);
            tvTanggal =(TextView) view.findViewById(R.id.tvTanggal);
            tvPersen = (TextView) view.findViewById(R.id.tvPersen);
            tvAnggaran = (TextView) view.findViewById(R.id.tvAnggaran);
            tvPersenAnggaran = (TextView) view.findViewById(R.id.tvPersenAnggaran);
            tvMasalah = (TextView) view.findViewById(R.id.tvIsiMasalah);
            tvSolusi = (TextView) view.findViewById(R.id.tvIsiSolusi);
            cvMasalah = (CardView) view.findViewById(R.id.cvMasalah);
            btnDetail = (Button) view.findViewById(R.id.btnDetail);
            rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        }
        
        
    }

    public RecyclerViewLaporanProgress(Context context, List<DataLaporanProgress> mArrayList) {

        this.mArrayList = mArrayList;
        this.context = context;
    }

    @Override
    public RecyclerViewLaporanProgress.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_laporanprogress, parent, false);
        return new RecyclerViewLaporanProgress.ViewHolder(v);
    }

    /**
     * Looks up "drawable/<name>" in the app's own package with no default type.
     * Resources.getIdentifier returns 0 when no drawable has that name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
 
    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(RecyclerViewLaporanProgress.ViewHolder holder, final int position) {
     // TextUtils.isEmpty is true for both null and "", so either shows just ": ". A non-empty
     // solution is shown as is, without that prefix.
     if (TextUtils.isEmpty(mArrayList.get(position).getSolusiPenyelesaian()))
     {
         holder.tvSolusi.setText(": ");
     }
     else
     {
         holder.tvSolusi.setText(mArrayList.get(position).getSolusiPenyelesaian().toString());
     }

    	// A null date becomes "". Parsing "" then throws ParseException, which is caught below, so
    	// binding goes on.
    	tanggal = Objects.toString(mArrayList.get(position).getTanggal(), "");
    	
    	try {
			holder.date = sdf.parse(tanggal);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	// A null field shows as empty text, so no view keeps what the recycled holder showed
    	// before.
    	try{
            holder.tvTanggal.setText(tanggal);                  //TANGGAL
	        holder.tvPersen.setText(Objects.toString(mArrayList.get(position).getPersenFoto(), ""));
	        // For a budget percent of 45, this shows "(45% )". A null percent gives "(% )".
	        holder.tvPersenAnggaran.setText("("+Objects.toString(mArrayList.get(position).getPersenAnggaran(), "")+"% )");     //PERSEN ANGGARAN
	        // Prefixes the absorbed amount with "Rp ". For 1500000 this shows "Rp 1500000".
	        holder.tvAnggaran.setText("Rp " + Objects.toString(mArrayList.get(position).getJumlahPenyerapan(), ""));      //ANGGARAN 
	        holder.tvKegiatan.setText(Objects.toString(mArrayList.get(position).getKegiatan(), ""));       //NAMA KEGIATAN
	        holder.tvMasalah.setText(": " +Objects.toString(mArrayList.get(position).getMasalah(), ""));					//MASALAH
        } catch (Exception e){
            Log.e("ERROR","RVLAPORANPROGRESSWALPAM1 :" + e);
        }
        
        // The listener captures the bind-time position and reads mArrayList at that index when
        // tapped. Each bind replaces any listener a recycled holder had.
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DetailProgressActivity.class);
				// A null activity name or socialisation id makes toString throw. The catch then
				// prints it, and no activity is started, because startActivity sits inside the
				// same try.
				try {
                    intent.putExtra("nama_kegiatan", mArrayList.get(position).getKegiatan().toString());
                    intent.putExtra("sosialisasi_id",(mArrayList.get(position).getSosialisasiId().toString()));
                    Log.e("sosialrv",mArrayList.get(position).getSosialisasiId().toString()+ "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
				
				
			}
		});

        // The problem card opens the same detail screen with the same two extras as the detail
        // button.
        holder.cvMasalah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailProgressActivity.class);
                try {
                    intent.putExtra("nama_kegiatan", mArrayList.get(position).getKegiatan().toString());
                    intent.putExtra("sosialisasi_id",(mArrayList.get(position).getSosialisasiId().toString()));
                    Log.e("sosialrv",mArrayList.get(position).getSosialisasiId().toString()+ "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
      
      
    }

    @Override
    public int getItemCount(){
        return mArrayList.size();
    }

}
