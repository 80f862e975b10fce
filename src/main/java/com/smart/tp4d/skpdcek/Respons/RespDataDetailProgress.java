/*
 * Gson sets the list by reflection through @SerializedName, so the field may be renamed freely but
 * the JSON key must stay data.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataDetailProgress;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataDetailProgress.
 */
public class RespDataDetailProgress {
    @SerializedName("data")
    private List<DataDetailProgress> data;

    public List<DataDetailProgress> getData() {
        return data;
    }
}
