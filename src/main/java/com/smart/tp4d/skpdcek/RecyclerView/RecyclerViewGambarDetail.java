/*
 * Shows one image per DataDetailProgress row, using Glide to load the row's foto file name from a
 * fixed progres base URL. Each image is resized to 300 by 300 pixels and placed into the holder's
 * ImageView. Glide ties each request to its target view, so binding a recycled holder replaces
 * that view's earlier load.
 */
package com.smart.tp4d.skpdcek.RecyclerView;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgress;
import com.smart.tp4d.skpdcek.R;

import java.util.List;

public class RecyclerViewGambarDetail extends RecyclerView.Adapter<RecyclerViewGambarDetail.ViewHolder> {
    private List<DataDetailProgress> mArrayList;
    private Context context;
    private Dialog myDialog;
    private Button btTeruskan;
    private Button btDisposisi;

    public RecyclerViewGambarDetail(Context context,
                                    List<DataDetailProgress> mArrayList) {
        this.mArrayList = mArrayList;
        this.context = context;
    }

    @Override
    public RecyclerViewGambarDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_gambardetail, parent, false);

        return new ViewHolder(view);
    }
    /**
     * Looks up a drawable by name in the app's own package, returning 0 when no drawable has that
     * name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
    @Override
    public void onBindViewHolder(final RecyclerViewGambarDetail.ViewHolder holder, final int position) {
        // The foto value is appended directly to the base path, so a foto of "a.jpg" is loaded
        // from the progres folder as ".../progres/a.jpg". A null foto appends the text "null".
        Glide.with(context)
                .load("http://api.example/public/progres/" + mArrayList.get(position).getFoto())
                .override(300, 300)
                .into(holder.gambar);
    }
    @Override
    public int getItemCount() {
        return mArrayList.size();
    }
    /**
     * Holds only the ImageView that receives each row's picture.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView gambar;
        public ViewHolder(View v) {
            super(v);
            gambar = (ImageView) v.findViewById(R.id.gambardetail);
        }
    }
}
