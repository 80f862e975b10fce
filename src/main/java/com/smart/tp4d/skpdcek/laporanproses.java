/*
 * This activity collects a progress report and sends it to the server through ApiInterface as
 * multipart text parts, with or without an image. The report holds an absorbed amount, a
 * description, an optional problem and a percentage. onCreate reads a status, a report id and a
 * percentage from the launching intent. When the status is "update", it fetches the stored report
 * to prefill the form. An image comes from the gallery picker or the camera, and onActivityResult
 * turns it into a file path held in the static imagePath. The send button checks that path to
 * choose between the upload with a file part and the one without, and after a successful send
 * Bersih resets the form and imagePath.
 */
package com.smart.tp4d.skpdcek;

import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.button.MaterialButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.Activity.DetailProgressActivity;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataInsertProgress;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataLaporanProgress;
import com.smart.tp4d.skpdcek.Respons.RespDataInsertProgress;
import com.smart.tp4d.skpdcek.Respons.RespShowDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class laporanproses extends AppCompatActivity {

    /**
     * Replaced in onCreate and onStart by the "status" extra. It is sent as the first text part,
     * and the value "update" is what triggers the prefill fetch.
     */
    private String Status="";
    /**
     * The "persen" extra from the intent. It is passed to the detail fetch and sent as the initial
     * percentage, separate from what the user types in etPersenAnggaran.
     */
    private String Persen;
    /**
     * Read from the session in onCreate and sent as its own text part with every report.
     */
    private String SosialiasiId;
    /**
     * The "laporanid" extra, or 0 when the intent carries none. It goes to the server as a plain
     * int argument rather than a text part.
     */
    private int IdLaporan;
    private EditText etJumlahPenyerapan;
    private EditText etKeterangan;
    private EditText etMasalah;
    private EditText etPersenAnggaran;
    private MaterialButton btKirim;
    private ImageButton btKamera;
    private TextView tvData,tv2;
    private Spinner spinner1;
    private CheckBox cbMasalah;
    public static Uri selectedImage;
    /**
     * Set in onActivityResult and cleared by Bersih once a report is sent; empty while no image is
     * chosen.
     */
    public static String imagePath ="";
    private ImageView imgFoto;


    /**
     * Created in onCreate, then created again inside both upload methods before each send.
     */
    private ApiInterface mApiInterface;

    SessionManager session;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporanproses);

        Intent intent = getIntent();
        Status=intent.getStringExtra("status");
        IdLaporan=intent.getIntExtra("laporanid",0);
        Persen=intent.getStringExtra("persen");

        // The client has to exist before the "update" branch below calls getDataShowDetail.
        mApiInterface= ApiClient.getClient().create(ApiInterface.class);
        session = new SessionManager(this);

        SosialiasiId=session.ambilsosial();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        etJumlahPenyerapan=(EditText)findViewById(R.id.etJumlahPenyerapan);
        etKeterangan=(EditText)findViewById(R.id.etKeterangan);
        etMasalah=(EditText)findViewById(R.id.etMasalah);
        etPersenAnggaran=(EditText)findViewById(R.id.etPersenAnggaran);
        btKirim=(MaterialButton)findViewById(R.id.btKirim);
        btKamera=(ImageButton)findViewById(R.id.btKamera);
        imgFoto=(ImageView)findViewById(R.id.imgFoto);
        tvData=(TextView)findViewById(R.id.tvData);
        tv2=(TextView)findViewById(R.id.tv2);
        cbMasalah=(CheckBox)findViewById(R.id.cbMasalah);
        // The problem field starts disabled to match the unchecked cbMasalah, and the checkbox
        // listener keeps the two in step from then on.
        etMasalah.setEnabled(false);

        // Only "update" prefills the form; any other status opens it empty.
        if (Status.equals("update")){
            getDataShowDetail(Status,IdLaporan,Persen);
        }

        Log.e("loga","Status : "+Status);
        Log.e("loga","Laporan ID : "+IdLaporan);
        Log.e("loga","Persen foto : "+Persen);
        Log.e("loga","Sosial : "+SosialiasiId);


        // Checking the box enables etMasalah. Unchecking disables it and empties it, so an
        // unchecked box always sends an empty problem.
        cbMasalah.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    etMasalah.setEnabled(true);

                    Toast.makeText(laporanproses.this, "Silahkan masukkan permasalahan", Toast.LENGTH_LONG).show();
                    etMasalah.requestFocus();

                } else {
                    etMasalah.setEnabled(false);
                    etMasalah.setText("");

                    Toast.makeText(laporanproses.this, "Tidak ada masalah", Toast.LENGTH_LONG).show();
                    etPersenAnggaran.requestFocus();
                }
            }
        });

        btKamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gallery picker and the camera both use request code 0. onActivityResult does
                // not read the code, so both results go through the same handling.
                Intent intent=new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");


                startActivityForResult(intent,0);
            }
        });

        imgFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output extra is given, so the camera returns only a thumbnail Bitmap in the
                // "data" extra and no URI.
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent2,0);
            }
        });


        btKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String persen =  etPersenAnggaran.getText().toString();
                String jumlah =  etJumlahPenyerapan.getText().toString();
                String keteranganss =  etKeterangan.getText().toString();
                String masalah =  etMasalah.getText().toString();

                // The File is built even when imagePath is empty. It is only used in the branch
                // where a path exists.
                File file =new File(imagePath);


                Log.e("loge","persen proses : "+persen);
                Log.e("loge","jumlah : "+jumlah);
                Log.e("loge","keterangan : "+keteranganss);
                Log.e("loge","masalah : "+masalah);
                Log.e("loge","sosial : "+SosialiasiId);

                Log.e("loge","Status : "+Status);
                Log.e("loge","Persen Foto : "+Persen);



                // Any exception thrown while the sends are being queued is printed and then
                // swallowed, so the screen stays as it is.
                try {
                    // etMasalah is disabled and cleared whenever cbMasalah is unchecked, so a
                    // problem is required only while the box is checked. The percentage field is
                    // not part of this check.
                    if(jumlah.equals("")||keteranganss.equals("")||(cbMasalah.isChecked()&&masalah.equals(""))){
                        Toast.makeText(laporanproses.this, "Maaf Masih ada isian kosong", Toast.LENGTH_SHORT).show();
                    }else {
                        // Persen is the percentage that came with the intent and goes out as the
                        // initial value. persen is the one the user typed in etPersenAnggaran.
                        // With no image chosen the report goes without the file part.
                        if (imagePath.equals("")) {
                            inputDokumenLaporan2(Status,Persen,persen,jumlah,keteranganss,masalah,IdLaporan, SosialiasiId);
                        } else {
                            inputDokumenLaporan(Status,file,Persen,persen,jumlah,keteranganss,masalah,IdLaporan, SosialiasiId);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });


    }

    //Tombol kembali dari layer
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up button is handled, and it closes the screen. Other items fall
        // through to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The request is asynchronous and fills the four fields from the first element of the returned
     * list. An empty list or a failing field lands in the catch, which only logs, so the fields
     * keep whatever was set up to that point.
     */
    private void getDataShowDetail(String status, int laporan , String persen){
        mApiInterface.getDataShowDetail(status,laporan,persen).enqueue(new Callback<RespShowDetail>() {
            @Override
            public void onResponse(Call<RespShowDetail> call, Response<RespShowDetail> response) {
                if (response.isSuccessful()==true){
                    try {
                        List<DataLaporanProgress> data = response.body().getData();
                        // The fields are set one after another, so an exception from one stops the
                        // rest. For example, if the description getter returns null, the amount
                        // and percentage are already filled but the problem is not.
                        etPersenAnggaran.setText(data.get(0).getPersenAnggaran().toString());
                        etJumlahPenyerapan.setText(data.get(0).getJumlahPenyerapan().toString());
                        etKeterangan.setText(data.get(0).getKeterangan().toString());
                        etMasalah.setText(data.get(0).getMasalah().toString());

                        Log.e("error","Laporan ID :"+data.get(0).getLaporanId().toString());

                    }catch (Exception e){
                        Log.e("Error","laporanproses "+e);

                    }
                }else {
                    Toast.makeText(getBaseContext(), "Maaf Api Bermasalah", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<RespShowDetail> call, Throwable t) {
                Toast.makeText(getBaseContext(), "onFailure"+t, Toast.LENGTH_SHORT).show();
                Log.d("errorku", "onFailure: "+t);
            }
        });
    }

    /**
     * onStart runs again each time the screen returns to the foreground. It rereads status and id
     * from the same intent but leaves Persen untouched.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        Status=intent.getStringExtra("status");
        IdLaporan=intent.getIntExtra("laporanid",0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any result other than RESULT_OK, such as a cancelled picker, is ignored and leaves the
        // earlier imagePath in place.
        if (resultCode == RESULT_OK) {
            if (data == null) {

                Toast.makeText(this, "Unable to Chose image ", Toast.LENGTH_LONG).show();

                return; }

            // A gallery pick returns a content URI, which getRealPathFromUri resolves to a file
            // path. The camera thumbnail arrives as an extra instead.
            String path = data.getData() == null ? null : getRealPathFromUri(data.getData());
            Object kamera = data.getExtras() == null ? null : data.getExtras().get("data");
            if (path == null && kamera instanceof Bitmap) {
                // The camera, given no output extra, hands back only a thumbnail and no URI. The
                // thumbnail is saved to a file that the report can upload.
                File foto = new File(getCacheDir(), "kamera.jpg");
                try (FileOutputStream out = new FileOutputStream(foto)) {
                    ((Bitmap) kamera).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    path = foto.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (path == null) {
                Toast.makeText(this, "Unable to Chose image ", Toast.LENGTH_LONG).show();
                return;
            }
            // The path is stored in the static field that the send button reads. It lasts until
            // Bersih clears it or another image replaces it.
            imagePath = path;
            Toast.makeText(getBaseContext(), ""+imagePath, Toast.LENGTH_LONG).show();

            // Hiding the picker button and its label shows that an image is attached. Bersih makes
            // them visible again.
            btKamera.setVisibility(View.INVISIBLE);
            tvData.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Queries only the MediaStore DATA column and returns its value from the first row.
     * loadInBackground is called directly here, so the query runs on the calling thread.
     */
    private String getRealPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        // getColumnIndexOrThrow throws IllegalArgumentException when the provider does not expose
        // the DATA column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }




    private void kirimProses(String persentase,String jumlah,String keterangan,String masalah){
        Log.e("tombol","tambah proses");

        mApiInterface.postDataProgress(111,12345,"nihil","jembatan putus").enqueue(new Callback<RespDataInsertProgress>() {
            @Override
            public void onResponse(Call<RespDataInsertProgress> call, Response<RespDataInsertProgress> response) {
              if(response.isSuccessful()==true){
                  List<DataInsertProgress> data = response.body().getData();
                  Toast.makeText(getBaseContext(), "Data berhasil diinput", Toast.LENGTH_SHORT).show();
                  Toast.makeText(getBaseContext(), "Hasil API : "+data.get(0).getMasalah().toString(), Toast.LENGTH_LONG).show();

              }else {
                  Toast.makeText(getBaseContext(), "API bermasalah", Toast.LENGTH_SHORT).show();
              }

            }

            @Override
            public void onFailure(Call<RespDataInsertProgress> call, Throwable t) {
                Log.e("apiku", "masalah "+t);
            }
        });
    }

    /**
     * Wraps every text value as a text/plain part. The file goes in a form part named "image" that
     * carries the file's own name.
     */
    private void inputDokumenLaporan(String status,File imagefile,String persentaseawal,String persentase,String jumlah,String keterangan,String masalah,int laporanid, String sosialisasiid){
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        RequestBody inputstatus = RequestBody.create(MediaType.parse("text/plain"), status);
        RequestBody persentaseSTRINGawal = RequestBody.create(MediaType.parse("text/plain"), persentaseawal);
        RequestBody persentaseSTRING = RequestBody.create(MediaType.parse("text/plain"), persentase);
        RequestBody jumlahSTRING = RequestBody.create(MediaType.parse("text/plain"), jumlah);
        RequestBody keteranganSTRING = RequestBody.create(MediaType.parse("text/plain"), keterangan);
        RequestBody sosial = RequestBody.create(MediaType.parse("text/plain"), sosialisasiid);
        RequestBody masalahSTRING = RequestBody.create(MediaType.parse("text/plain"), masalah);

        // OkHttp reads the file when the request body is written, so the file must still exist at
        // that moment, not only when this method runs.
        RequestBody fileRequest = RequestBody.create(MediaType.parse("image/*"), imagefile);
        MultipartBody.Part fileMap = MultipartBody.Part.createFormData("image", imagefile.getName(), fileRequest);

        Log.e("cekbede",""+imagefile.getName());

        // Both percentages go out in the order typed value first, then initial value, which
        // differs from this method's parameter order. The report id is passed as an int.
        mApiInterface.postDataProgressNew(inputstatus,persentaseSTRING,jumlahSTRING,keteranganSTRING,masalahSTRING,persentaseSTRINGawal,laporanid,sosial,fileMap).enqueue(new Callback<RespDataInsertProgress>() {
            @Override
            public void onResponse(Call<RespDataInsertProgress> call, Response<RespDataInsertProgress> response) {

                Log.e("gambar",String.valueOf(response.isSuccessful()));
                if(response.isSuccessful()==true){
                    List<DataInsertProgress> data = response.body().getData();
                    // Reads the first element of the response data, so a successful reply with an
                    // empty list throws inside this callback.
                    Toast.makeText(getBaseContext(), "Hasil API : "+data.get(0).getImage().toString()+"dan "+data.get(0).getKeterangan().toString(), Toast.LENGTH_LONG).show();
                    // Bersih resets the static imagePath before finish closes the screen, so the
                    // next report does not reuse this image.
                    Bersih();
                    finish();

                }else {
                    // An unsuccessful HTTP status only shows a toast, and the form keeps its
                    // contents so the user can try again.
                    Toast.makeText(getBaseContext(), "Api Belum berhasil", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RespDataInsertProgress> call, Throwable t) {
                Log.e("gambar",t.toString());
                // A network failure leaves the form and imagePath untouched, the same as an
                // unsuccessful status.
                Toast.makeText(getApplicationContext(), "Gagal Menyimpan Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the same text parts as inputDokumenLaporan but calls postDataProgressNew1, which has
     * no file part. It is the path taken when imagePath is empty.
     */
    private void inputDokumenLaporan2(String status,String persentaseawal,String persentase,String jumlah,String keterangan,String masalah,int laporanid, String sosialisasiid){
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        RequestBody inputstatus = RequestBody.create(MediaType.parse("text/plain"), status);
        RequestBody persentaseSTRINGawal = RequestBody.create(MediaType.parse("text/plain"), persentaseawal);
        RequestBody persentaseSTRING = RequestBody.create(MediaType.parse("text/plain"), persentase);
        RequestBody jumlahSTRING = RequestBody.create(MediaType.parse("text/plain"), jumlah);
        RequestBody keteranganSTRING = RequestBody.create(MediaType.parse("text/plain"), keterangan);
        RequestBody sosial = RequestBody.create(MediaType.parse("text/plain"), sosialisasiid);
        RequestBody masalahSTRING = RequestBody.create(MediaType.parse("text/plain"), masalah);

        mApiInterface.postDataProgressNew1(inputstatus,persentaseSTRING,jumlahSTRING,keteranganSTRING,masalahSTRING,persentaseSTRINGawal,laporanid,sosial).enqueue(new Callback<RespDataInsertProgress>() {
            @Override
            public void onResponse(Call<RespDataInsertProgress> call, Response<RespDataInsertProgress> response) {

                if(response.isSuccessful()==true){
                    List<DataInsertProgress> data = response.body().getData();
                    Toast.makeText(getBaseContext(), "Hasil API : "+data.get(0).getImage().toString()+"dan "+data.get(0).getKeterangan().toString(), Toast.LENGTH_LONG).show();
                    // This success path clears the form but does not call finish. It opens the
                    // detail screen instead, so this screen stays on the back stack.
                    Bersih();

                    Intent i = new Intent(getBaseContext(), DetailProgressActivity.class);
                    // The detail screen gets the sosialisasi id and activity name from the
                    // session, not from this screen's fields or intent.
                    i.putExtra("sosialisasi_id", session.ambilsosial());
                    i.putExtra("nama_kegiatan", session.ambilnamakegiatan());
                    startActivity(i);
                    // Swaps the default transition for a fade in both directions.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }else {
                    Toast.makeText(getBaseContext(), "Api Belum berhasil", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RespDataInsertProgress> call, Throwable t) {
                Log.e("gambar",t.toString());
                Toast.makeText(getApplicationContext(), "Gagal Menyimpan Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets all four text fields, the static imagePath and the picker views.
     */
    private void Bersih(){
        etJumlahPenyerapan.setText("");
        etKeterangan.setText("");
        etMasalah.setText("");
        etPersenAnggaran.setText("");
        imagePath = "";
        btKamera.setVisibility(View.VISIBLE);
        tvData.setVisibility(View.VISIBLE);
        // setChecked(false) fires the checkbox listener only when the box was checked. In that
        // case the listener disables etMasalah, shows its toast and moves focus to the percentage
        // field.
        cbMasalah.setChecked(false);

    }

}
