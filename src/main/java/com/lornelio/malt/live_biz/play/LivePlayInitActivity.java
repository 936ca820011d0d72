/*
 * Starts a live room preview and lets the user enter a room name and stream id. Pressing start
 * opens LivePlayActivity with those two values and closes this screen. The preview's room is
 * published through a static field that LivePlayActivity reads first.
 */
package com.lornelio.malt.live_biz.play;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.databinding.ActivityPlayLiveInitBinding;
import com.lornelio.malt.live_lib.LiveRoomManager;

public class LivePlayInitActivity extends AppCompatActivity {

    private ActivityPlayLiveInitBinding binding;
    private String mRoomId;

    /**
     * Shared with LivePlayActivity. It stays set after this activity finishes.
     */
    public static LiveRoomManager liveRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_live_init);

        // Holds only the text present at creation; the click handler reads the fields again.
        mRoomId = binding.etRoomName.getText().toString();
        binding.btnStart.setOnClickListener(view -> {
            Intent intent = new Intent(LivePlayInitActivity.this, LivePlayActivity.class);
            intent.putExtra(LivePlayActivity.ROOM_ID, binding.etRoomName.getText().toString());
            intent.putExtra(LivePlayActivity.STREAM_ID, binding.etStream.getText().toString());
            startActivity(intent);
            // Finishing removes this screen, so back from playback does not return here.
            finish();
        });

        // The room starts with the application-wide test-environment flag, so LiveApplication.instance must already be set.
        binding.preview.startRoom(LiveConstants2.appId, LiveConstants2.appSign, LiveApplication.instance.logEnabled);

        // Published after startRoom, so it refers to the started preview room.
        liveRoom = binding.preview.getLiveRoom();

    }

}
