/*
 * Activity that only shows the activity_video_play layout, with no logic of its own.
 */
package com.lornelio.record.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.record.R;

public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
    }
}
