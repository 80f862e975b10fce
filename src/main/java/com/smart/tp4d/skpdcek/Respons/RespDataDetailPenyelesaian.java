/*
 * getData returns the list Gson built from the data key, not a copy, so a caller that changes it
 * changes this response; null if absent.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailKegiatanTerselesaikan;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataDetailKegiatanTerselesaikan.
 */
public class RespDataDetailPenyelesaian {
    @SerializedName("data")
    private List<DataDetailKegiatanTerselesaikan> data;

    public List<DataDetailKegiatanTerselesaikan> getData() {
        return data;
    }
}
