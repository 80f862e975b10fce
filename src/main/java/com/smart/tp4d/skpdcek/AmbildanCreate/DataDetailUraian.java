/*
 * Holds one activity-description row decoded by Gson. UraianKegiatan receives a list of these and
 * hands it to its adapter. Each field is a String bound to a snake_case key, and some fields are
 * declared after their accessors, which has no effect on mapping.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataDetailUraian {

    /**
     * The id stays as text even when the JSON sends a number.
     */
    @SerializedName("uraian_id")
    private String UraianId;

    @SerializedName("uraian")
    private String Uraian;

    public String getUraianId() {
        return UraianId;
    }

    public void setUraianId(String uraianId) {
        UraianId = uraianId;
    }

    public String getUraian() {
        return Uraian;
    }

    public void setUraian(String uraian) {
        Uraian = uraian;
    }

    public String getAnalisaMasalah() {
        return AnalisaMasalah;
    }

    public void setAnalisaMasalah(String analisaMasalah) {
        AnalisaMasalah = analisaMasalah;
    }

    public String getLangkahPenyelesaian() {
        return LangkahPenyelesaian;
    }

    public void setLangkahPenyelesaian(String langkahPenyelesaian) {
        LangkahPenyelesaian = langkahPenyelesaian;
    }

    public String getFilePDF() {
        return FilePDF;
    }

    public void setFilePDF(String filePDF) {
        FilePDF = filePDF;
    }

    public String getStatusUpload() {
        return StatusUpload;
    }

    public void setStatusUpload(String statusUpload) {
        StatusUpload = statusUpload;
    }

    /**
     * Declared after the accessors that use it. Java and Gson treat it the same as a field
     * declared at the top.
     */
    @SerializedName("analisa_masalah")
    private String AnalisaMasalah;

    @SerializedName("langkah_penyelesaian")
    private String LangkahPenyelesaian;

    /**
     * Holds the PDF reference as raw text, or null when the key is absent.
     */
    @SerializedName("file_pdf")
    private String FilePDF;

    /**
     * The key "statusupload" has no underscore, while the field is StatusUpload.
     */
    @SerializedName("statusupload")
    private String StatusUpload;
}
