/*
 * Each element maps jadwal_id and kegiatan through DataMappingKegiatan; getData returns Gson's
 * list as is, or null when data is absent.
 */
package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataMappingKegiatan;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataMappingKegiatan.
 */
public class RespDataMappingKegiatan {
    @SerializedName("data")
    private List<DataMappingKegiatan> data;

    public List<DataMappingKegiatan> getData() {
        return data;
    }
}
