/*
 * Lists the logged-in user's completed activities in a vertical list. The data comes from a
 * request path that ends with the session's user id. The list loads in onCreate, again in onStart,
 * and on each swipe. Every successful response builds a new adapter, and every callback hides the
 * refresh spinner.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailKegiatanTerselesaikan;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewDetailPenyelesaian;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailPenyelesaian;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailKegiatanTerselesaikan extends AppCompatActivity {
    private SwipeRefreshLayout srDetail;
    private ApiInterface mApi;
    private MaterialButton btnLihat;
    private SessionManager session;

    private RecyclerView rv;
    private String UserID;
    private RecyclerViewDetailPenyelesaian Rvadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_kegiatan_terselesaikan);
        session = new SessionManager(this);
        mApi = ApiClient.getClient().create(ApiInterface.class);
        srDetail = findViewById(R.id.srDetailKegiatanTerselesaikan);
        rv = findViewById(R.id.rvDetailKegiatanTerselesaikan);
        rv.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        rv.setLayoutManager(manager);
        // This id is fixed when the activity is created and is reused by refresh and onStart.
        UserID = session.ambilid();
        srDetail.setEnabled(true);
        // The spinner is started before the first request and stopped by every response or
        // onFailure.
        srDetail.setRefreshing(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Daftar Kegiatan Terselesaikan");
        // A swipe repeats the same request. The spinner is hidden again in whichever callback
        // runs.
        srDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    getDataProses(UserID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            Log.e("errorcucekid", "" + UserID);
            // Together with the call in onStart, a fresh launch sends this request twice. Each
            // response replaces the adapter.
            getDataProses(UserID);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Runs again on each return to this screen, so the list is reloaded whenever the
            // screen becomes visible.
            getDataProses(UserID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getDataProses(String userid) {

        // The full request path is built here from a fixed prefix and the user id.
        Call<RespDataDetailPenyelesaian> call = mApi.DetailJumlahPenyelesaian("https://api.example/public/api/skpd/penyelesaian/"+userid);
        call.enqueue(new Callback<RespDataDetailPenyelesaian>() {
            @Override
            public void onResponse(Call<RespDataDetailPenyelesaian> call, Response<RespDataDetailPenyelesaian> response) {
               if(response.isSuccessful()){
                   // The spinner is hidden before the body is read.
                   srDetail.setRefreshing(false);
                   List<DataDetailKegiatanTerselesaikan> mArrayList = response.body().getData();
                   Log.e("cek1", String.valueOf(mArrayList));
                   Log.e("cek2", String.valueOf(response.isSuccessful()));
                   // The adapter receives the activity itself as its context, together with the
                   // response list.
                   Rvadapter = new RecyclerViewDetailPenyelesaian(mArrayList,DetailKegiatanTerselesaikan.this);
                   rv.setAdapter(Rvadapter);

               }else{
                   srDetail.setRefreshing(false);
                   // On a non-2xx status the list keeps its earlier contents, and the toast asks
                   // the user to swipe again.
                   Toast.makeText(getBaseContext(), "Maaf Silahkan Swipe ke ataski dulu", Toast.LENGTH_LONG).show();
               }
            }

            @Override
            public void onFailure(Call<RespDataDetailPenyelesaian> call, Throwable t) {
                // A transport failure is only logged after the spinner is hidden. The list is left
                // unchanged.
                srDetail.setRefreshing(false);
                Log.e("cek3", String.valueOf(t));
            }
        });
    }
}
