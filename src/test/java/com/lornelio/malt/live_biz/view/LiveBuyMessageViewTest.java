package com.lornelio.malt.live_biz.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveBuyMessageViewTest {

    @Test
    public void buyersWithinTwoSecondsShowAsOneNoticeCountingEachNameOnce() {
        LiveApplication.instance = new LiveApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBuyMessageView view = new LiveBuyMessageView(activity, null);
        activity.setContentView(view);
        TextView message = view.findViewById(R.id.tv_message);

        view.addMessage("小明");
        view.addMessage("小红");
        view.addMessage("小明");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", message.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("小明 等2人 正在去购买", message.getText().toString());
    }
}
