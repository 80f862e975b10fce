/*
 * Holds the form data for one monthly work entry, mapped by Gson: ids, month, year, weight, a file
 * reference, a record status and a note. Every field is a String, so numbers from JSON keep their
 * textual form and absent keys stay null.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataFormDetailPekerjaan {

    @SerializedName("id_file")
    private String IdFile;

    @SerializedName("jadwal_id")
    private String JadwalId;

    @SerializedName("bulan")
    private String Bulan;

    @SerializedName("tahun")
    private String Tahun;

    /**
     * The weight is text. Parse it before summing or comparing weights.
     */
    @SerializedName("bobot")
    private String Bobot;

    /**
     * A String field named File. It is not java.io.File, which this class does not import.
     */
    @SerializedName("file")
    private String File;

    @SerializedName("statusrecord")
    private String StatusRecord;

    public String getStatusRecord() {
        return StatusRecord;
    }

    public void setStatusRecord(String statusRecord) {
        StatusRecord = statusRecord;
    }

    public String getKeterangan() {
        return Keterangan;
    }

    public void setKeterangan(String keterangan) {
        Keterangan = keterangan;
    }

    /**
     * Declared between the accessors. Placement has no effect on Gson's mapping.
     */
    @SerializedName("keterangan")
    private String Keterangan;

    public String getIdFile() {
        return IdFile;
    }

    public void setIdFile(String idFile) {
        IdFile = idFile;
    }

    public String getJadwalId() {
        return JadwalId;
    }

    public void setJadwalId(String jadwalId) {
        JadwalId = jadwalId;
    }

    public String getBulan() {
        return Bulan;
    }

    public void setBulan(String bulan) {
        Bulan = bulan;
    }

    public String getTahun() {
        return Tahun;
    }

    public void setTahun(String tahun) {
        Tahun = tahun;
    }

    public String getBobot() {
        return Bobot;
    }

    public void setBobot(String bobot) {
        Bobot = bobot;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }
}
