/*
 * Setup screen shown before publishing. It starts a preview of the live room with the app id, sign
 * and log flag, and lets two checkboxes switch to the back camera or to landscape on that
 * preview's room. The start button passes the typed room and stream ids to LivePublishActivity and
 * closes this screen.
 */
package com.lornelio.malt.live_biz.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.databinding.ActivityPublishLiveInitBinding;
import com.lornelio.malt.live_lib.LiveRoomManager;

public class LivePublishInitActivity extends AppCompatActivity {

    private ActivityPublishLiveInitBinding binding;

    /**
     * Assigned at the end of onCreate; the checkbox listeners use it only on user input, which
     * comes after onCreate returns.
     */
    private LiveRoomManager liveRoom;
    private String mRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish_live_init);

        mRoomId = binding.etRoomName.getText().toString();

        binding.btnStart.setOnClickListener((it) -> {
            Intent intent = new Intent(LivePublishInitActivity.this, LivePublishActivity.class);
            // Ids are read from the fields at click time, so edits made after onCreate are
            // included.
            intent.putExtra("room_id", binding.etRoomName.getText().toString());
            intent.putExtra("stream_id", binding.etStream.getText().toString());
            startActivity(intent);
            finish();
        });

        binding.cbCameraBack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Toast.makeText(LivePublishInitActivity.this, "设置后置摄像头：" + isChecked, Toast.LENGTH_SHORT).show();
            // Checked means back camera, so the front-camera flag is the inverse.
            liveRoom.setFrontCam(!isChecked);

        });

        // 设置旋转横竖屏
        binding.cbOrientation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Toast.makeText(LivePublishInitActivity.this, "设置横屏：" + isChecked, Toast.LENGTH_SHORT).show();
            // Checked (landscape) maps to 1 and unchecked to 0.
            liveRoom.setAppOrientation(isChecked ? 1 : 0);
        });

        binding.preview.startRoom(LiveConstants2.appId, LiveConstants2.appSign, LiveApplication.instance.logEnabled);
        // Read only after startRoom has been called on the preview.
        liveRoom = binding.preview.getLiveRoom();
    }

}
