/*
 * Checks how FeedMO copies a FeedInfo: which target ids it keeps, its default biz type, and
 * whether any target is set. It also checks how applyHomeworkMediaTypesWithTape trims and retypes
 * a video post's media.
 */
package com.lornelio.malt.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** What a feed post carries to the server, built by the composer from its FeedInfo. */
@RunWith(RobolectricTestRunner.class)
public class FeedMOTest {

    @Test
    public void childPostCarriesChildAndClassAndDefaultsToAFeed() {
        FeedInfo info = new FeedInfo();
        info.babyId = 7;
        info.gradeId = 3;
        info.dooluuId = 5;

        // The constructor alone chooses the targets and bizType; no other call is needed before
        // reading them.
        FeedMO post = new FeedMO(info);

        // The ids are boxed Longs, so the int 7 set on FeedInfo compares as Long.valueOf(7), and
        // an id left out reads as null.
        assertEquals(Long.valueOf(7), post.babyId);
        assertEquals(Long.valueOf(3), post.gradeId);
        // Only one target chain is sent: the child wins over the dooluu.
        assertNull(post.dooluuId);
        // No biz type was set on the FeedInfo, so FeedMO fills in FEED's code.
        assertEquals(FeedBizEnum.FEED.code, post.bizType);
        assertTrue(post.hasAnyTarget());
    }

    @Test
    public void postWithoutAnyTargetIsRefused() {
        FeedInfo info = new FeedInfo();
        info.description = "no one to post to";

        // A description alone counts as no target: babyId, gradeId and dooluuId are all unset.
        assertFalse(new FeedMO(info).hasAnyTarget());
    }

    @Test
    public void videoPostSendsOnlyItsFirstVideo() {
        FeedInfo info = new FeedInfo();
        info.babyId = 7;
        info.type = MediumTypeEnum.VIDEO.code;
        info.mediaList = new ArrayList<>();
        info.mediaList.add(new MaltMediaMO("/a.mp4", 3, MediumTypeEnum.VIDEO.code, "video/mp4", 640, 480));
        info.mediaList.add(new MaltMediaMO("/b.mp4", 4, MediumTypeEnum.VIDEO.code, "video/mp4", 640, 480));

        FeedMO post = new FeedMO(info);
        // Called after construction with the same FeedInfo. Of the two videos only /a.mp4 remains,
        // and its VIDEO type becomes HOMEWORK_VIDEO.
        post.applyHomeworkMediaTypesWithTape(info);

        assertEquals(1, post.mediaList.size());
        assertEquals("/a.mp4", post.mediaList.get(0).path);
        assertEquals(MediumTypeEnum.HOMEWORK_VIDEO.code, post.mediaList.get(0).type);
    }
}
