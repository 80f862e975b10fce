package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a notification count, kept as text.
 */
public class DataNotifikasiDashboard {
    @SerializedName("jumlah_notif")
    private String JumlahNotif;

    public String getJumlahNotif() {
        return JumlahNotif;
    }
}
