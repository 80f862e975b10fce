package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasi;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataNotifikasi.
 */
public class RespDataNotifikasi {
    @SerializedName("data")
    private List<DataNotifikasi> data;

    public List<DataNotifikasi> getData() {
        return data;
    }
}
