/*
 * Pairs a description id with a file value under the keys "uraian_id" and "file" for Gson. Both
 * are Strings and stay null unless set or present in the JSON.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

public class DataInsertUraian {

    @SerializedName("uraian_id")
    private String uraianID;

    @SerializedName("file")
    private String file;

    public String getUraianID() {
        return uraianID;
    }

    public void setUraianID(String uraianID) {
        this.uraianID = uraianID;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }


}
