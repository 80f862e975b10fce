/*
 * Each element is a DataProgresPekerjaan whose ids, year and month counts are strings; getData
 * returns Gson's list, or null without data.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataProgresPekerjaan;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataProgresPekerjaan.
 */
public class RespDataProsesPekerjaan {
    @SerializedName("data")
    private List<DataProgresPekerjaan> data;

    public List<DataProgresPekerjaan> getData() {
        return data;
    }
}
