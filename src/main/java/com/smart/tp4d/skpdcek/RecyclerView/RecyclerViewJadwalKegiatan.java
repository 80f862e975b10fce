/*
 * Adapts a list of DataJadwalkegiatan items to rows inflated from rv_jadwalkegiatan, each showing
 * an item's month, weight and year. The RecyclerView calls onCreateViewHolder to inflate a row and
 * look up its three TextViews once, then onBindViewHolder to copy the item at each position into
 * them.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.tp4d.skpdcek.AmbildanCreate.DataJadwalkegiatan;
import com.smart.tp4d.skpdcek.R;

import java.util.List;

public class RecyclerViewJadwalKegiatan extends RecyclerView.Adapter<RecyclerViewJadwalKegiatan.ViewHolder> {
    List<DataJadwalkegiatan> data;
    Context mcontext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBulan, tvBobot, tvTahun;

        public ViewHolder(View view) {
            super(view);
            tvBulan = (TextView) view.findViewById(R.id.tvBulan);
            tvBobot = (TextView) view.findViewById(R.id.tvBobot);
            tvTahun = (TextView) view.findViewById(R.id.tvTahun);
        }
    }

    /**
     * The list is kept by reference, so later edits to it by the caller show only after an adapter
     * notify call.
     */
    public RecyclerViewJadwalKegiatan (List<DataJadwalkegiatan> data, Context context) {
        this.data = data;
        mcontext= context;
    }

    @NonNull
    @Override
    public RecyclerViewJadwalKegiatan.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_jadwalkegiatan, parent, false);
        return new RecyclerViewJadwalKegiatan.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){

        // Each getter's value goes straight to setText with no null default, unlike the progress
        // adapter.
        holder.tvBobot.setText(data.get(position).getBobot());
        holder.tvBulan.setText(data.get(position).getBulan());
        holder.tvTahun.setText(data.get(position).getTahun());
    }

    @Override
    public int getItemCount(){
        return data.size();
    }
}
