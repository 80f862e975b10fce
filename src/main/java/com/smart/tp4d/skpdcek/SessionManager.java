/*
 * Wraps one private preferences file with a put and get pair per key: each tambah method writes
 * through commit, and each ambil method reads its key back. Every instance opens the same file, so
 * a value written through one SessionManager is seen by any other, as the tests rely on when they
 * create fresh ones. logoutUser wipes every key at once before starting the login screen.
 */
package com.smart.tp4d.skpdcek;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.smart.tp4d.skpdcek.Activity.LoginActivity;

/**
 * The logged-in user's session, kept in SharedPreferences: the user id, the unit name, and the
 * sosialisasi and activity name of the progress report last opened.
 */
public class SessionManager {
    private static final String PREF_NAME = "SesiSkpd";
    public static final String KEY_ID = "id";
    public static final String KEY_SATKER = "namasatker";
    public static final String KEY_SOSIALISASI = "sosialisasiid";
    public static final String KEY_NAMA_KEGIATAN = "namakegiatan";

    private final SharedPreferences pref;
    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void tambahid(String id) {
        // commit writes before returning, so a screen started right after this call already reads
        // the new value.
        pref.edit().putString(KEY_ID, id).commit();
    }

    public String ambilid() {
        // An id never stored, or wiped by logoutUser, reads as an empty string rather than null.
        return pref.getString(KEY_ID, "");
    }

    public void tambahNamaSatker(String nama) {
        pref.edit().putString(KEY_SATKER, nama).commit();
    }

    public String ambilSatker() {
        return pref.getString(KEY_SATKER, "");
    }

    public void tambahSosialisasi(String id) {
        pref.edit().putString(KEY_SOSIALISASI, id).commit();
    }

    public String ambilsosial() {
        return pref.getString(KEY_SOSIALISASI, "");
    }

    public void tambahnamakegiatan(String nama) {
        pref.edit().putString(KEY_NAMA_KEGIATAN, nama).commit();
    }

    public String ambilnamakegiatan() {
        return pref.getString(KEY_NAMA_KEGIATAN, "");
    }

    /**
     * Clears the session and shows the login screen.
     */
    public void logoutUser() {
        pref.edit().clear().commit();
        Intent i = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen; CLEAR_TOP drops
        // screens stacked above an existing login screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
