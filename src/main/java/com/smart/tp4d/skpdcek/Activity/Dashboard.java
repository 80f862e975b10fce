/*
 * Shows the signed-in user's work unit, loads two counters for that user from the server, and
 * sends the four menu cards and the notification button to other screens. The validation count
 * sets the notification button's text and icon and posts a system notification. The completion
 * count turns a text view red when it is not "0". Both requests start in onCreate while the swipe
 * spinner runs, and swipe refresh repeats only the validation request. Back and the logout menu
 * item both ask for confirmation before finishing and logging out. Notifications are posted with a
 * channel whose id is the notification id written as text.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.tp4d.skpdcek.API.ApiClient;
import com.smart.tp4d.skpdcek.API.ApiInterface;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasi;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasi2;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasiDashboard;
import com.smart.tp4d.skpdcek.R;
import com.smart.tp4d.skpdcek.Respons.RespDataNotifDashboard;
import com.smart.tp4d.skpdcek.Respons.RespDataNotifikasi2;
import com.smart.tp4d.skpdcek.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard extends AppCompatActivity {
    private SessionManager session;
    private ApiInterface mApiInterface;
    private SwipeRefreshLayout srDas;
    private MaterialButton btnNotif;
    private MaterialCardView cv1,cv2,cv3,cv4,cv5,cv6;
    private TextView tvNamaSatker,tvJumlahPenyelesaian;
    /**
     * Set only by getDataNotif2, to the number of items in its response, and used as the bound of
     * its loop.
     */
    private int ArraySize;
    private ArrayAdapter<String> mAdapter;
    private List<DataNotifikasi> data2;
    private ListView mDrawerList;
    private String UserID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        session = new SessionManager(this);
        cv1 = findViewById(R.id.cardmenu1);
        cv2 = findViewById(R.id.cardmenu2);
        cv3 = findViewById(R.id.cardmenu3);
        cv4 = findViewById(R.id.cardmenu4);
        tvNamaSatker = findViewById(R.id.tv_NamaSatker);
        tvJumlahPenyelesaian = findViewById(R.id.tvDaftarKegiatanDashboard);
        btnNotif = findViewById(R.id.btnNnotifDashboard);
        srDas = findViewById(R.id.sr_dashboard);
        // Only an exact match gets the "Dinas " prefix: "Pekerjaan Umum" is shown as "Dinas
        // Pekerjaan Umum", and any other value is shown as stored.
        if(session.ambilSatker().equals("Pekerjaan Umum")){
            tvNamaSatker.setText("Dinas "+session.ambilSatker());
        }else{
            tvNamaSatker.setText(session.ambilSatker());
        }


        // This id is appended to the request paths for both counters, both here and on swipe
        // refresh.
        UserID = session.ambilid().toString();
        setTitle("Dashboard Smart TP4D");
        Drawable background = getResources().getDrawable(R.drawable.gradient1);
        getSupportActionBar().setBackgroundDrawable(background);
        getSupportActionBar().setElevation(1);
        srDas.setEnabled(true);
        // The spinner is shown before two separate requests. The first callback to arrive
        // (success, error status or failure) hides it, so it can disappear while the other request
        // is still running.
        srDas.setRefreshing(true);
      // Only exceptions thrown while the calls are built and queued land here. Network errors
      // arrive later in each callback's onFailure.
      try {
          getDataNotifValidasi(UserID);
          getDataJumlahPenyelesaian(UserID);
      }
      catch (Exception e)
      {
          Log.e("error",""+e);
      }

        // A swipe reloads only the validation count. The completion text set by
        // getDataJumlahPenyelesaian is not refreshed here.
        srDas.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    getDataNotifValidasi(UserID);
                }
                catch (Exception e)
                {
                    Log.e("error",""+e);
                }

            }
        });


        btnNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Dashboard.this, DetailNotifikasi.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });

        cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Dashboard.this, LaporanProgress.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        cv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Dashboard.this, DetailKegiatanTerselesaikan.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });

        cv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Dashboard.this, ProgresPekerjaan.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                Toast.makeText(getBaseContext(),"Menu Progress Pekerjaan",Toast.LENGTH_SHORT).show();
            }
        });
        cv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Dashboard.this, MappingKegiatan.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 keeps a held key from stacking dialogs. Returning true consumes the
        // key, so Back never closes the screen without the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new AlertDialog.Builder(this)
                    .setMessage("Yakinki Mau Logout?")
                    .setCancelable(false)
                    .setPositiveButton("Iya", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The screen is closed first, then the session's logout is run.
                            // "Tidak" only dismisses the dialog.
                            finish();
                            session.logoutUser();
                        }
                    })
                    .setNegativeButton("Tidak", null)
                    .show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Uses the same confirmation as the Back key. The superclass result is returned for every
        // item, including logout.
        if (item.getItemId() == R.id.logout) {
            new AlertDialog.Builder(this)
                    .setMessage("Yakinki Mau Logout?")
                    .setCancelable(false)
                    .setPositiveButton("Iya", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            session.logoutUser();

                        }
                    })
                    .setNegativeButton("Tidak", null)
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a fresh ApiInterface and passes a full request path with the user id appended.
     * Retrofit delivers the callbacks later, so this method returns before any UI change.
     */
    private void getDataNotifValidasi(String userid) {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Call<RespDataNotifDashboard> call = mApiInterface.AmbilNotifDashboard("https://api.example/public/api/skpd/validasi/jumlahnotifikasi/"+userid);

        call.enqueue(new Callback<RespDataNotifDashboard>() {
            @Override
            public void onResponse(Call<RespDataNotifDashboard> call, Response<RespDataNotifDashboard> response) {
                if (response.isSuccessful()) {
                    // Only the first element of the returned list is read. Its count is handled as
                    // a string throughout.
                    List<DataNotifikasiDashboard> data = response.body().getData();
                    srDas.setRefreshing(false);
                    Log.e("cek2", String.valueOf(response.isSuccessful()));
                    // The button text keeps the same wording whatever the count is: a count of 3
                    // gives "Ada Notifikasi Baru ! [3]", and "0" gives "[0]".
                    btnNotif.setText("Ada Notifikasi Baru ! [" + data.get(0).getJumlahNotif().toString() + "]");
                    // The info icon is shown only while the count is not the string "0".
                    if (!"0".equals(data.get(0).getJumlahNotif().toString())) {
                        Drawable search = getResources().getDrawable(R.drawable.ic_info_outline_black_24dp);
                        btnNotif.setCompoundDrawablesWithIntrinsicBounds(null, null, search, null);
                    } else {
                        btnNotif.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // Notification id 0 is reused on every successful response, so a refresh
                    // replaces the earlier notification instead of adding another. It is posted
                    // for a count of "0" as well.
                    addNotifikasi(0, "Notifikasi baru", "Ada " + data.get(0).getJumlahNotif().toString() + " Notifikasi baru");
                } else {
                    // A non-2xx status hides the spinner and shows a toast. The button keeps its
                    // previous text.
                    srDas.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespDataNotifDashboard> call, Throwable t) {
                Log.e("cek3", String.valueOf(t));
                srDas.setRefreshing(false);
            }
        });
    }

    /**
     * Calls the same API method as the validation count, but with the completion path. When the
     * count is "0" nothing is written, so the layout's own text stays. A red text set earlier
     * stays red for the life of the activity.
     */
    private void getDataJumlahPenyelesaian(String userid) {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Call<RespDataNotifDashboard> call = mApiInterface.AmbilNotifDashboard("https://api.example/public/api/skpd/penyelesaian/jumlahnotifikasi/"+userid);

        call.enqueue(new Callback<RespDataNotifDashboard>() {
            @Override
            public void onResponse(Call<RespDataNotifDashboard> call, Response<RespDataNotifDashboard> response) {
                if (response.isSuccessful()) {
                    List<DataNotifikasiDashboard> data = response.body().getData();
                    srDas.setRefreshing(false);
                    Log.e("cek2", String.valueOf(response.isSuccessful()));
                    if (!"0".equals(data.get(0).getJumlahNotif().toString())) {
                        tvJumlahPenyelesaian.setText("Ada Notif Baru ("+ data.get(0).getJumlahNotif().toString()+")");
                        tvJumlahPenyelesaian.setTextColor(Color.parseColor("#FF0000"));
                    }
                } else {
                    srDas.setRefreshing(false);
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespDataNotifDashboard> call, Throwable t) {
                Log.e("cek3", String.valueOf(t));
                srDas.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches a list that is not tied to the user and posts one notification per item, titled with
     * the item's activity name.
     */
    private void getDataNotif2() {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Call<RespDataNotifikasi2> call = mApiInterface.ambilNotifikasi2("https://api.example/public/api/skpd/notifikasi_uraian");

        call.enqueue(new Callback<RespDataNotifikasi2>() {
            @Override
            public void onResponse(Call<RespDataNotifikasi2> call, Response<RespDataNotifikasi2> response) {
                if (response.isSuccessful()) {
                    List<DataNotifikasi2> data = response.body().getData();
                    Log.e("cek1", String.valueOf(data));
                    Log.e("cek2", String.valueOf(response.isSuccessful()));
                    Log.e("cek2 size", String.valueOf(data.size()));
                    ArraySize = data.size();
                    StringBuilder sb = new StringBuilder("");
                    // Notification ids follow the list index, so item 0 shares id 0 with the
                    // validation count notification and replaces it.
                    for(int i=0;i<ArraySize;i++) {
                        String txKegiatan = data.get(i).getKegiatan().toString();
                        sb.append(""+data.get(i).getUraian().toString());
                        sb.append("\n");
                        sb.append(""+data.get(i).getAnalisaMasalah().toString());
                        sb.append("\n");
                        sb.append(""+data.get(i).getLangkahPenyelesaian().toString());
                        String hasil = sb.toString();
                        addNotifikasi(i,txKegiatan, hasil);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Maaf API Bermasalah", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespDataNotifikasi2> call, Throwable t) {
                Log.e("cek3", String.valueOf(t));
            }
        });
    }

    /**
     * The id is used both as the notification id and, as text, as the channel id: id 0 posts to
     * channel "0". Tapping the notification opens Dashboard.
     */
    private void addNotifikasi(int id, String notifUraian, String Detail) {
        String idV1 = String.valueOf(id);
        // permintaan explisit ke dashboard android
        Intent intent = new Intent(this, Dashboard.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // mengkonversi intent menjadi objek yang dapat diberikan kepada notification manager
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.ic_kejaksaan);
        mBuilder.setContentTitle(notifUraian)
                .setContentText(Detail)
                .setAutoCancel(false)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
        // Channels exist only from Android O. There the channel's importance, lights and vibration
        // apply, and re-creating an existing channel id does not change those settings.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(idV1, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Values are milliseconds, alternating wait and vibrate, starting with a 100 ms wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mBuilder.setChannelId(idV1);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(id, mBuilder.build());
    }
    /**
     * Matches addNotifikasi except that BigTextStyle lets a long Detail expand beyond one line in
     * the shade.
     */
    private void addNotifikasi2(int id, String notifUraian, String Detail) {
        String idV2 = String.valueOf(id);
        // permintaan explisit ke dashboard android
        Intent intent = new Intent(this, Dashboard.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // mengkonversi intent menjadi objek yang dapat diberikan kepada notification manager
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.ic_kejaksaan);
        mBuilder.setContentTitle(notifUraian)
                .setContentText(Detail)
                .setAutoCancel(false)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(Detail))
                .setContentIntent(pIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(idV2, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mBuilder.setChannelId(idV2);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(id, mBuilder.build());
    }


}
