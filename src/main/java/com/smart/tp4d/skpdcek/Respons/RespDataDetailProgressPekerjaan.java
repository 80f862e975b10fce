/*
 * An answer lacking the data key leaves data null, so callers must check before iterating; an
 * empty array gives an empty list.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgresPekerjaan;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataDetailProgresPekerjaan.
 */
public class RespDataDetailProgressPekerjaan {
    @SerializedName("data")
    private List<DataDetailProgresPekerjaan> data;

    public List<DataDetailProgresPekerjaan> getData() {
        return data;
    }
}
