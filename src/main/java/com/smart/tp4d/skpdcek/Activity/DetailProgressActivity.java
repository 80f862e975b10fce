/*
 * Shows the detail rows for one record whose id and name arrive as Intent extras, and links to a
 * screen of its pictures. onCreate copies both extras into the session, shows the name as the
 * heading text and requests the rows through getDataDetail. onStart and each swipe request them
 * again with the same id. A successful response replaces the adapter and stops the spinner; a
 * non-2xx status or a failure stops it and shows a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgress;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewDetailProgress;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewGambarDetail;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailProgress;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailProgressActivity extends AppCompatActivity {
    private RecyclerView rvdetail;
    private RecyclerViewDetailProgress mAdapterdetail;
    private ApiInterface mApiInterface;
    private SwipeRefreshLayout srdetail;
    private SessionManager session;
    private MaterialButton btnGambar;
    private TextView tvjdul;
    private RecyclerView rvgambar;
    private RecyclerViewGambarDetail mAdaptergambar;

    /**
     * Both start empty but are overwritten in onCreate by getStringExtra, which yields null if the
     * caller left the extra out.
     */
    String namakegiatan="";
    String SosialisasiId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_progress);
        session = new SessionManager(this);

        Intent intent = getIntent();
        SosialisasiId = intent.getStringExtra("sosialisasi_id");
        // The id and name are written to the session before any view is set up;
        // session.ambilsosial() in the log below reads the id back.
        session.tambahSosialisasi(SosialisasiId);

        namakegiatan =    intent.getStringExtra("nama_kegiatan");
        session.tambahnamakegiatan(namakegiatan);


        Log.e("loge", "Sosial tambah intent :"+SosialisasiId);
        Log.e("loge", "Sosial tambah :"+session.ambilsosial());


        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        srdetail = (SwipeRefreshLayout)findViewById(R.id.srdetail_progress);
        rvdetail = (RecyclerView)findViewById(R.id.rvDetailMasalah);
        btnGambar = (MaterialButton)findViewById(R.id.btnLihatGambar);
        tvjdul = (TextView)findViewById(R.id.tvjudulKegiatan);
        tvjdul.setText(namakegiatan);
        Log.e("sosial",SosialisasiId+"");
        rvdetail.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        rvdetail.setLayoutManager(mLayoutManager);

        srdetail.setEnabled(true);
        srdetail.setRefreshing(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Only this first call is wrapped in try/catch, and the wrapper catches only exceptions
        // raised while the call is enqueued.
        try {
            getDataProses(SosialisasiId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnGambar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), DetailGambarProgress.class);
                // The picture screen gets the same id under the key "sosialisasi_id" that this
                // screen reads. There is no finish() here, so Back returns to this list.
                intent.putExtra("sosialisasi_id", SosialisasiId);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        srdetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataProses(SosialisasiId);
            }
        });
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
    public void onStart() {
        super.onStart();
        // Runs after onCreate and on each return, for example after Back from the picture screen,
        // so the rows are re-fetched every time.
        getDataProses(SosialisasiId);
    }

    private void getDataProses(String sosialisasiID
    ) {
        // Only the id is passed to getDataDetail; how it becomes a URL is defined in ApiInterface.
        mApiInterface.getDataDetail(sosialisasiID).enqueue(new Callback<RespDataDetailProgress>() {
            @Override
            public void onResponse(Call<RespDataDetailProgress> call, Response<RespDataDetailProgress> response) {
                if (response.isSuccessful()){
                    List<DataDetailProgress> DetailProgress = response.body().getData();
                    // This adapter takes the context first and the list second; a new one is set
                    // on each success.
                    mAdapterdetail =  new RecyclerViewDetailProgress (getBaseContext(),DetailProgress);
                    rvdetail.setAdapter(mAdapterdetail);
                    srdetail.setRefreshing(false);
                }else{
                    srdetail.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf Api Bermasalah", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RespDataDetailProgress> call, Throwable t) {
                srdetail.setRefreshing(false);
                // The toast text includes the Throwable's toString, so the user sees the exception
                // class and message.
                Toast.makeText(getBaseContext(), "onFailure" + t, Toast.LENGTH_SHORT).show();
                Log.d("errorku", "onFailure: " + t);
            }
        });
    }
}
