/*
 * Gson fills the four fields by reflection from the JSON keys in @SerializedName; there are no
 * setters, and a key absent from the answer leaves its getter returning null.
 */
package com.smart.tp4d.skpdcek.AmbildanCreate;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the user record that login answers.
 */
public class DataLogin {
    @SerializedName("id")
    private String Id;
    @SerializedName("username")
    private String Username;
    @SerializedName("password")
    private String Password;
    @SerializedName("nama_skpd")
    private String NamaSkpd;

    public String getId() {
        return Id;
    }

    public String getUsername() {
        return Username;
    }

    public String getPassword() {
        return Password;
    }

    public String getNamaSkpd() {
        return NamaSkpd;
    }
}
