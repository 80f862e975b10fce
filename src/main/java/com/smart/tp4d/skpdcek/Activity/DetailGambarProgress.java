/*
 * Shows the progress images of one sosialisasi record in a two-column grid. The record id comes
 * from the session first and from the launching intent only when the session holds none, so once
 * an id is stored, later launches reuse it. The activity name is stored from the intent only when
 * the session has an id but no name. The images are requested in onCreate and again in onStart,
 * and each successful response replaces the grid's adapter.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgress;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.RecyclerView.RecyclerViewGambarDetail;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailProgress;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailGambarProgress extends AppCompatActivity {
    private ApiInterface mApiInterface;
    private RecyclerViewGambarDetail mAdaptergambar;
    private RecyclerView rvdetail;
    private SwipeRefreshLayout srdetail;
    private RecyclerView rvgambar;
    /**
     * Passed as the only argument of the detail request.
     */
    String SosialisasiId;
    private TextView tvjdul;
    private SessionManager session;
    String namakegiatan ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_gambar_progress);
        session = new SessionManager(this);
        Intent intent = getIntent();
        // On first use, the intent's id is stored in the session. After that, the stored id wins
        // even if the intent carries a different one.
        if(TextUtils.isEmpty(session.ambilsosial())){
            SosialisasiId = intent.getStringExtra("sosialisasi_id");
            session.tambahSosialisasi(SosialisasiId);
        }else{
            // The stored sosialisasi id is used for the request; a name missing from the session is
            // taken from the intent first.
            if(TextUtils.isEmpty(session.ambilnamakegiatan())){
                namakegiatan = intent.getStringExtra("nama_kegiatan");
                session.tambahnamakegiatan(namakegiatan);
                SosialisasiId = session.ambilsosial();
            }else {
                SosialisasiId = session.ambilsosial();
            }
        }
        // Read back from the session on every path. In the first branch no name is stored, so this
        // is whatever the session held before.
        namakegiatan = session.ambilnamakegiatan();
        Log.e("loge","Sosial tambah intent :"+SosialisasiId);
        Log.e("loge","Sosial tambah :"+session.ambilsosial());

        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        rvdetail =findViewById(R.id.rvGambarPersen);
        Log.e("sosial",""+SosialisasiId);
        rvdetail.setHasFixedSize(true);
        // Span count 2 lays the images out two per row.
        GridLayoutManager gridLayout= new GridLayoutManager(getBaseContext(),2);
        rvdetail.setLayoutManager(gridLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        try {

            // Since onStart follows onCreate, a fresh launch sends this request twice.
            getDataProses(SosialisasiId);
        }catch (Exception e){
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
    public void onStart() {
        super.onStart();
        // Also runs on each return to this screen from another activity, so the grid reloads every
        // time the screen is shown again.
        getDataProses(SosialisasiId);
    }
    private void getDataProses(String Iduser) {
        Call<RespDataDetailProgress> call= mApiInterface.getDataDetail(Iduser);
        call.enqueue(new Callback<RespDataDetailProgress>() {
            @Override
            public void onResponse(Call<RespDataDetailProgress> call, Response<RespDataDetailProgress> response) {
                if(response.isSuccessful()){
                    List<DataDetailProgress> mArrayList = response.body().getData();
                    // A new adapter is built from each response list and replaces the previous one
                    // rather than updating it.
                    mAdaptergambar= new RecyclerViewGambarDetail(getBaseContext(),mArrayList);
                    rvdetail.setAdapter(mAdaptergambar);

                }else{
                    Toast.makeText(getBaseContext(),"Maaf Api Bermasalah",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RespDataDetailProgress> call, Throwable t) {
                // The toast includes the throwable's text. The grid keeps its earlier contents.
                Toast.makeText(getBaseContext(),"onFailure"+t,Toast.LENGTH_SHORT).show();
                Log.d("errorku", "onFailure: "+t);
            }
        });
    }
}
