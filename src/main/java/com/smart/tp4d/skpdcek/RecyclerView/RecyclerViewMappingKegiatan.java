/*
 * Lists mapping activities by name from rows inflated from rv_mappingkegiatan. Tapping a card
 * shows the item's schedule id in a short toast and opens UraianKegiatan with that id under the
 * "JadwalID" extra. The click listener is set again on each bind and reads the item at the
 * position captured then.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.Activity.UraianKegiatan;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataMappingKegiatan;
import com.smart.tp4d.skpdcek.R;

import java.util.List;

public class RecyclerViewMappingKegiatan extends RecyclerView.Adapter<RecyclerViewMappingKegiatan.ViewHolder>{

    private List<DataMappingKegiatan> dataku;
    private Context context;



    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvKegiatan;
        public CardView cvMapping;

        public ViewHolder(View view) {
            super(view);
            tvKegiatan = (TextView)view.findViewById(R.id.tvNamaKegiatanMapping);
            cvMapping =(CardView) view.findViewById(R.id.cvKegiatanMapping);
        }
    }

    /**
     * Keeps the caller's list by reference. Item count and binds always read its current contents.
     */
    public RecyclerViewMappingKegiatan (List<DataMappingKegiatan> data ,Context context){

        this.dataku = data;
        this.context = context;

    }

    @Override
    public RecyclerViewMappingKegiatan.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_mappingkegiatan, parent, false);
        return new RecyclerViewMappingKegiatan.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Requires a non-null activity name, since toString is called on it directly.
        holder.tvKegiatan.setText(dataku.get(position).getKegiatan().toString());

        holder.cvMapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The schedule id is read twice from the same item, once for the toast text and
                // once for the extra. Both reads need it to be non-null.
                Toast.makeText(context,"Jadwal ID adalah " + dataku.get(position).getJadwalId().toString(),Toast.LENGTH_SHORT).show();
                Intent Kegiatan = new Intent(context, UraianKegiatan.class);
                Kegiatan.putExtra("JadwalID", dataku.get(position).getJadwalId().toString());
                context.startActivity(Kegiatan);
            }
        });
    }


    @Override
    public int getItemCount(){
        return dataku.size();
    }

}
