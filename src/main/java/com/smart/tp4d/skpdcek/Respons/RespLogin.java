package com.smart.tp4d.skpdcek.Respons;

import com.google.gson.annotations.SerializedName;
import com.smart.tp4d.skpdcek.AmbildanCreate.DataLogin;

import java.util.List;

/**
 * The backend's answer {"data": [...]}, each element a DataLogin.
 */
public class RespLogin {
    @SerializedName("data")
    private List<DataLogin> data;

    public List<DataLogin> getData() {
        return data;
    }
}
