/*
 * Holds the fields of a progress submission: note, image, file name, problem and title, each bound
 * to a JSON key. With Gson's default settings, a field left null is omitted when the object is
 * written out. Reading works in the other direction through the same keys.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataInsertProgress {

    @SerializedName("keterangan")
    private String keterangan;

    /**
     * The image is carried as a String. Whatever encoding it uses is decided by the code that sets
     * it.
     */
    @SerializedName("image")
    private String image;

    /**
     * The field name NamaFile maps to the key "nama_file".
     */
    @SerializedName("nama_file")
    private String NamaFile;

    @SerializedName("masalah")
    private String masalah;

    @SerializedName("judul")
    private String judul;

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNamaFile() {
        return NamaFile;
    }

    public void setNamaFile(String namaFile) {
        NamaFile = namaFile;
    }

    public String getMasalah() {
        return masalah;
    }

    public void setMasalah(String masalah) {
        this.masalah = masalah;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }
}
