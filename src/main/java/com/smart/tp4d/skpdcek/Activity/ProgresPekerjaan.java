/*
 * Shows job progress entries for the logged-in user's activities. onCreate binds the views, starts
 * the swipe spinner with the progress bar still showing, registers the refresh listener and
 * fetches. onStart fetches again, and so does each swipe; each of these fetches is wrapped in
 * try/catch for exceptions raised while the call is built. Every callback hides both loading
 * indicators. A successful reply installs a new adapter built with this activity as its context
 * and shows or hides the empty-state image and text.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataProgresPekerjaan;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecylerViewProgresPekerjaan;
import com.smart.tp4d.skpdcek.Respons.RespDataProsesPekerjaan;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgresPekerjaan extends AppCompatActivity {

    private SessionManager session;

    private ApiInterface mApi;

    private RecyclerView rv;
    /**
     * Recreated on each successful reply, so it only ever holds the latest list.
     */
    private RecylerViewProgresPekerjaan rvjadwalkegiatan;
    private SwipeRefreshLayout srJadwal;
    private ProgressBar pb;
    private Button btnKirim;
    /**
     * Read once from the session in onCreate; every later fetch reuses it.
     */
    private String UserId;
    private ImageView imgKosongJadwalKegiatan;
    private TextView tvKosong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progres_pekerjaan);

        session = new SessionManager(getBaseContext());
        mApi = ApiClient.getClient().create(ApiInterface.class);
        pb = (ProgressBar) findViewById(R.id.progressBarprogressPekerjaan);
        srJadwal = (SwipeRefreshLayout) findViewById(R.id.srprogress_pekerjaan);
        rv = (RecyclerView) findViewById(R.id.rv_progresPekerjaan);
        imgKosongJadwalKegiatan = (ImageView) findViewById(R.id.imgEmptyProgressPekerjaan);
        tvKosong = (TextView) findViewById(R.id.tvKosongProgressPekerjaan);

        UserId = session.ambilid().toString();
        Log.e("error", "UserID " + UserId);
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        rv.setLayoutManager(layoutManager);
        srJadwal.setEnabled(true);
        // Stopped by whichever callback handles the reply, on success, on an error status or on
        // failure.
        srJadwal.setRefreshing(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Registered before the first fetch, so a swipe during that fetch starts a second request
        // alongside it.
        srJadwal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    getDataProses(UserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            getDataProses(UserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // On first launch this sends a second request right after the one from onCreate; later
            // it reloads the list each time the screen returns.
            getDataProses(UserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDataProses(String User) {

        // The id is appended to the end of the path; for example, user id 7 makes the address end
        // in "/kegiatan/7".
        Call<RespDataProsesPekerjaan> call = mApi.ambilProsesPekerjaan("https://api.example/public/api/skpd/progrespekerjaan/kegiatan/"+User);
        call.enqueue(new Callback<RespDataProsesPekerjaan>() {
            @Override
            public void onResponse(Call<RespDataProsesPekerjaan> call, Response<RespDataProsesPekerjaan> response) {
                if (response.isSuccessful()) {
                    // Unlike the similar screens, the progress bar stays visible until a callback
                    // runs. Every response and a failure hide it.
                    pb.setVisibility(View.GONE);
                    srJadwal.setRefreshing(false);

                    List<DataProgresPekerjaan> data = response.body().getData();
                    Log.e("cek1", String.valueOf(data));
                    Log.e("cek2", String.valueOf(response.isSuccessful()));

                    // Passes the activity itself rather than the base context used on the other
                    // list screens.
                    rvjadwalkegiatan = new RecylerViewProgresPekerjaan(data, ProgresPekerjaan.this);
                    rv.setAdapter(rvjadwalkegiatan);
                    // An empty list shows the image and text; one or more entries hide both.
                    if (data.isEmpty()) {
                        imgKosongJadwalKegiatan.setVisibility(View.VISIBLE);
                        tvKosong.setVisibility(View.VISIBLE);
                    } else {
                        imgKosongJadwalKegiatan.setVisibility(View.GONE);
                        tvKosong.setVisibility(View.GONE);
                    }
                } else {

                    // On a non-2xx status the indicators are hidden, a toast is shown and the
                    // existing list is kept.
                    pb.setVisibility(View.GONE);
                    srJadwal.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RespDataProsesPekerjaan> call, Throwable t) {

                // On failure the empty-state views and both indicators are hidden; any list from
                // an earlier reply stays shown.
                imgKosongJadwalKegiatan.setVisibility(View.GONE);
                tvKosong.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                srJadwal.setRefreshing(false);
                Log.e("cek3", String.valueOf(t));

            }
        });
    }


}
