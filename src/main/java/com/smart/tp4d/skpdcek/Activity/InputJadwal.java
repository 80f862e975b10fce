/*
 * Shows the schedule input layout and does nothing else; the add button of the schedule list opens
 * it.
 */
package com.smart.tp4d.skpdcek.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.smart.tp4d.skpdcek.R;

public class InputJadwal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_jadwal);
    }
}
