/*
 * Loads and lists the detail rows for one record, identified by four values passed in the starting
 * Intent. onCreate reads the extras, wires the views and sends the first request; onStart and each
 * swipe repeat it with the same four values. getDataProses builds the URL from them. Its callback
 * hides the progress bar, stops the spinner and sets a new adapter, and it shows an empty-state
 * image and text when the list has no rows.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgresPekerjaan;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewDetailProgressPekerjaan;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailProgressPekerjaan;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailProgresPekerjaan extends AppCompatActivity {

    private ApiInterface mApi;
    private ProgressBar pb;
    private Button btnKirim;
    private SwipeRefreshLayout srJadwal;
    private RecyclerView rv;
    private RecyclerViewDetailProgressPekerjaan rvjadwalkegiatan;
    private ImageView imgKosongJadwalKegiatan;
    private TextView tvKosong;
    /**
     * The first four are read from Intent extras in onCreate and keep those values for the life of
     * the activity.
     */
    private String KegiatanID,TahunAnggaran,MulaiBulan,LamaBulan,UserId;
    private SessionManager session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_progres_pekerjaan);
        Intent i = getIntent();
        // getStringExtra returns null for a missing key, and that null then appears as the text
        // "null" in its URL path segment.
        KegiatanID = i.getStringExtra("Kegiatan_ID");
        TahunAnggaran = i.getStringExtra("Tahun_Anggaran");
        MulaiBulan = i.getStringExtra("Mulai_Bulan");
        LamaBulan = i.getStringExtra("Lama_Bulan");

        mApi = ApiClient.getClient().create(ApiInterface.class);
        pb = (ProgressBar)findViewById(R.id.progressBarDetailProgressPekerjaan);
        srJadwal = (SwipeRefreshLayout)findViewById(R.id.srdetail_progress_pekerjaan);
        rv = (RecyclerView)findViewById(R.id.rv_detailprogrespekerjaan);
        imgKosongJadwalKegiatan  = (ImageView)findViewById(R.id.imgEmptyDetailProgressPekerjaan);
        tvKosong = (TextView)findViewById(R.id.tvKosongDetailProgressPekerjaan);
        rv.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        rv.setLayoutManager(mLayoutManager);

        srJadwal.setEnabled(true);
        // The spinner starts out visible. Every response and a failure clear it.
        srJadwal.setRefreshing(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        srJadwal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    Log.e("errorcucekid",KegiatanID+TahunAnggaran+MulaiBulan+LamaBulan);
                    // A swipe re-sends the same four values read in onCreate; nothing is read from
                    // the Intent again.
                    getDataProses(KegiatanID, TahunAnggaran,MulaiBulan,LamaBulan);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Catches only exceptions raised while the request is built and enqueued; anything inside
        // the callbacks runs later, outside this block.
        try {
            Log.e("errorcucekid",KegiatanID+TahunAnggaran+MulaiBulan+LamaBulan);
            getDataProses(KegiatanID, TahunAnggaran,MulaiBulan,LamaBulan);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity, and the item still goes to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // onStart runs after onCreate and on every return to this screen, so the list is
            // reloaded each time it becomes visible.
            getDataProses(KegiatanID, TahunAnggaran,MulaiBulan,LamaBulan);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void getDataProses(String kegiatanID, String tahunAnggaran, String mulaiBulan, String lamaBulan) {
        // The path segments follow in the order kegiatanID/tahunAnggaran/mulaiBulan/lamaBulan; for
        // example, values 12, 5, 3 and 6 give .../detail/12/5/3/6.
        mApi.ambildetailprosesPekerjaan(" https://backend.example/public/api/skpd/progrespekerjaan/detail/"+kegiatanID+"/"+tahunAnggaran+"/"+mulaiBulan+"/"+lamaBulan)
                .enqueue(new Callback<RespDataDetailProgressPekerjaan>() {
                    @Override
                    public void onResponse(Call<RespDataDetailProgressPekerjaan> call, Response<RespDataDetailProgressPekerjaan> response) {
                        if (response.isSuccessful()){
                            // The progress bar is hidden on every outcome: success, non-2xx and
                            // failure.
                            pb.setVisibility(View.GONE);
                            srJadwal.setRefreshing(false);
                            List<DataDetailProgresPekerjaan> listData = response.body().getData();
                            Log.e("cek1", String.valueOf(listData));
                            Log.e("cek2", String.valueOf(response.isSuccessful()));
                            // A new adapter replaces the old one on each success, so rows from an
                            // earlier load are dropped.
                            rvjadwalkegiatan =  new RecyclerViewDetailProgressPekerjaan(listData,DetailProgresPekerjaan.this);
                            rv.setAdapter(rvjadwalkegiatan);

                            // The empty-state views are toggled both ways, so a later non-empty
                            // load hides what an earlier empty load showed.
                            if (listData.isEmpty()){
                                imgKosongJadwalKegiatan.setVisibility(View.VISIBLE);
                                tvKosong.setVisibility(View.VISIBLE);
                            }else{
                                imgKosongJadwalKegiatan.setVisibility(View.GONE);
                                tvKosong.setVisibility(View.GONE);
                            }
                        }else{
                            // On a non-2xx reply the indicators stop, a toast is shown, and the
                            // current rows stay on screen.
                            pb.setVisibility(View.GONE);
                            srJadwal.setRefreshing(false);
                            Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RespDataDetailProgressPekerjaan> call, Throwable t) {
                        // On a transport failure the empty-state views are hidden and any rows
                        // from the last load remain; apart from the log entry, nothing is
                        // reported.
                        imgKosongJadwalKegiatan.setVisibility(View.GONE);
                        tvKosong.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                        srJadwal.setRefreshing(false);
                        Log.e("cek3", String.valueOf(t));
                    }
                });
    }
}
