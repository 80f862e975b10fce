/*
 * The element type decides how Gson parses each array entry; getData returns the parsed list
 * itself, or null when data is missing.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataFormDetailPekerjaan;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataFormDetailPekerjaan.
 */
public class RespDataFormDetailPekerjaan {
    @SerializedName("data")
    private List<DataFormDetailPekerjaan> data;

    public List<DataFormDetailPekerjaan> getData() {
        return data;
    }
}
