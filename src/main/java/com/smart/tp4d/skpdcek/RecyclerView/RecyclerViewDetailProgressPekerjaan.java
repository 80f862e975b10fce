/*
 * Binds one card per DataDetailProgresPekerjaan row, showing the year, the month with its ordinal,
 * and the planned and realised accumulations. The card is coloured by status, and the edit
 * button's label and visibility depend on whether the row has a record. The button opens
 * FormDetailPekerjaan with the row's jadwal id, month and year, plus its file id when a record
 * exists. The month ordinal comes from the adapter position, so the list must be in month order
 * for the "Bulan Ke" numbers to be right.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.smart.tp4d.skpdcek.Activity.FormDetailPekerjaan;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgresPekerjaan;
import com.smart.tp4d.skpdcek.R;

import java.util.List;

public class RecyclerViewDetailProgressPekerjaan extends RecyclerView.Adapter<RecyclerViewDetailProgressPekerjaan.ViewHolder> {
    List<DataDetailProgresPekerjaan> datacu;
    Context contextcu;

    public RecyclerViewDetailProgressPekerjaan(List<DataDetailProgresPekerjaan> datacu, Context contextcu) {
        this.datacu = datacu;
        this.contextcu = contextcu;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_detailprogresspekerjaan, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions start at zero, so the first row reads "Bulan Ke 1"; for example, position 2
        // gives "Bulan Ke 3".
        String bulanKe = String.valueOf(position+1);
        // tahun and bulan are used without null checks, so a null in either throws while the row
        // is bound.
        holder.tvIsiTahunDetail.setText(datacu.get(position).getTahun().toString());
        holder.tvIsiMulaiBulan.setText(datacu.get(position).getBulan().toString()+ " (Bulan Ke "+bulanKe+")");

        // An empty planned accumulation clears the text so that a recycled card does not show an
        // old value, but the realised accumulation below is used without any check.
        if (TextUtils.isEmpty(datacu.get(position).getAkumulasiPerencanaan())) {
            holder.tvIsiAkumulasiPerencanaan.setText("");

        }else{
            holder.tvIsiAkumulasiPerencanaan.setText(datacu.get(position).getAkumulasiPerencanaan().toString());


        }
        holder.tvIsiAkumulasiRealisasi.setText(datacu.get(position).getAkumulasiRealisasi().toString());
        //ubah Warna Kartu Detail
        Log.e("Error","Card"+ datacu.get(position).getStatus().toString());
        // Only the exact lower-case "hijau" gets the first colour; any other status, including
        // "Hijau", gets the second. A null status has already thrown in the log call above.
        if(datacu.get(position).getStatus().toString().equals("hijau")){
            holder.cvDetailPekerjaan.setCardBackgroundColor(Color.parseColor("#008577"));
        } else {
            holder.cvDetailPekerjaan.setCardBackgroundColor(Color.parseColor("#ff4c4c"));

        }
        // A row that already has a record hides its button, and any other row shows it again.
        // INVISIBLE keeps the button's space in the layout.
        if (datacu.get(position).getStatusRecord().toString().equals("ada")) {
            holder.btnEdit.setText("Edit");
            holder.btnEdit.setVisibility(View.INVISIBLE);


        }else{
            holder.btnEdit.setText("Tambah");
            holder.btnEdit.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so it always reads the row at the position this
        // card was last bound to.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All extras are passed as strings made with toString, so a null jadwal id, bulan
                // or tahun throws on click and the form does not open.
                Intent intent = new Intent(contextcu, FormDetailPekerjaan.class);
                intent.putExtra("Jadwal_Id", datacu.get(position).getJadwalId().toString());
                // Id_File is added only for a row that has a record; a month without one has no
                // id_file, and the form then asks for the file "null".
                if (datacu.get(position).getStatusRecord().toString().equals("ada")){
                    intent.putExtra("Id_File", datacu.get(position).getIdFile().toString());
                }
                intent.putExtra("Bulan", datacu.get(position).getBulan().toString());
                intent.putExtra("Tahun", datacu.get(position).getTahun().toString());
                contextcu.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return datacu.size();
    }

    /**
     * Caches the card, its text views and the edit button that onBindViewHolder updates for each
     * month.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView cvDetailPekerjaan;
        TextView tvSelisihAkumulasi;
        TextView tvIsiTahunDetail;
        TextView tvIsiMulaiBulan;
        TextView tvIsiAkumulasiPerencanaan;
        TextView tvIsiAkumulasiRealisasi;
        private Button btnEdit;

        public ViewHolder(View view) {
            super(view);
            tvIsiTahunDetail = (TextView) view.findViewById(R.id.tvIsiTahunDetailProgressPekerjaan);
            tvIsiMulaiBulan = (TextView) view.findViewById(R.id.tvIsiMulaiBulanDetailPekerjaan);
            tvIsiAkumulasiPerencanaan=(TextView) view.findViewById(R.id.tvIsiAkumulasiPerencanaan);
            tvIsiAkumulasiRealisasi =(TextView) view.findViewById(R.id.tvIsiAkumulasiRealisasi);
            cvDetailPekerjaan =(CardView)view.findViewById(R.id.cvDetailPekerjaan);
            btnEdit=(Button)view.findViewById(R.id.btnEditProgressPekerjaan);


        }
    }
}
