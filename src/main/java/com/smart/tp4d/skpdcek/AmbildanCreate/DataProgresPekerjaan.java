package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an activity of the work progress list: its id, name, budget year, first month and number of months.
 */
public class DataProgresPekerjaan {
    @SerializedName("kegiatan_id")
    private String KegiatanId;
    @SerializedName("nama_kegiatan")
    private String NamaKegiatan;
    @SerializedName("tahun_anggaran")
    private String TahunAnggaran;
    @SerializedName("mulai_bulan")
    private String MulaiBulan;
    @SerializedName("lama_bulan")
    private String LamaBulan;

    public String getKegiatanId() {
        return KegiatanId;
    }

    public String getNamaKegiatan() {
        return NamaKegiatan;
    }

    public String getTahunAnggaran() {
        return TahunAnggaran;
    }

    public String getMulaiBulan() {
        return MulaiBulan;
    }

    public String getLamaBulan() {
        return LamaBulan;
    }
}
