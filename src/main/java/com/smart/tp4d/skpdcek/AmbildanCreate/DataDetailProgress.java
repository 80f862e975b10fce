/*
 * Holds one progress report decoded from JSON by Gson. It carries a date, a report id, absorption
 * and percentage figures, problem, solution and note text, and a photo reference. Fields are
 * declared both before and after the accessors, which changes nothing for Java or Gson.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataDetailProgress {

    @SerializedName("tanggal")
    private String Tanggal;

    /**
     * The only int field here. Gson accepts a JSON number or a numeric string for it and leaves 0
     * when the key is absent. A non-numeric string makes decoding fail; in a Retrofit callback
     * that failure reaches onFailure.
     */
    @SerializedName("laporan_id")
    private int LaporanId;

    @SerializedName("penyerapan")
    private String Penyerapan;

    /**
     * "persen" and "prosentase" are two separate keys with two fields. Neither is derived from the
     * other in this class.
     */
    @SerializedName("persen")
    private String Persen;

    @SerializedName("prosentase")
    private String Prosentase;

    @SerializedName("solusi")
    private String Solusi;

    /**
     * A second solution text under "solusi_apip", independent of "solusi".
     */
    @SerializedName("solusi_apip")
    private String SolusiApip;

    /**
     * Holds the photo value as text. What it references is set by the server.
     */
    @SerializedName("foto")
    private String Foto;

    public String getSolusiApip() {
        return SolusiApip;
    }

    public void setSolusiApip(String solusiApip) {
        SolusiApip = solusiApip;
    }

    public String getPersen() {
        return Persen;
    }

    public void setPersen(String persen) {
        Persen = persen;
    }

    public String getMasalah() {
        return Masalah;
    }

    public void setMasalah(String masalah) {
        Masalah = masalah;
    }

    public String getSolusi() {
        return Solusi;
    }

    public void setSolusi(String solusi) {
        Solusi = solusi;
    }

    /**
     * Declared after its accessors. Java allows this, and Gson maps it the same way.
     */
    @SerializedName("masalah")
    private String Masalah;

    @SerializedName("keterangan")
    private String Keterangan;

    @SerializedName("statusrecord")
    private String StatusRecord;

    public String getKeterangan() {
        return Keterangan;
    }

    public void setKeterangan(String keterangan) {
        Keterangan = keterangan;
    }

    public String getPenyerapan() {
        return Penyerapan;
    }

    public void setPenyerapan(String penyerapan) {
        Penyerapan = penyerapan;
    }

    public String getProsentase() {
        return Prosentase;
    }

    public void setProsentase(String prosentase) {
        Prosentase = prosentase;
    }

    public String getFoto() {
        return Foto;
    }

    public void setFoto(String foto) {
        Foto = foto;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public void setTanggal(String tanggal) {
        Tanggal = tanggal;
    }

    public int getLaporanId() {
        return LaporanId;
    }

    public void setLaporanId(int laporanId) {
        LaporanId = laporanId;
    }

    public String getStatusRecord() {
        return StatusRecord;
    }

    public void setStatusRecord(String statusRecord) {
        StatusRecord = statusRecord;
    }
}
