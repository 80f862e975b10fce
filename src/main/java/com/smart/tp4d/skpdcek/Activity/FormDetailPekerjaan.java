/*
 * Loads one progress record for a file, schedule, month and year from the server, fills the form
 * with it, and sends the form back as a multipart update, with or without a picked PDF. onCreate
 * reads the intent extras and starts the first load. onStart loads again each time the screen
 * shows, except on the return from the PDF chooser, which the pilihPdf flag marks. A load stores
 * StatusRecord and replaces JadwalID with the server's value, and the send button needs both a
 * filled Akumulasi field and a loaded StatusRecord. After the user confirms, inputDetailPekerjaan
 * picks the call with or without the file, and a successful answer clears the form through bersih.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataFormDetailPekerjaan;
import com.smart.tp4d.skpdcek.FileUtils;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.Respons.RespDataFormDetailPekerjaan;
import com.smart.tp4d.skpdcek.SessionManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormDetailPekerjaan extends AppCompatActivity {
    private EditText etAkumulasi,etBulan,etTahun,etKeterangan;
    private MaterialButton btnKirim;
    private ImageButton imgPDF;
    private ApiInterface mApiInterface;
    /**
     * IDFile, Bulan and Tahun come from the intent extras. JadwalID starts from its extra and is
     * then replaced by the value each successful load returns. StatusRecord stays null until a
     * load brings back a record.
     */
    private String IDFile,JadwalID,StatusRecord,Bulan,Tahun;
    String path;
    private SessionManager session;

    Uri uri;
    /**
     * Set only when a PDF pick returns RESULT_OK. While it is null, the form is sent without a
     * file part.
     */
    File fileku;
    /**
     * The chooser is started with this code, and onActivityResult only accepts results that carry
     * it.
     */
    public int PDF_REQ_CODE = 1;
    /**
     * Set while the PDF chooser is open, so that the return from it keeps what the user typed.
     */
    boolean pilihPdf;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail_pekerjaan);
        // membuat sebuah instance ApiInterface yang diperlukan menggunakan lib retrofit
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        etAkumulasi = (EditText)findViewById(R.id.etAkumulasiRealisasi);
        etBulan = (EditText)findViewById(R.id.etBulanDetailPekerjaan);
        etTahun = (EditText)findViewById(R.id.etTahunDetailPekerjaan);
        etKeterangan = (EditText)findViewById(R.id.etKeterangan);
        imgPDF = (ImageButton)findViewById(R.id.imgPdfDetailPekerjaan);
        btnKirim = (MaterialButton)findViewById(R.id.btkirimuraian);
        // A missing extra reads as null, and string concatenation turns it into the text "null" in
        // the load path.
        Intent intent = getIntent();
        IDFile =  intent.getStringExtra("Id_File");
        JadwalID = intent.getStringExtra("Jadwal_Id");
        Log.e("er","JadwalIDawal "+JadwalID);
        Bulan = intent.getStringExtra("Bulan");
        Tahun = intent.getStringExtra("Tahun");
        Log.e("Errrocu","JadwalID "+JadwalID+IDFile+Bulan+Tahun);
        //Method untuk membuat action back di toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // getDataProses only builds and enqueues the request, so this catch covers exceptions
        // thrown while doing that. Server errors and network failures arrive in the callbacks
        // instead.
        try {
            getDataProses(IDFile,Bulan,Tahun,JadwalID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(),"Masih tahap pengembangan",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent();
                // setting type to select to be pdf
                intent.setType("application/pdf");

                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Set before the chooser opens, so the onStart that runs on return skips the
                // reload that would overwrite what the user typed.
                pilihPdf = true;
                startActivityForResult(Intent.createChooser(intent,"Select Pdf"),PDF_REQ_CODE);
            }
        });
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inputs are read when the button is pressed and kept as finals for the dialog
                // listener, so edits made while the dialog is open are not sent.
                final String bobot = etAkumulasi.getText().toString();

                final String keterangan = etKeterangan.getText().toString();
                final String bulan = etBulan.getText().toString();
                final String tahun = etTahun.getText().toString();
                Log.e("Path","Bobot"+bobot);
                Log.e("Errrocukirim","JadwalID "+JadwalID+IDFile+bulan+tahun);
                // Akumulasi is the only field checked here, so keterangan, bulan and tahun may be
                // sent empty.
                if (etAkumulasi.getText().toString().equals("")){
                    Toast.makeText(getBaseContext(),"Harap Lengkapi Kolom Akumulasi Realisais terlebih dahulu",Toast.LENGTH_SHORT).show();
                    etAkumulasi.requestFocus();
                }else if (StatusRecord == null){
                    // Without a loaded record there is no status to send with the form.
                    Toast.makeText(getBaseContext(),"Maaf data belum termuat",Toast.LENGTH_SHORT).show();
                }else{
                    //menampilkan alert dialog konfirmasi
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(FormDetailPekerjaan.this);
                    // The message warns that sent data cannot be changed. Cancelable is false, so
                    // the dialog only closes through one of its two buttons, and "Tidak" just
                    // dismisses it.
                    alertDialog.setMessage("Apakah data yang dimasukkan Telah Benar?\nApabila data telah diinput maka data tidak dapat diubah lagi")
                            .setTitle("Konfirmasi Kirim")
                            .setCancelable(false)
                            .setPositiveButton("Iya", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //mengirim data detail pekerjaan
                                    inputDetailPekerjaan (bobot,keterangan,IDFile,StatusRecord,JadwalID,bulan,tahun,fileku);
                                }
                            })
                            .setNegativeButton("Tidak", null).show();
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow closes the screen, and super still receives the item afterwards.
        if (id == android.R.id.home) {
            //ketika tombol back di tekan
            finish();
        }
        return super.onOptionsItemSelected(item);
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
             // The content URI is turned into a filesystem path by FileUtils.getPath. The new File
             // replaces any earlier pick and is what the next send attaches.
             path=FileUtils.getPath(this,uri);
            // Defining its path


                fileku = new File(path);

            Toast.makeText(getBaseContext(), "Pilih File PDF Berhasil dan path "+path, Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the screen becomes visible, so fields filled from the loaded record
        // are replaced with server values after each return, except the return from the PDF
        // chooser.
        if (!pilihPdf) {
            getDataProses(IDFile,Bulan,Tahun,JadwalID);
        }
        // The flag is cleared after every onStart, so only the first return after opening the
        // chooser skips the reload.
        pilihPdf = false;
    }
    private void getDataProses(String FileID,String Bulan, String Tahun, String JadwalID) {
        // The identifiers become path segments in the order FileID, JadwalID, Bulan, Tahun. For
        // example FileID "7", JadwalID "3" and Bulan "5" give .../progrespekerjaan/7/3/5/ followed
        // by Tahun.
        mApiInterface.ambilDetailFormProsesPekerjaan("https://api.example/public/api/skpd/progrespekerjaan/"+FileID+"/"+JadwalID+"/"+Bulan+"/"+Tahun).
                enqueue(new Callback<RespDataFormDetailPekerjaan>() {
                    @Override
                    public void onResponse(Call<RespDataFormDetailPekerjaan> call, Response<RespDataFormDetailPekerjaan> response) {
                        // On a non-success status only a toast is shown, so the fields and
                        // StatusRecord keep whatever they held before.
                        if (response.isSuccessful()) {
                            //mendapatkan data response

                            final List<DataFormDetailPekerjaan> proses = response.body().getData();

                            // Only the first element of the returned list is used.
                            if (proses.get(0) ==null) {
                                Toast.makeText(getBaseContext(),"Silahkan Mengisi Form",Toast.LENGTH_SHORT).show();
                            } else {
                                // Set ke field
                                if (TextUtils.isEmpty(proses.get(0).getBobot())){
                                    etTahun.setText(proses.get(0).getTahun().toString());
                                    etBulan.setText(proses.get(0).getBulan().toString());
                                    StatusRecord=proses.get(0).getStatusRecord().toString();
                                    FormDetailPekerjaan.this.JadwalID=proses.get(0).getJadwalId().toString();
                                }else{
                                    // When a bobot exists, all four fields are overwritten from
                                    // the record, and an empty or null keterangan is shown as an
                                    // empty field.
                                    etAkumulasi.setText(proses.get(0).getBobot().toString());
                                    etBulan.setText(proses.get(0).getBulan().toString());
                                    etTahun.setText(proses.get(0).getTahun().toString());
                                    if (TextUtils.isEmpty(proses.get(0).getKeterangan())){
                                        etKeterangan.setText("");
                                    }else{
                                        etKeterangan.setText(proses.get(0).getKeterangan().toString());
                                    }
                                    StatusRecord=proses.get(0).getStatusRecord().toString();
                                    FormDetailPekerjaan.this.JadwalID=proses.get(0).getJadwalId().toString();
                                }
                            }


                            }
                        else {
                            Toast.makeText(getBaseContext(),"Maaf API Bermasalah",Toast.LENGTH_LONG).show();
                        }

                    }



                    @Override
                    public void onFailure(Call<RespDataFormDetailPekerjaan> call, Throwable t) {
                        // After a failure StatusRecord keeps its earlier value, so if no load has
                        // ever succeeded, the send button keeps showing "data belum termuat".
                        Toast.makeText(getBaseContext(),"onFailure"+t,Toast.LENGTH_SHORT).show();
                        Log.e("cek3",String.valueOf(t));
                    }
                });
    }

    /**
     * Wraps every text value as its own text/plain part and builds the update path from IDFile
     * followed by "/update". The pdf argument decides which of the two endpoints is used.
     */
    private void inputDetailPekerjaan(String bobot,String keterangan,String IDFile,String StatusRecord,String JadwalID,String Bulan,String Tahun,File pdf) {
        // membuat sebuah instance ApiInterface yang diperlukan menggunakan lib retrofit
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        Log.e("cekbede  ",bobot+keterangan+IDFile);
        Log.e("ca","JadwalIdprepare "+JadwalID);

        RequestBody reqBobot = RequestBody.create(MediaType.parse("text/plain"), bobot);
        RequestBody reqKeterangan = RequestBody.create(MediaType.parse("text/plain"), keterangan);
        RequestBody reqStatusRecord = RequestBody.create(MediaType.parse("text/plain"), StatusRecord);
        RequestBody reqJadwalID = RequestBody.create(MediaType.parse("text/plain"), JadwalID);
        RequestBody reqBulan = RequestBody.create(MediaType.parse("text/plain"), Bulan);
        RequestBody reqTahun = RequestBody.create(MediaType.parse("text/plain"), Tahun);
        MultipartBody.Part reqimage;


        String url="https://api.example/public/api/skpd/progrespekerjaan/"+IDFile+"/update";
        // A Retrofit Call does nothing until it is enqueued, so the call without the file is built
        // first as the default and is simply dropped when a file is present.
        Call<RespDataFormDetailPekerjaan> call = mApiInterface.postDataDetailPekerjaannopdf(  reqBobot,  reqKeterangan,  reqStatusRecord,  reqJadwalID,  reqBulan,   reqTahun,url);
      if (pdf !=null){
          RequestBody reqFile = RequestBody.create(MediaType.parse("application/pdf"), pdf);
          // The file goes out as application/pdf under the form field "file", using the file's own
          // name.
          reqimage = MultipartBody.Part.createFormData("file", pdf.getName(),reqFile);
          // a picked pdf goes with the call that carries it
          call = mApiInterface.postDataDetailPekerjaanpakepdf(  reqBobot,  reqKeterangan,  reqStatusRecord,  reqJadwalID,  reqBulan,   reqTahun, reqimage,url);
      }
        // The call enqueued, with or without the pdf, decides which message is shown and
        // whether the form is cleared.
        call.enqueue(new Callback<RespDataFormDetailPekerjaan>() {
                    @Override
                    public void onResponse(Call<RespDataFormDetailPekerjaan> call, Response<RespDataFormDetailPekerjaan> response) {
                        Log.e("api succes",String.valueOf(response.isSuccessful()));
                        if (response.isSuccessful()){
                            final List<DataFormDetailPekerjaan> proses = response.body().getData();
                            String File;
                           if(TextUtils.isEmpty(proses.get(0).getFile())){
                           }else{
                               File=proses.get(0).getFile().toString();
                           }

                            Toast.makeText(getBaseContext(),"Berhasilmi input ta' ",Toast.LENGTH_LONG).show();
                            // bersih clears only the four text fields. fileku, StatusRecord and
                            // JadwalID stay set, so a further send reuses the same file and
                            // status.
                            bersih();
                        }

                        else {
                            // On an error status the form is left as typed, so the user can try
                            // again.
                            Toast.makeText(getBaseContext(),"Api Belum berhasil",Toast.LENGTH_LONG).show();


                        }
                    }

                    @Override
                    public void onFailure(Call<RespDataFormDetailPekerjaan> call, Throwable t) {
                        Log.e("gambar",t.toString());
                        Toast.makeText(getApplicationContext(), "Gagal  Menyimpan Data"+t, Toast.LENGTH_SHORT).show();

                    }
                });
    }
    /**
     * Empties the four input fields after a successful send.
     */
    private void bersih() {
        etKeterangan.setText("");
        etTahun.setText("");
        etBulan.setText("");
        etAkumulasi.setText("");
    }
}
