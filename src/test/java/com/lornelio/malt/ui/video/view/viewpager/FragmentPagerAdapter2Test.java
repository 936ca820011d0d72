/*
 * Runs FragmentPagerAdapter2 through two update cycles at the same position, the way a ViewPager
 * calls it. It checks that the second cycle returns the fragment the first one added, placed in
 * the pager's container, instead of a new one.
 */
package com.lornelio.malt.ui.video.view.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.malt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fragment pager of the video detail's image carousel: its pages are fragments tagged by pager and position. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPagerAdapter2Test {

    @Test
    public void pageStillKnownToTheManagerIsReusedInItsContainer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout pager = new FrameLayout(host);
        // The added fragment must end up in this id, as the last assertion checks.
        pager.setId(R.id.img_viewpager);
        host.setContentView(pager);
        FragmentPagerAdapter2 adapter = new FragmentPagerAdapter2(host.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Always a new instance, so getting the same object back proves the adapter found
                // the first page in the manager rather than calling getItem again.
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        adapter.startUpdate(pager);
        Object first = adapter.instantiateItem(pager, 1);
        // finishUpdate commits the pending add, so the fragment is known to the manager before the
        // second cycle looks it up.
        adapter.finishUpdate(pager);
        adapter.startUpdate(pager);
        Object again = adapter.instantiateItem(pager, 1);
        adapter.finishUpdate(pager);

        assertSame(first, again);
        assertEquals(pager.getId(), ((Fragment) again).getId());
    }
}
