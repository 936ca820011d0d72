/*
 * Builds a gift ticker with two gifts from senders A and B and starts its animation twice. The
 * first row must still show A, so a second start must not move on to the next gift.
 */
package com.lornelio.malt.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedGiftMo;
import com.lornelio.malt.api.model.PersonMO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The feed's gift ticker: one animation loop shows the gifts in turn. */
@RunWith(RobolectricTestRunner.class)
public class GiftViewSwitcherTest {

    @Test
    public void restartingKeepsTheCurrentGift() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftViewSwitcher switcher = new GiftViewSwitcher(activity);
        List<FeedGiftMo> gifts = new ArrayList<>();
        for (String name : new String[]{"A", "B"}) {
            FeedGiftMo gift = new FeedGiftMo();
            // Only the sender's name matters here. It shows as "A:" in the row.
            gift.fromUser = new PersonMO("1", name, null, null);
            gifts.add(gift);
        }
        switcher.setGifts(gifts);

        switcher.tryStartAnimation();
        // The repeated start is the case under test.
        switcher.tryStartAnimation();

        // The root id comes from the com.lornelio.record R class, where the ticker's layout lives.
        LinearLayout root = switcher.findViewById(com.lornelio.record.R.id.ll_root);
        assertEquals("A:", ((TextView) root.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
