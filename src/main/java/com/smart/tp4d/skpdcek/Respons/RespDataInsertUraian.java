package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataInsertUraian;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataInsertUraian.
 */
public class RespDataInsertUraian {
    @SerializedName("data")
    private List<DataInsertUraian> data;

    public List<DataInsertUraian> getData() {
        return data;
    }
}
