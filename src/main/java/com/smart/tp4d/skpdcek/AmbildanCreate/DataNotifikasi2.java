package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an uraian notification: the activity, its uraian, the problem analysis and the steps to resolve it.
 */
public class DataNotifikasi2 {
    @SerializedName("kegiatan")
    private String Kegiatan;
    @SerializedName("uraian")
    private String Uraian;
    @SerializedName("analisa_masalah")
    private String AnalisaMasalah;
    @SerializedName("langkah_penyelesaian")
    private String LangkahPenyelesaian;

    public String getKegiatan() {
        return Kegiatan;
    }

    public String getUraian() {
        return Uraian;
    }

    public String getAnalisaMasalah() {
        return AnalisaMasalah;
    }

    public String getLangkahPenyelesaian() {
        return LangkahPenyelesaian;
    }
}
