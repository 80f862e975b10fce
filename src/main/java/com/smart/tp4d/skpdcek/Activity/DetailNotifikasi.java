/*
 * Shows a list fetched from a validation endpoint for the value read from session.ambilid(), with
 * swipe-to-refresh and a button that moves on to ProgresPekerjaan. onCreate wires the views and
 * sends the first request. onStart and each swipe call getDataProses again. Its callback swaps in
 * a fresh RecyclerViewDetailNotifikasi and stops the spinner. The id is read once in onCreate and
 * reused by every later request.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailNotifikasi;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewDetailNotifikasi;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailNotifikasi;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailNotifikasi extends AppCompatActivity {

    private MaterialButton btnLihat;
    private RecyclerViewDetailNotifikasi Rvadapter;
    private RecyclerView rv;
    private ApiInterface mApi;
    private SwipeRefreshLayout srDetail;
    private SessionManager session;
    /**
     * Set once in onCreate from session.ambilid(); if that returns null, the text "null" is
     * appended to the request URL.
     */
    private String UserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_notifikasi);
        session = new SessionManager(this);
        mApi = ApiClient.getClient().create(ApiInterface.class);

        srDetail = (SwipeRefreshLayout)findViewById(R.id.srDetailNotif);
        rv = (RecyclerView)findViewById(R.id.rvDetailNotif);
        btnLihat = (MaterialButton)findViewById(R.id.btnLihatKegiatanDetailNotifikasi);
        rv.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        rv.setLayoutManager(mLayoutManager);

        UserID = session.ambilid();
        srDetail.setEnabled(true);
        // The spinner is shown before the first request, and every branch of the callback turns it
        // off again.
        srDetail.setRefreshing(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Daftar Notifikasi");

        btnLihat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), ProgresPekerjaan.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // finish() removes this screen, so Back from ProgresPekerjaan does not return
                // here.
                finish();
            }
        });

        srDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only exceptions thrown while the call is built or enqueued land here; the
                // callbacks run later, outside this block.
                try {
                    getDataProses(UserID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        try {
            Log.e("errorcucekid",""+UserID);
            getDataProses(UserID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home closes the screen, but the item is still passed to the superclass, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // onStart runs right after onCreate and again whenever the screen comes back into
            // view, so every visit re-fetches the list.
            getDataProses(UserID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getDataProses(String id){
        // The full URL is built by appending the id to the validation path. The call is
        // asynchronous, and Retrofit on Android delivers both callbacks on the main thread, so
        // they can touch views directly.
        mApi.LihatDetailNotif("https://backend.example/public/api/skpd/validasi/"+id)
                .enqueue(new Callback<RespDataDetailNotifikasi>() {
                    @Override
                    public void onResponse(Call<RespDataDetailNotifikasi> call, Response<RespDataDetailNotifikasi> response) {
                        if (response.isSuccessful()){
                            srDetail.setRefreshing(false);
                            List<DataDetailNotifikasi> listData = response.body().getData();
                            Log.e("cek1", String.valueOf(listData));
                            Log.e("cek2", String.valueOf(response.isSuccessful()));
                            // Each success builds a new adapter from the whole list instead of
                            // updating the old one, so the rows match the latest response.
                            Rvadapter =  new RecyclerViewDetailNotifikasi(listData,DetailNotifikasi.this);
                            rv.setAdapter(Rvadapter);
                        }else{
                            // On a non-2xx status the spinner stops and a toast is shown; rows
                            // from an earlier load stay on screen.
                            srDetail.setRefreshing(false);
                            Toast.makeText(getBaseContext(), "Maaf Silahkan Swipe ke ataski dulu", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RespDataDetailNotifikasi> call, Throwable t) {
                        // A network or parsing failure only stops the spinner and logs; the user
                        // sees no message.
                        srDetail.setRefreshing(false);
                        Log.e("cek3", String.valueOf(t));
                    }
                });
    }
}
