/*
 * Holds one notification record decoded from JSON by Gson, with every field a String bound to its
 * key by @SerializedName. The object carries ids, date and time text, a status with its own date,
 * and a notification flag. All values stay as the server's raw text, and a missing key leaves its
 * field null.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataDetailNotifikasi {
    /**
     * The three ids are Strings, so a numeric id in the JSON is stored as its decimal text.
     */
    @SerializedName("sosialisasi_id")
    private String SosialisasiID;

    @SerializedName("kegiatan_id")
    private String KegiatanID;

    @SerializedName("user_id")
    private String UserID;

    @SerializedName("tanggal")
    private String Tanggal;

    /**
     * This field name is lowercase, unlike the others. The setter therefore assigns through
     * this.jam, since its parameter shares the field's name.
     */
    @SerializedName("jam")
    private String jam;

    @SerializedName("kegiatan")
    private String Kegiatan;

    /**
     * The start and end dates are separate raw strings. No ordering between them is checked here.
     */
    @SerializedName("tgl_mulai")
    private String TanggalMulai;

    @SerializedName("tgl_akhir")
    private String TanggalAkhir;

    /**
     * The status is stored as the server's text. Any comparison against status values happens in
     * the code that reads it.
     */
    @SerializedName("status")
    private String Status;

    @SerializedName("tgl_status")
    private String TanggalStatus;

    /**
     * Bound to the key "ket_status_ditolak". Its getter and setter keep the field's short name.
     */
    @SerializedName("ket_status_ditolak")
    private String KetSttsDtlk;

    /**
     * The key "notifikasi" is bound here to StatusNotif. DataDetailKegiatanTerselesaikan binds the
     * same key to StatusNotifikasi.
     */
    @SerializedName("notifikasi")
    private String StatusNotif;

    /**
     * Bound to "no_sprint". The underscore in the field name carries into getNo_Sprint and
     * setNo_Sprint.
     */
    @SerializedName("no_sprint")
    private String No_Sprint;

    public String getStatusNotif() {
        return StatusNotif;
    }

    public void setStatusNotif(String statusNotif) {
        StatusNotif = statusNotif;
    }

    public String getSosialisasiID() {
        return SosialisasiID;
    }

    public void setSosialisasiID(String sosialisasiID) {
        SosialisasiID = sosialisasiID;
    }

    public String getKegiatanID() {
        return KegiatanID;
    }

    public void setKegiatanID(String kegiatanID) {
        KegiatanID = kegiatanID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public void setTanggal(String tanggal) {
        Tanggal = tanggal;
    }

    public String getJam() {
        return jam;
    }

    public void setJam(String jam) {
        this.jam = jam;
    }

    public String getKegiatan() {
        return Kegiatan;
    }

    public void setKegiatan(String kegiatan) {
        Kegiatan = kegiatan;
    }

    public String getTanggalMulai() {
        return TanggalMulai;
    }

    public void setTanggalMulai(String tanggalMulai) {
        TanggalMulai = tanggalMulai;
    }

    public String getTanggalAkhir() {
        return TanggalAkhir;
    }

    public void setTanggalAkhir(String tanggalAkhir) {
        TanggalAkhir = tanggalAkhir;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTanggalStatus() {
        return TanggalStatus;
    }

    public void setTanggalStatus(String tanggalStatus) {
        TanggalStatus = tanggalStatus;
    }

    public String getKetSttsDtlk() {
        return KetSttsDtlk;
    }

    public void setKetSttsDtlk(String ketSttsDtlk) {
        KetSttsDtlk = ketSttsDtlk;
    }

    public String getNo_Sprint() {
        return No_Sprint;
    }

    public void setNo_Sprint(String no_Sprint) {
        No_Sprint = no_Sprint;
    }
}
