/*
 * Shows the notification list, fetched from a fixed address, in a RecyclerView with
 * pull-to-refresh. onCreate wires the views and the session, then requests the list, and onStart
 * and every swipe request it again. Each request goes through getDataNotif. Its asynchronous
 * callback stops the refresh indicator, installs a fresh adapter over the returned list, and
 * switches the empty-state image and text on or off.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasi;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewNotifikasi;
import com.smart.tp4d.skpdcek.Respons.RespDataNotifikasi;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaftarNotifikasi extends AppCompatActivity {

    private ApiInterface mApiInterface;
    private ProgressBar progresbar;
    private SwipeRefreshLayout srpemeriksaan;
    private RecyclerView rvprogress;
    /**
     * Rebuilt on every successful load rather than updated in place.
     */
    private RecyclerViewNotifikasi mAdapter;
    private ImageView imgEmpty;
    private TextView tvKosong;

    private SessionManager session;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_notifikasi);
        // The session is built on the base context, and this activity uses it only to read the
        // user id.
        session = new SessionManager(getBaseContext());

        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        progresbar = findViewById(R.id.progressBarNotifikasi);
        srpemeriksaan = findViewById(R.id.srnotifikasi);
        rvprogress = findViewById(R.id.rvnotif);
        imgEmpty = findViewById(R.id.imgEmptyNotifikasi);
        tvKosong = findViewById(R.id.tvKosongNotifikasi);
        userid = session.ambilid().toString();
        Log.e("cekid", "userid "+userid);
        // Declares that the RecyclerView's size does not depend on adapter contents, so it can
        // skip re-measuring itself when items change.
        rvprogress.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getBaseContext());
        rvprogress.setLayoutManager(layoutManager);
        srpemeriksaan.setEnabled(true);
        // The swipe indicator shows loading until a response or a failure turns it off.
        srpemeriksaan.setRefreshing(true);
        // The try only catches exceptions thrown while building and enqueuing the call. The
        // callbacks run later on the main thread, outside this block.
        try {
            getDataNotif();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because enqueue returns at once, the progress bar is hidden before any response arrives.
        progresbar.setVisibility(View.GONE);
        srpemeriksaan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe sends a new request, and the callback is what clears the refreshing
                // state.
                getDataNotif();

            }
        });
    }


    /**
     * onStart runs after onCreate and again each time the activity comes back to the foreground,
     * so the list reloads on every return. On first launch this request follows the one already
     * sent from onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getDataNotif();

    }

    private void getDataNotif() {
        // Each load creates a new service instance, replacing the one stored in onCreate.
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The full address goes through @Url, so the client's base URL plays no part in this call.
        String url = "https://service.example/public/api/skpd/notifikasi";
        Call<RespDataNotifikasi> call = mApiInterface.ambilNotifikasi(url);
        call.enqueue(new Callback<RespDataNotifikasi>() {
            @Override
            public void onResponse(Call<RespDataNotifikasi> call, Response<RespDataNotifikasi> response) {
                // isSuccessful is true only for HTTP 2xx codes. Any other code takes the else
                // branch, which shows a toast and leaves the displayed list unchanged.
                if (response.isSuccessful()) {
                    List<DataNotifikasi> data = response.body().getData();
                    srpemeriksaan.setRefreshing(false);
                    Log.e("cek1", String.valueOf(data));
                    Log.e("cek2", String.valueOf(response.isSuccessful()));
                    mAdapter = new RecyclerViewNotifikasi(data, getBaseContext());
                    rvprogress.setAdapter(mAdapter);

                    // An empty list shows the empty-state image and text and a non-empty one hides
                    // them, so they always reflect the latest successful load.
                    if (data.isEmpty()) {
                        imgEmpty.setVisibility(View.VISIBLE);
                        tvKosong.setVisibility(View.VISIBLE);
                    } else {
                        imgEmpty.setVisibility(View.GONE);
                        tvKosong.setVisibility(View.GONE);
                    }
                } else {
                    srpemeriksaan.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<RespDataNotifikasi> call, Throwable t) {
                // A network failure stops the indicator and is shown to the user.
                srpemeriksaan.setRefreshing(false);
                // The toast shows the throwable's string form, which is its class name followed by
                // its message.
                Toast.makeText(getBaseContext(), "onFailure" + t, Toast.LENGTH_SHORT).show();
                Log.e("cek3", String.valueOf(t));
            }
        });
    }
}
