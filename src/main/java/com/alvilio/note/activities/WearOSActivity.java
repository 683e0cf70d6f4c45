/*
 * Shows a fixed layout for the Wear OS screen; onCreate only inflates it and adds no behaviour.
 */
package com.alvilio.note.activities;

import android.os.Bundle;

import com.tormevel.my.color.note.notepad.R;

import callbacks.BaseActivity;

public class WearOSActivity extends BaseActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear_os);

    }


}
