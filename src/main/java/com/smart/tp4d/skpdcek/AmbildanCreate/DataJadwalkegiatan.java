/*
 * Holds one schedule entry decoded by Gson: an id, month, year, weight and PDF reference, all kept
 * as text. Several JSON keys differ from the field names, so only the annotation strings have to
 * match the server.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataJadwalkegiatan {
    @SerializedName("id")
    private String id;

    /**
     * The key "bulanke" fills Bulan, and the key "tahunke" below fills tahun.
     */
    @SerializedName("bulanke")
    private String Bulan;

    @SerializedName("tahunke")
    private String tahun;

    @SerializedName("bobot")
    private String bobot;

    /**
     * The key "filepdf" fills File, which is a String, not java.io.File.
     */
    @SerializedName("filepdf")
    private String File;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBulan() {
        return Bulan;
    }

    public void setBulan(String bulan) {
        Bulan = bulan;
    }

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getBobot() {
        return bobot;
    }

    public void setBobot(String bobot) {
        this.bobot = bobot;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }
}
