/*
 * Gson fills data from the answer's data key; getData hands back that same list, or null when the
 * key is absent.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailNotifikasi;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataDetailNotifikasi.
 */
public class RespDataDetailNotifikasi {
    @SerializedName("data")
    private List<DataDetailNotifikasi> data;

    public List<DataDetailNotifikasi> getData() {
        return data;
    }
}
