/*
 * Parses into the same DataLaporanProgress list as RespDataLaporanProgress; getData returns that
 * list itself, or null when data is absent.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataLaporanProgress;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataLaporanProgress.
 */
public class RespShowDetail {
    @SerializedName("data")
    private List<DataLaporanProgress> data;

    public List<DataLaporanProgress> getData() {
        return data;
    }
}
