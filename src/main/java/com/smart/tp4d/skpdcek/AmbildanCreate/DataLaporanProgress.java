/*
 * Holds one full progress report decoded from JSON by Gson. It carries ids, a date, budget and
 * photo percentages, absorbed amount, problem and two solution texts, a note, the reporting user,
 * a creation timestamp, the activity name and a photo reference. Every field is a String, and a
 * key missing from the payload leaves its field null. Numeric JSON values are stored as their
 * text, so callers must parse before calculating.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataLaporanProgress {

    /**
     * In this class "laporan_id" is a String. DataDetailProgress reads the same key into an int,
     * so a non-numeric value decodes here but fails there.
     */
    @SerializedName("laporan_id")
    private String LaporanId;

    @SerializedName("tanggal")
    private String Tanggal;

    @SerializedName("sosialisasi_id")
    private String SosialisasiId;

    @SerializedName("kegiatan_id")
    private String KegiatanId;

    /**
     * The budget percentage is text. For example, a JSON 45.5 is stored as "45.5" and must be
     * parsed before use.
     */
    @SerializedName("persen_anggaran")
    private String PersenAnggaran;

    /**
     * The absorbed amount is text as well, so large numbers are kept without rounding.
     */
    @SerializedName("jumlah_penyerapan")
    private String JumlahPenyerapan;

    @SerializedName("persen_foto")
    private String PersenFoto;

    @SerializedName("masalah")
    private String Masalah;

    /**
     * The solution text sits under "solusi_penyelesaian". The key "solusi_apip" below holds a
     * separate value.
     */
    @SerializedName("solusi_penyelesaian")
    private String SolusiPenyelesaian;

    @SerializedName("keterangan")
    private String Keterangan;

    @SerializedName("user_id")
    private String UserId;

    /**
     * The creation timestamp is kept exactly as sent. Nothing here parses it or checks its format.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("kegiatan")
    private String Kegiatan;

    /**
     * This field name is lowercase, so its setter assigns through this.foto.
     */
    @SerializedName("foto")
    private String foto;

    @SerializedName("solusi_apip")
    private String SolusiApip;

    public String getSolusiApip() {
        return SolusiApip;
    }

    public void setSolusiApip(String solusiApip) {
        SolusiApip = solusiApip;
    }

    public String getLaporanId() {
        return LaporanId;
    }

    public void setLaporanId(String laporanId) {
        LaporanId = laporanId;
    }

    public String getSosialisasiId() {
        return SosialisasiId;
    }

    public void setSosialisasiId(String sosialisasiId) {
        SosialisasiId = sosialisasiId;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public void setTanggal(String tanggal) {
        Tanggal = tanggal;
    }

    public String getPersenFoto() {
        return PersenFoto;
    }

    public void setPersenFoto(String persenFoto) {
        PersenFoto = persenFoto;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getJumlahPenyerapan() {
        return JumlahPenyerapan;
    }

    public void setJumlahPenyerapan(String jumlahPenyerapan) {
        JumlahPenyerapan = jumlahPenyerapan;
    }

    public String getPersenAnggaran() {
        return PersenAnggaran;
    }

    public void setPersenAnggaran(String persenAnggaran) {
        PersenAnggaran = persenAnggaran;
    }

    public String getMasalah() {
        return Masalah;
    }

    public void setMasalah(String masalah) {
        Masalah = masalah;
    }

    public String getSolusiPenyelesaian() {
        return SolusiPenyelesaian;
    }

    public void setSolusiPenyelesaian(String solusiPenyelesaian) {
        SolusiPenyelesaian = solusiPenyelesaian;
    }

    public String getKeterangan() {
        return Keterangan;
    }

    public void setKeterangan(String keterangan) {
        Keterangan = keterangan;
    }

    public String getKegiatanId() {
        return KegiatanId;
    }

    public void setKegiatanId(String kegiatanId) {
        KegiatanId = kegiatanId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getKegiatan() {
        return Kegiatan;
    }

    public void setKegiatan(String kegiatan) {
        Kegiatan = kegiatan;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
