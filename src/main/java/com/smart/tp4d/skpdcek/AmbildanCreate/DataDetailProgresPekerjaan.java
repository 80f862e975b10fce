/*
 * Holds one monthly progress entry decoded from JSON by Gson. It carries a schedule id, a year and
 * month, and cumulative planned and realised figures, all kept as Strings. Missing keys leave
 * their fields null, and numeric JSON values arrive as their text.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataDetailProgresPekerjaan {

    @SerializedName("id_file")
    private String IdFile;

    @SerializedName("statusrecord")
    private String StatusRecord;

    /**
     * Holds the same kind of schedule id that UraianKegiatan passes into its request path.
     */
    @SerializedName("jadwal_id")
    private String JadwalId;

    /**
     * The key "statusprogres" fills a field named Status, so the getter name does not match the
     * key.
     */
    @SerializedName("statusprogres")
    private String Status;

    @SerializedName("tahun")
    private String Tahun;

    @SerializedName("bulan")
    private String Bulan;

    /**
     * The key string is spelled differently from the field name. Gson matches only the
     * annotation's string, so that string must stay exactly as the server sends it.
     */
    @SerializedName("akumulasiperencanan")
    private String AkumulasiPerencanaan;

    /**
     * Cumulative values are text. A caller must parse them before doing any arithmetic or
     * comparison.
     */
    @SerializedName("akumulasirealisasi")
    private String AkumulasiRealisasi;

    public String getIdFile() {
        return IdFile;
    }

    public void setIdFile(String idFile) {
        IdFile = idFile;
    }

    public String getStatusRecord() {
        return StatusRecord;
    }

    public void setStatusRecord(String statusRecord) {
        StatusRecord = statusRecord;
    }

    public String getJadwalId() {
        return JadwalId;
    }

    public void setJadwalId(String jadwalId) {
        JadwalId = jadwalId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTahun() {
        return Tahun;
    }

    public void setTahun(String tahun) {
        Tahun = tahun;
    }

    public String getBulan() {
        return Bulan;
    }

    public void setBulan(String bulan) {
        Bulan = bulan;
    }

    public String getAkumulasiPerencanaan() {
        return AkumulasiPerencanaan;
    }

    public void setAkumulasiPerencanaan(String akumulasiPerencanaan) {
        AkumulasiPerencanaan = akumulasiPerencanaan;
    }

    public String getAkumulasiRealisasi() {
        return AkumulasiRealisasi;
    }

    public void setAkumulasiRealisasi(String akumulasiRealisasi) {
        AkumulasiRealisasi = akumulasiRealisasi;
    }
}
