package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailUraian;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataDetailUraian.
 */
public class RespDataUraianMapping {
    @SerializedName("data")
    private List<DataDetailUraian> data;

    public List<DataDetailUraian> getData() {
        return data;
    }
}
