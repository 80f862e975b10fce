package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a mapped activity and its schedule id.
 */
public class DataMappingKegiatan {
    @SerializedName("jadwal_id")
    private String JadwalId;
    @SerializedName("kegiatan")
    private String Kegiatan;

    public String getJadwalId() {
        return JadwalId;
    }

    public String getKegiatan() {
        return Kegiatan;
    }
}
