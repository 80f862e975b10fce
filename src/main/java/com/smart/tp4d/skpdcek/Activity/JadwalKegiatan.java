/*
 * Lists schedule activities fetched from the server in a RecyclerView, shows an empty-state image
 * and text when the list is empty, and opens InputJadwal from an add button. The list is loaded in
 * onCreate and again on every onStart, and each successful answer sets a new adapter built from
 * the returned list. The progress bar and the swipe refresh indicator are visible at first and are
 * hidden by every kind of answer, including a failure.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataJadwalkegiatan;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewJadwalKegiatan;
import com.smart.tp4d.skpdcek.Respons.RespDataJadwalKegiatan;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JadwalKegiatan extends AppCompatActivity {
    private TextView tvKosong;
    private RecyclerView rv;
    private ImageView imgKosongJadwalKegiatan;
    /**
     * The add button; it opens InputJadwal with a fade transition.
     */
    private Button btnKirim;
    private ApiInterface mApi;
    private SwipeRefreshLayout srJadwal;
    private RecyclerViewJadwalKegiatan rvjadwalkegiatan;
    private ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal_kegiatan);
        // Created once and reused by every load on this screen.
        mApi = ApiClient.getClient().create(ApiInterface.class);
        pb = (ProgressBar)findViewById(R.id.progressBarJadwalKegiatan);
        srJadwal = (SwipeRefreshLayout)findViewById(R.id.srjadwalkegiatan);
        rv = (RecyclerView)findViewById(R.id.rv_jadwalkegiatan);
        btnKirim=(Button)findViewById(R.id.btnTambahJadwalKegiatan);
        imgKosongJadwalKegiatan = (ImageView)findViewById(R.id.imgEmptyJadwalKegiatan);
        tvKosong = (TextView)findViewById(R.id.tvKosongJadwalKegiatan);
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(JadwalKegiatan.this, InputJadwal.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(getBaseContext());
        rv.setLayoutManager(rvLayoutManager);
        srJadwal.setEnabled(true);
        // The refresh indicator is shown from the start and is turned off by every response and
        // by the failure callback.
        srJadwal.setRefreshing(true);
        try {
            // onStart follows onCreate right away, so the first display sends two requests, and
            // whichever answers last sets the adapter.
            getDataProses();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Each return to this screen, for example from InputJadwal, reloads the list.
            getDataProses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getDataProses() {
        // A fixed path with no parameters, so every load asks for the same list.
        mApi.jadwalKegiatan("https://api.example/public/api/skpd/dummy").
                enqueue(new Callback<RespDataJadwalKegiatan>() {
                    @Override
                    public void onResponse(Call<RespDataJadwalKegiatan> call, Response<RespDataJadwalKegiatan> response) {
                        if (response.isSuccessful()) {
                            // Both indicators are turned off here, on an error status and in onFailure.
                            pb.setVisibility(View.GONE);//menghilangkan progressbar
                            srJadwal.setRefreshing(false);
                            //mendapatkan data response
                            final List<DataJadwalkegiatan> kegiatans = response.body().getData();
                            Log.e("cek1",String.valueOf(kegiatans));
                            Log.e("cek2",String.valueOf(response.isSuccessful()));
                            // menampilkan data ke recyclerview
                            //membuat sebuah instance baru
                            rvjadwalkegiatan = new RecyclerViewJadwalKegiatan(kegiatans,getBaseContext());
                            rv.setAdapter(rvjadwalkegiatan);
                            //membuat syarat jika data masih kosong
                            if(kegiatans.isEmpty()){

                                imgKosongJadwalKegiatan.setVisibility(View.VISIBLE);
                                tvKosong.setVisibility(View.VISIBLE);
                            }else{
                                imgKosongJadwalKegiatan.setVisibility(View.GONE);
                                tvKosong.setVisibility(View.GONE);
                            }

                        }
                        else {
                            // On an error status the indicators are turned off, but the
                            // empty-state views and the current adapter stay as they were.
                            pb.setVisibility(View.GONE);//menghilangkan progressbar
                            srJadwal.setRefreshing(false);
                            Toast.makeText(getBaseContext(),"Maaf API Bermasalah",Toast.LENGTH_LONG).show();
                        }

                    }



                    @Override
                    public void onFailure(Call<RespDataJadwalKegiatan> call, Throwable t) {
                        // A failure hides the empty-state views as well, so the screen keeps
                        // whatever list the last successful load set.
                        imgKosongJadwalKegiatan.setVisibility(View.GONE);
                        tvKosong.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);//menghilangkan progressbar
                        srJadwal.setRefreshing(false);
                        Log.e("cek3",String.valueOf(t));
                    }
                });
    }
}
