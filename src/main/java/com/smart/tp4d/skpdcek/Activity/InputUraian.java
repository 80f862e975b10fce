/*
 * Shows the problem analysis and resolution steps of one uraian (description) item loaded from the
 * server, and uploads a chosen PDF for that item together with its upload status. The item id
 * comes from the "UraianID" extra. getDataProses runs in onCreate and again on every onStart; it
 * fills two read-only text views and stores StatusUpload. onActivityResult records the path of the
 * picked PDF. The send button passes the id, that path and the stored status to
 * inputDokumenUraian, which posts them as one multipart request.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailUraian;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataInsertUraian;
import com.smart.tp4d.skpdcek.FileUtils;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailUraian;
import com.smart.tp4d.skpdcek.Respons.RespDataInsertUraian;
import com.smart.tp4d.skpdcek.SessionManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputUraian extends AppCompatActivity {
    private TextView tvAnalisaMasalah,tvLangkahPenyelesaian;
    private EditText etAnalisaMasalah,etLangkahPenyelesaian;
    private MaterialButton btnKirim;
    private ImageButton imgPDF;
    private ApiInterface mApiInterface;
    /**
     * UraianID is the intent extra used by both the load and the upload. StatusUpload is null
     * until a load succeeds, and each later successful load replaces it.
     */
    private String UraianID,StatusUpload,PdfPathHolder;
    String path;
    private SessionManager session;

    Uri uri;
    File fileku;
    public int PDF_REQ_CODE = 1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_uraian);
        // membuat sebuah instance ApiInterface yang diperlukan menggunakan lib retrofit
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        tvAnalisaMasalah = (TextView)findViewById(R.id.analisamasalah);
        tvLangkahPenyelesaian = (TextView)findViewById(R.id.langkahpenyelesaian);
        imgPDF = (ImageButton)findViewById(R.id.imgPdf);
        btnKirim = (MaterialButton)findViewById(R.id.btkirimuraian);
        Intent intent = getIntent();
        UraianID = intent.getStringExtra("UraianID");

        // Only the enqueueing is inside the try, so server errors reach the callbacks instead.
        // onStart also calls this, so the first display starts two loads.
        try {
            getDataProses(UraianID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at press time, so this is whatever the latest completed load stored. It is
                // null before any load succeeds.
                final String status = StatusUpload;
                Log.e("Path","Path "+PdfPathHolder);

                // path is assigned only in onActivityResult, so the upload uses the last picked
                // document. Nothing is sent before a document is picked and the detail is loaded.
                if (path == null) {
                    Toast.makeText(getBaseContext(),"Harap Pilih File PDF terlebih dahulu",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (status == null) {
                    Toast.makeText(getBaseContext(),"Maaf data belum termuat",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The File is built at press time from the last picked path.
                final File pdf = new File(path);
                // The upload runs asynchronously, so the toast below appears at once, before the
                // server answers.
                inputDokumenUraian(UraianID,pdf,status);
                Toast.makeText(getBaseContext(),"Mash Tahap pengembangan",Toast.LENGTH_SHORT).show();
            }
        });
        imgPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(),"Masih tahap pengembangan",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent();
                // setting type to select to be pdf
                intent.setType("application/pdf");

                intent.setAction(Intent.ACTION_GET_CONTENT);
                // On return from the chooser onStart reloads the detail. Only the read-only text
                // views are refreshed, so no input is lost.
                startActivityForResult(Intent.createChooser(intent,"Select Pdf"),PDF_REQ_CODE);
            }
        });
    }
    // this function is triggered when
    // a pdf has been picked in the chooser
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // this if statement check the requestcode helps in checking that the user had picked file from his mobile storage or not
        if (requestCode == PDF_REQ_CODE && resultCode == RESULT_OK && data != null&&data.getData()!=null) {
           //getting pdf uri like eg content://....
            uri=data.getData();
            // Replaces any earlier pick. The send button reads this field and does not use fileku.
            path=FileUtils.getPath(this,uri);

                new File(path);

            Toast.makeText(getBaseContext(), "Pilih File PDF Berhasil dan path "+path, Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, including after the PDF chooser closes, so
        // StatusUpload always comes from the latest completed load.
        getDataProses(UraianID);
    }
    private void getDataProses(String UraianID) {
        // UraianID is placed as a path segment between the uraiankegiatans segment and "/detail".
        mApiInterface.detaiUraian("https://api.example/public/api/skpd/mapping/uraiankegiatans/"+UraianID+"/detail").
                enqueue(new Callback<RespDataDetailUraian>() {
                    @Override
                    public void onResponse(Call<RespDataDetailUraian> call, Response<RespDataDetailUraian> response) {
                        // Only the first element of the returned list is used.
                        if (response.isSuccessful()) {
                            //mendapatkan data response
                            final List<DataDetailUraian> proses = response.body().getData();

                            // Both views are cleared only when both texts are empty. Otherwise
                            // both are shown as returned, a null text as empty.
                            if (TextUtils.isEmpty(proses.get(0).getAnalisaMasalah()) && TextUtils.isEmpty(proses.get(0).getLangkahPenyelesaian())) {
                                tvAnalisaMasalah.setText("");
                                tvLangkahPenyelesaian.setText("");
                            } else {
                                // Set ke field
                                tvAnalisaMasalah.setText(proses.get(0).getAnalisaMasalah());
                                tvLangkahPenyelesaian.setText(proses.get(0).getLangkahPenyelesaian());
                            }

                            // Stored after either branch, so the status is updated even when both
                            // texts are empty.
                            StatusUpload=proses.get(0).getStatusUpload().toString();

                            }
                        else {
                            Toast.makeText(getBaseContext(),"Maaf API Bermasalah",Toast.LENGTH_LONG).show();
                        }

                    }



                    @Override
                    public void onFailure(Call<RespDataDetailUraian> call, Throwable t) {
                        // On failure StatusUpload keeps its earlier value, which is still null if
                        // no load has succeeded.
                        Toast.makeText(getBaseContext(),"onFailure"+t,Toast.LENGTH_SHORT).show();
                        Log.e("cek3",String.valueOf(t));
                    }
                });
    }
    /**
     * Sends three parts: the id and the status as text/plain, and the file as application/pdf
     * under the form field "file" with the file's own name.
     */
    private void inputDokumenUraian(String uraianID, File file,String status) {
        // membuat sebuah instance ApiInterface yang diperlukan menggunakan lib retrofit
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        Log.e("cekbede  ",uraianID+status);

        RequestBody reqID = RequestBody.create(MediaType.parse("text/plain"), uraianID);
        RequestBody reqStatus = RequestBody.create(MediaType.parse("text/plain"), status);

        RequestBody reqFile = RequestBody.create(MediaType.parse("application/pdf"), file);
        MultipartBody.Part reqimage = MultipartBody.Part.createFormData("file", file.getName(),reqFile);


        mApiInterface.postDataUraian(reqID,reqStatus,reqimage).
                enqueue(new Callback<RespDataInsertUraian>() {
                    @Override
                    public void onResponse(Call<RespDataInsertUraian> call, Response<RespDataInsertUraian> response) {
                        Log.e("api succes",String.valueOf(response.isSuccessful()));
                        // On success the toast shows the file and uraian id from the first
                        // returned element. Nothing on the screen is cleared, so path and status
                        // remain set for another send.
                        if (response.isSuccessful()){
                            final List<DataInsertUraian> proses = response.body().getData();

                            Toast.makeText(getBaseContext(),"Hasil API : "+proses.get(0).getFile().toString()+"dan "+proses.get(0).getUraianID().toString(),Toast.LENGTH_LONG).show();
                        }

                        else {
                            // An error status only shows a toast, and the screen keeps its state.
                            Toast.makeText(getBaseContext(),"Api Belum berhasil",Toast.LENGTH_LONG).show();


                        }
                    }

                    @Override
                    public void onFailure(Call<RespDataInsertUraian> call, Throwable t) {
                        Log.e("gambar",t.toString());
                        Toast.makeText(getApplicationContext(), "Gagal  Menyimpan Data"+t, Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
