/*
 * Each element carries jumlah_notif as text, so a caller wanting a number must parse it; getData
 * is null when data is missing.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataNotifikasiDashboard;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataNotifikasiDashboard.
 */
public class RespDataNotifDashboard {
    @SerializedName("data")
    private List<DataNotifikasiDashboard> data;

    public List<DataNotifikasiDashboard> getData() {
        return data;
    }
}
