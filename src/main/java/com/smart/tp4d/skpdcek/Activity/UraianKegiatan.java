/*
 * Shows the activity descriptions for one schedule id in a list, fetched from the backend. The id
 * comes from the launching intent's "JadwalID" extra. onCreate binds the views, sets up a vertical
 * RecyclerView and starts a load. onStart and every swipe-to-refresh repeat the same load with the
 * jadwalId field read once in onCreate. getDataProses enqueues an asynchronous Retrofit call, and
 * its callback installs a fresh adapter and switches the empty-state image and text. Retrofit on
 * Android delivers these callbacks on the main thread, which is why they change views directly.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailUraian;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewUraianMapping;
import com.smart.tp4d.skpdcek.Respons.RespDataUraianMapping;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UraianKegiatan extends AppCompatActivity {
    private ProgressBar progresbar;
    private RecyclerView rvprogress;
    private ApiInterface mApiInterface;
    private SwipeRefreshLayout srpemeriksaan;
    /**
     * Set once in onCreate and reused by every later load. It is null when the intent carries no
     * "JadwalID" extra.
     */
    private String jadwalId;
    /**
     * Replaced by a new instance on each successful response rather than updated in place.
     */
    private RecyclerViewUraianMapping mAdapter;
    private ImageView imgEmpty;
    private TextView tvKosong;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uraian_kegiatan);
        session = new SessionManager(getBaseContext());
        Intent i = getIntent();
        // getStringExtra returns null when no extra has this exact, case-sensitive key.
        jadwalId = i.getStringExtra("JadwalID");
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        progresbar = findViewById(R.id.progressBarUraian);
        srpemeriksaan = findViewById(R.id.sruraian);
        rvprogress = findViewById(R.id.rvuraian);
        imgEmpty = findViewById(R.id.imgEmptyUraian);
        tvKosong = findViewById(R.id.tvKosongUraian);

        Log.e("cekid", "jadwalID "+jadwalId);

        // Declares that item changes never resize the RecyclerView itself, so it can skip a full
        // relayout when the adapter changes.
        rvprogress.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        rvprogress.setLayoutManager(layoutManager);

        // Precondition: the activity's theme must supply an action bar, because the result is
        // dereferenced without a check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Uraian Kegiatan");

        srpemeriksaan.setEnabled(true);
        // The swipe spinner starts on before the first load. Every response and onFailure turn it
        // off.
        srpemeriksaan.setRefreshing(true);

        // Only exceptions thrown while building or enqueueing the call land here. Network and HTTP
        // outcomes arrive later through the callback.
        try {
            getDataProses(jadwalId);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Runs as soon as enqueue returns, before any response. From here on, the swipe spinner
        // alone shows that loading is in progress.
        progresbar.setVisibility(View.GONE);

        srpemeriksaan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses the id held in the field, so a pull-down reloads the same schedule. The
                // callback turns the spinner off again.
                getDataProses(jadwalId);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, and it closes this screen. Every item, including
        // that one, is still passed on to the superclass.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate on first launch and again each time the screen returns to
        // the foreground, so the list is refetched on every return.
        getDataProses(jadwalId);
    }

    /**
     * The id becomes the last path segment of the request URL. For example, id "12" yields a path
     * ending in "/uraiankegiatans/12".
     */
    private void getDataProses(String jadwalId) {
        mApiInterface.uraianKegiatan("https://backend.example/public/api/skpd/mapping/uraiankegiatans/"+jadwalId).enqueue(new Callback<RespDataUraianMapping>() {
            @Override
            public void onResponse(Call<RespDataUraianMapping> call, Response<RespDataUraianMapping> response) {
                if (response.isSuccessful()){
                    progresbar.setVisibility(View.GONE);
                    srpemeriksaan.setRefreshing(false);
                    // getData yields the DataDetailUraian rows that the adapter renders, one row
                    // per list element.
                    List<DataDetailUraian> dt = response.body().getData();
                    Log.e("cek1", String.valueOf(dt));
                    Log.e("cek2", String.valueOf(response.isSuccessful()));
                    // A new adapter built from the latest list replaces the old one, so each load
                    // shows exactly the server's current rows.
                    mAdapter = new RecyclerViewUraianMapping(dt, getBaseContext());
                    rvprogress.setAdapter(mAdapter);
                    // An empty list leaves the RecyclerView blank and shows the empty-state image
                    // and text. A list with at least one row hides both.
                    if (dt.isEmpty()){
                        imgEmpty.setVisibility(View.VISIBLE);
                        tvKosong.setVisibility(View.VISIBLE);
                    } else {
                        imgEmpty.setVisibility(View.GONE);
                        tvKosong.setVisibility(View.GONE);
                    }

                }else{
                    // A non-2xx reply stops the spinner and shows a toast. The list and the
                    // empty-state views keep whatever state they had.
                    srpemeriksaan.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespDataUraianMapping> call, Throwable t) {
                // Covers transport errors and responses that cannot be converted. It clears the
                // empty-state views and both indicators but keeps the previous adapter and its
                // rows.
                imgEmpty.setVisibility(View.GONE);
                tvKosong.setVisibility(View.GONE);
                progresbar.setVisibility(View.GONE);
                srpemeriksaan.setRefreshing(false);
                Log.e("cek3", String.valueOf(t));
            }
        });
    }
}
