/*
 * Lists activity detail lines (uraian) from rows inflated from rv_uraiankegiatan. Tapping a card
 * shows the line's id in a short toast and opens InputUraian with that id under the "UraianID"
 * extra. Each bind sets the text and replaces the card's click listener, which reads the item at
 * the position captured at bind time.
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

import com.smart.tp4d.skpdcek.Activity.InputUraian;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailUraian;
import com.smart.tp4d.skpdcek.R;

import java.util.List;

public class RecyclerViewUraianMapping extends RecyclerView.Adapter<RecyclerViewUraianMapping.ViewHolder>{

    private List<DataDetailUraian> dataku;
    private Context context;



    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvKegiatan;
        public CardView cvMapping;

        public ViewHolder(View view) {
            super(view);
            tvKegiatan = (TextView)view.findViewById(R.id.tvUraian);
            cvMapping =(CardView) view.findViewById(R.id.cvUraian);
        }
    }

    /**
     * Stores the caller's list by reference, so getItemCount and binding follow its current size
     * and contents.
     */
    public RecyclerViewUraianMapping (List<DataDetailUraian> data , Context context){

        this.dataku = data;
        this.context = context;

    }

    @Override
    public RecyclerViewUraianMapping.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_uraiankegiatan, parent, false);
        return new RecyclerViewUraianMapping.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewUraianMapping.ViewHolder holder, final int position) {
        // The uraian text must be non-null, because toString is called on it without a check.
        holder.tvKegiatan.setText(dataku.get(position).getUraian().toString());

        holder.cvMapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same uraian id feeds the toast and the extra, and it must be non-null for
                // either to work.
                Toast.makeText(context,"Uraian ID adalah " + dataku.get(position).getUraianId().toString(),Toast.LENGTH_SHORT).show();
                Intent Kegiatan = new Intent(context, InputUraian.class);
                Kegiatan.putExtra("UraianID", dataku.get(position).getUraianId().toString());
                context.startActivity(Kegiatan);
            }
        });
    }


    @Override
    public int getItemCount(){
        return dataku.size();
    }

}
