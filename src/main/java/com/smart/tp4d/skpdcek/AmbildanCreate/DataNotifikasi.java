package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an entry of the notification list.
 */
public class DataNotifikasi {
    @SerializedName("id")
    private String Id;
    @SerializedName("kegiatan")
    private String Kegiatan;

    public String getId() {
        return Id;
    }

    public String getKegiatan() {
        return Kegiatan;
    }
}
