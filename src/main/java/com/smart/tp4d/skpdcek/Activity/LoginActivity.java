/*
 * Signs the user in and records the session before opening the dashboard. onCreate binds the two
 * input fields, asks for the storage read permission when it is not yet granted, and sets up the
 * button, which shows a spinner dialog and calls Login. Login posts the name and password. A reply
 * with data stores the first entry's id and unit name in SessionManager, starts Dashboard and
 * closes this screen; any other outcome dismisses the dialog and shows a toast. The permission
 * request and its result handler share STORAGE_PERMISSION_CODE, so the handler can recognise its
 * own request.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataLogin;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.Respons.RespLogin;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private Button btmasuk;
    /**
     * Cancelable, so the user can back out of the spinner; nothing here cancels the request, so it
     * keeps running.
     */
    private ProgressDialog Proses;
    private TextInputLayout etsandi, etnama;
    ApiInterface mApiInterface;
    /**
     * Filled from the inputs on each tap, so every attempt sends the current text.
     */
    public String nama, sandi;
    SessionManager session;
    /**
     * Request code checked in onRequestPermissionsResult; results carrying any other code are
     * ignored there.
     */
    private int STORAGE_PERMISSION_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etnama = (TextInputLayout) findViewById(R.id.etNama);
        etsandi = (TextInputLayout) findViewById(R.id.etSandi);
        btmasuk = (Button) findViewById(R.id.btMasuk);
        Proses = new ProgressDialog(this);
        Proses.setCancelable(true);
        session = new SessionManager(this);


        // Checked on every launch until granted. The result arrives later through
        // onRequestPermissionsResult, and the login button works either way.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            //If the app has not the permission then asking for the permission
            requestStoragePermission();
        }
        btmasuk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                nama = etnama.getEditText().getText().toString();
                sandi = etsandi.getEditText().getText().toString();

                if (nama.equals("") && sandi.equals("")) {
                    Toast toast = Toast.makeText(LoginActivity.this, "Silahkan Isi form dengan baik  ", Toast.LENGTH_SHORT);
                    toast.show();
                } else {


                    Proses.setMessage("Loading");
                    Proses.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    Proses.show();
                    // Only catches exceptions thrown while the call is built and enqueued; errors
                    // in the reply come through the callbacks instead.
                    try {
                        Login(nama, sandi);
                    } catch (Exception e) {
                        Toast.makeText(LoginActivity.this, "E" + e, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    private void requestStoragePermission() {
        // When this is false, the system dialog is requested directly. Cancel in the rationale
        // dialog only closes it, so the permission stays ungranted until the next launch asks
        // again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously, explain why it is needed
            new AlertDialog.Builder(this)
                    .setTitle("Izin Dibutuhkan")
                    .setMessage("Izin dibutuhkan untuk melanjutkan aplikasi ini")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions(LoginActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    STORAGE_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }


    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Displaying a toast
                Toast.makeText(this, "Permission GRANTED", Toast.LENGTH_SHORT).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds a fresh API interface on each attempt and posts the credentials; the callbacks choose
     * between accepted, rejected, error status and network failure.
     */
    private void Login(String namata, final String sandita) {

        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RespLogin> mRespLogin = mApiInterface.postLogin(namata, sandita);
        mRespLogin.enqueue(new Callback<RespLogin>() {
            @Override
            public void onResponse(Call<RespLogin> call, Response<RespLogin> response) {
                if (response.isSuccessful()) {
                    // A successful status with null data means the server did not accept the name
                    // and password; returning early leaves the session unchanged.
                    if (response.body().getData() == null) {

                        Toast toast = Toast.makeText(LoginActivity.this, "Maaf Nama dan Sandi tidak valid", Toast.LENGTH_SHORT);
                        toast.show();
                        Proses.dismiss();
                        return;
                    }
                    // Only the first entry is used. Its id is what the report screens later read
                    // back through ambilid.
                    List<DataLogin> data = response.body().getData();
                    String idd = data.get(0).getId().toString();
                    data.get(0).getUsername().toString();
                    data.get(0).getPassword().toString();
                    String namaSatker = data.get(0).getNamaSkpd().toString();
                    session.tambahid(idd);
                    session.tambahNamaSatker(namaSatker);
                    Intent intent = new Intent(LoginActivity.this, Dashboard.class);
                    // Together with finish() below, this takes the login screen off the back
                    // stack, so pressing back in the dashboard does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    Proses.dismiss();
                    finish();
                } else {
                    Proses.dismiss();
                    Toast toast = Toast.makeText(LoginActivity.this, "Masukkan nama dan sandi dengan benar", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<RespLogin> call, Throwable t) {

                // Reached when no usable reply arrives, for example with no network, or when the
                // body cannot be parsed.
                Proses.dismiss();
                Toast toast = Toast.makeText(LoginActivity.this, "Harap Masukkan namata' dan sandita' dengan benar ", Toast.LENGTH_SHORT);
                toast.show();
            }
        });

    }


}
