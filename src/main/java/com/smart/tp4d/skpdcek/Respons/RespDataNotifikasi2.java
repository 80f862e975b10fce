package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasi2;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataNotifikasi2.
 */
public class RespDataNotifikasi2 {
    @SerializedName("data")
    private List<DataNotifikasi2> data;

    public List<DataNotifikasi2> getData() {
        return data;
    }
}
