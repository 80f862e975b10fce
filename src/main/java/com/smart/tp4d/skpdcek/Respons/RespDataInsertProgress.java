/*
 * Only the data key is read, and Gson ignores any other key in the answer; a missing data key
 * leaves null.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataInsertProgress;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataInsertProgress.
 */
public class RespDataInsertProgress {
    @SerializedName("data")
    private List<DataInsertProgress> data;

    public List<DataInsertProgress> getData() {
        return data;
    }
}
