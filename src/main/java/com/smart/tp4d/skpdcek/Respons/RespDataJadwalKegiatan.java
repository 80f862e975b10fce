/*
 * Gson builds one DataJadwalkegiatan per array element under data; getData returns that list
 * unchanged, or null without the key.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataJadwalkegiatan;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataJadwalkegiatan.
 */
public class RespDataJadwalKegiatan {
    @SerializedName("data")
    private List<DataJadwalkegiatan> data;

    public List<DataJadwalkegiatan> getData() {
        return data;
    }
}
