/*
 * Checks that after the extension pager's adapter destroys page 0 and builds it again, the view it
 * returns is attached to the container.
 */
package com.lornelio.malt.ui.im.conversation.ext.core;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The chat's extension panel, eight extensions a page. */
@RunWith(RobolectricTestRunner.class)
public class ConversationExtPagerAdapterTest {

    /** A page swiped away and back is shown again in the pager. */
    @Test
    public void pageDestroyedAndBroughtBackIsInThePagerAgain() {
        // Three minimal extensions with a stock icon and a fixed title; the test only uses
        // position 0.
        List<ConversationExt> exts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            exts.add(new ConversationExt() {
                @Override
                public int getIconRes() {
                    return android.R.drawable.ic_menu_camera;
                }

                @Override
                public String getTitle(Context context) {
                    return "ext";
                }
            });
        }
        // The click callback does nothing because the test never taps an extension.
        ConversationExtPagerAdapter adapter = new ConversationExtPagerAdapter(exts, index -> { });
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        Object page = adapter.instantiateItem(container, 0);
        // Destroying the page detaches its view, so the second instantiate has to put a view back
        // into the container.
        adapter.destroyItem(container, 0, page);
        View again = (View) adapter.instantiateItem(container, 0);

        // This only asks that the returned view is in the container, whether it is reused or newly
        // built.
        assertSame(container, again.getParent());
    }
}
