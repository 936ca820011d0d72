/*
 * Checks ToastUtils' two limits on toasts, counting what ShadowToast saw: showDeduped drops a
 * repeat of the same text once dedup is switched on but still shows a different text, while
 * showThrottled drops any second toast in its window, whatever the text.
 */
package com.solnorio.android.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void dedupedDropsTheSameTextWithinTheWindowButShowsOtherText() {
        Context context = RuntimeEnvironment.getApplication();
        // Dedup is switched on before the first call, and the two identical calls follow each
        // other at once, so the count stays at 1 until the new text arrives.
        ToastUtils.setDedupEnabled(true);
        ToastUtils.showDeduped(context, "网络异常");
        ToastUtils.showDeduped(context, "网络异常");
        assertEquals(1, ShadowToast.shownToastCount());
        ToastUtils.showDeduped(context, "删除成功~");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("删除成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void throttledShowsOneToastPerWindowWhateverTheText() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtils.showThrottled(context, "a");
        ToastUtils.showThrottled(context, "b");
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
