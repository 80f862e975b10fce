/*
 * Shows the logged-in user's progress report list, fetched from the server for the user id held in
 * SessionManager. onCreate binds the views, starts the swipe spinner and sends the first request.
 * onStart and every pull-to-refresh send it again, so a fresh launch sends two requests and the
 * reply that arrives last decides the list. getDataProses enqueues the call, and its callbacks
 * either install a new adapter and toggle the empty-state image and text, or stop the spinner.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataLaporanProgress;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewLaporanProgress;
import com.smart.tp4d.skpdcek.Respons.RespDataLaporanProgress;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaporanProgress extends AppCompatActivity {

    private SessionManager session;
    private ApiInterface mApiInterface;
    /**
     * Read once in onCreate and reused by every later fetch, so a session change while this screen
     * lives is not picked up here.
     */
    private String userid;
    private ProgressBar progresbar;
    private SwipeRefreshLayout srpemeriksaan;
    private RecyclerViewLaporanProgress mAdapter;
    private RecyclerView rvprogress;
    private ImageView imgEmpty;
    private TextView tvKosong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan_progress);

        session = new SessionManager(getBaseContext());
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        progresbar = (ProgressBar) findViewById(R.id.progressBar);
        srpemeriksaan = (SwipeRefreshLayout) findViewById(R.id.srmasalah);
        rvprogress = (RecyclerView) findViewById(R.id.rvmasalah);
        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        tvKosong = (TextView) findViewById(R.id.tvKosong);

        // Must be set here because onStart runs right after onCreate and fetches with this id.
        userid = session.ambilid().toString();
        rvprogress.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        rvprogress.setLayoutManager(layoutManager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        srpemeriksaan.setEnabled(true);
        // The swipe spinner shows from the start and is turned off inside a response or
        // failure callback.
        srpemeriksaan.setRefreshing(true);

        try {
            getDataProses(userid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // enqueue returns at once, so the bar is hidden here before any reply arrives; the swipe
        // spinner is what shows loading.
        progresbar.setVisibility(View.GONE);
        srpemeriksaan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataProses(userid);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first launch this follows the request from onCreate; afterwards it reloads the list
        // each time the screen comes back to the foreground.
        getDataProses(userid);
    }

    /**
     * Sends one asynchronous request per call and keeps no handle to it, so overlapping requests
     * each update the list when they finish.
     */
    private void getDataProses(String userid) {

        Call<RespDataLaporanProgress> call = mApiInterface.getDataProgress(userid);
        call.enqueue(new Callback<RespDataLaporanProgress>() {
            @Override
            public void onResponse(Call<RespDataLaporanProgress> call, Response<RespDataLaporanProgress> response) {
                if (response.isSuccessful()) {
                    progresbar.setVisibility(View.GONE);
                    srpemeriksaan.setRefreshing(false);

                    List<DataLaporanProgress> data = response.body().getData();
                    Log.e("cek", String.valueOf(data));
                    Log.e("cek", String.valueOf(response.isSuccessful()));

                    // A new adapter is built on each success instead of updating the old one, so
                    // the list shows exactly the items of the latest reply.
                    mAdapter = new RecyclerViewLaporanProgress(getBaseContext(), data);

                    rvprogress.setAdapter(mAdapter);

                    // The image and text appear only for an empty list; for example, a reply with
                    // 3 items leaves both hidden.
                    if (data.isEmpty()) {
                        imgEmpty.setVisibility(View.VISIBLE);
                        tvKosong.setVisibility(View.VISIBLE);
                    } else {
                        imgEmpty.setVisibility(View.GONE);
                        tvKosong.setVisibility(View.GONE);
                    }
                } else {

                    // On a non-2xx status the spinner stops, a toast is shown and the current list
                    // stays as it was.
                    srpemeriksaan.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<RespDataLaporanProgress> call, Throwable t) {

                // On a network or parsing failure the empty-state views are hidden and the
                // previous adapter, if any, stays on screen.
                imgEmpty.setVisibility(View.GONE);
                tvKosong.setVisibility(View.GONE);
                progresbar.setVisibility(View.GONE);
                srpemeriksaan.setRefreshing(false);
                Log.e("cek", String.valueOf(t));

            }
        });
    }
}
