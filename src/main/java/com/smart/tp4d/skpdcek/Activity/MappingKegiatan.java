/*
 * Lists the activities mapped to the logged-in user, loaded from the server by user id. onCreate
 * sets up the list, title and swipe spinner and makes the first request. onStart and each
 * pull-to-refresh request again, and each successful reply installs a new adapter and toggles the
 * empty-state views. The request address is built here by appending the user id to a fixed base
 * string rather than passing the id alone.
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
import com.smart.tp4d.skpdcek.AmbildanCreate.DataMappingKegiatan;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewMappingKegiatan;
import com.smart.tp4d.skpdcek.Respons.RespDataMappingKegiatan;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MappingKegiatan extends AppCompatActivity {

    private SessionManager session;

    private ApiInterface mApiInterface;

    /**
     * Taken from the session in onCreate and used unchanged for every fetch on this screen.
     */
    private String userid;

    private ProgressBar progresbar;

    private SwipeRefreshLayout srpemeriksaan;

    /**
     * Replaced by a new adapter on every successful reply.
     */
    private RecyclerViewMappingKegiatan mAdapter;

    private RecyclerView rvprogress;

    private ImageView imgEmpty;

    private TextView tvKosong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapping_kegiatan);

        session = new SessionManager(getBaseContext());
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        progresbar = (ProgressBar) findViewById(R.id.progressBarMapping);
        srpemeriksaan = (SwipeRefreshLayout) findViewById(R.id.srmapping);
        rvprogress = (RecyclerView) findViewById(R.id.rvmapping);
        imgEmpty = (ImageView) findViewById(R.id.imgEmptyMapping);
        tvKosong = (TextView) findViewById(R.id.tvKosongMapping);

        userid = session.ambilid().toString();

        Log.e("cekid","userid "+userid);

        rvprogress.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        rvprogress.setLayoutManager(layoutManager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The title and a 1-pixel elevation are set in code, so they override the action bar label
        // and shadow that the screen would otherwise show.
        setTitle("Daftar Kegiatan");
        getSupportActionBar().setElevation(1F);

        srpemeriksaan.setEnabled(true);
        srpemeriksaan.setRefreshing(true);

        try {
            getDataProses(userid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hidden right after enqueue and before any reply, since enqueue does not wait for the
        // server.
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
        // On first launch this follows the onCreate request, so two fetches run and the reply that
        // arrives last sets the list.
        getDataProses(userid);
    }

    private void getDataProses(String userid) {

        // The id goes at the end of the path; for example, user id 12 makes the address end in
        // "/kegiatan/12".
        Call<RespDataMappingKegiatan> call = mApiInterface.mappingKegiatan("https://api.example/public/api/skpd/mapping/kegiatan/"+userid);
        call.enqueue(new Callback<RespDataMappingKegiatan>() {
            @Override
            public void onResponse(Call<RespDataMappingKegiatan> call, Response<RespDataMappingKegiatan> response) {
                if (response.isSuccessful()) {
                    progresbar.setVisibility(View.GONE);
                    srpemeriksaan.setRefreshing(false);

                    List<DataMappingKegiatan> data = response.body().getData();

                    Log.e("cek1", String.valueOf(data));
                    Log.e("cek2", String.valueOf(response.isSuccessful()));

                    // This adapter takes the list first and the context second, the reverse order
                    // of the progress report adapter.
                    mAdapter = new RecyclerViewMappingKegiatan(data, getBaseContext());

                    rvprogress.setAdapter(mAdapter);

                    // An empty list shows the image and text; any entries hide them again, even
                    // when they were visible after an earlier reply.
                    if (data.isEmpty()) {
                        imgEmpty.setVisibility(View.VISIBLE);
                        tvKosong.setVisibility(View.VISIBLE);
                    } else {
                        imgEmpty.setVisibility(View.GONE);
                        tvKosong.setVisibility(View.GONE);
                    }
                } else {

                    // On a non-2xx status the spinner stops, a toast is shown and the current list
                    // stays on screen.
                    srpemeriksaan.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<RespDataMappingKegiatan> call, Throwable t) {

                // On failure both empty-state views are hidden whatever was shown before, and any
                // earlier list stays in the adapter.
                imgEmpty.setVisibility(View.GONE);
                tvKosong.setVisibility(View.GONE);
                progresbar.setVisibility(View.GONE);
                srpemeriksaan.setRefreshing(false);
                Log.e("cek3", String.valueOf(t));

            }
        });
    }
}
