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

    @Test
    public void aBuyerDuringTheNextNoticeWaitsForItsEnd() {
        LiveApplication.instance = new LiveApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBuyMessageView view = new LiveBuyMessageView(activity, null);
        activity.setContentView(view);
        TextView message = view.findViewById(R.id.tv_message);

        // 小明's notice shows from 2 s to about 7 s; 小红 buys meanwhile and is shown 5 s after it ends
        view.addMessage("小明");
        pass(3);
        assertEquals("小明 正在去购买", message.getText().toString());
        view.addMessage("小红");
        pass(10);
        assertEquals("小红 正在去购买", message.getText().toString());

        // 小刚 buys while 小红's notice shows: it stays on screen until it ends
        view.addMessage("小刚");
        pass(3);
        assertEquals("小红 正在去购买", message.getText().toString());
        pass(10);
        assertEquals("小刚 正在去购买", message.getText().toString());
    }

    /** Lets the seconds pass a tenth at a time, so the notice's animation runs as on a device. */
    private static void pass(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
