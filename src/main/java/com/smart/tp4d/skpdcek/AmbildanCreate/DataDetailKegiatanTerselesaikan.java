/*
 * Holds one completed-activity record as Gson decodes it from JSON. Each private field is bound to
 * a snake_case key by @SerializedName. Gson fills the fields reflectively, so the getters and
 * setters serve app code only. Renaming a Java field does not change its JSON key; only the
 * annotation string is matched.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataDetailKegiatanTerselesaikan {
    /**
     * Every field is a String. Gson reads a JSON number under any key as its text, and a key
     * missing from the payload leaves the field null.
     */
    @SerializedName("id_selesai")
    private String IdSelesai;

    @SerializedName("kegiatan_id")
    private String KegiatanId;


    /**
     * The date is kept as the raw text the server sends. Nothing in this class parses or checks
     * its format.
     */
    @SerializedName("tgl_selesai")
    private String TanggalSelesai;

    @SerializedName("solusi")
    private String Solusi;

    @SerializedName("rekomendasi")
    private String Rekomendasi;

    @SerializedName("keterangan")
    private String Keterangan;

    @SerializedName("kegiatan")
    private String Kegiatan;

    @SerializedName("apresiasi")
    private String Apresiasi;

    @SerializedName("prestasi")
    private String Prestasi;

    /**
     * Holds the user id as sent, in text form, for whatever comparison callers make.
     */
    @SerializedName("user_id")
    private String UserID;

    /**
     * The key "notifikasi" fills a field named StatusNotifikasi, so code reading this value must
     * use getStatusNotifikasi, not a getter named after the key.
     */
    @SerializedName("notifikasi")
    private String StatusNotifikasi;

    public String getStatusNotifikasi() {
        return StatusNotifikasi;
    }

    public void setStatusNotifikasi(String statusNotifikasi) {
        StatusNotifikasi = statusNotifikasi;
    }

    public String getIdSelesai() {
        return IdSelesai;
    }

    public void setIdSelesai(String idSelesai) {
        IdSelesai = idSelesai;
    }

    public String getKegiatanId() {
        return KegiatanId;
    }

    public void setKegiatanId(String kegiatanId) {
        KegiatanId = kegiatanId;
    }

    public String getTanggalSelesai() {
        return TanggalSelesai;
    }

    public void setTanggalSelesai(String tanggalSelesai) {
        TanggalSelesai = tanggalSelesai;
    }

    public String getSolusi() {
        return Solusi;
    }

    public void setSolusi(String solusi) {
        Solusi = solusi;
    }

    public String getRekomendasi() {
        return Rekomendasi;
    }

    public void setRekomendasi(String rekomendasi) {
        Rekomendasi = rekomendasi;
    }

    public String getKeterangan() {
        return Keterangan;
    }

    public void setKeterangan(String keterangan) {
        Keterangan = keterangan;
    }

    public String getKegiatan() {
        return Kegiatan;
    }

    public void setKegiatan(String kegiatan) {
        Kegiatan = kegiatan;
    }

    public String getApresiasi() {
        return Apresiasi;
    }

    public void setApresiasi(String apresiasi) {
        Apresiasi = apresiasi;
    }

    public String getPrestasi() {
        return Prestasi;
    }

    public void setPrestasi(String prestasi) {
        Prestasi = prestasi;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
