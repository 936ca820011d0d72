/*
 * Adds a link enclosure built from a CopyUrlModel to a NoticeDetailMo, checks the media JSON it
 * produces, and then removes it again with a separately built link.
 */
package com.ixderia.notice_api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderia.publish_api.model.EnclosureLinkModel;
import com.lornelio.malt.web.CopyUrlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a notice carries to the server as its media JSON, and how an enclosure leaves it again. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailMoTest {

    private static EnclosureLinkModel link() {
        CopyUrlModel copy = new CopyUrlModel();
        copy.setTitle("Sports day");
        copy.setLink("https://example.test/sports");
        copy.setDescription("Timetable");
        return new EnclosureLinkModel(copy);
    }

    @Test
    public void linkEnclosureGoesIntoMediaJsonAndAnEqualLinkRemovesIt() {
        NoticeDetailMo notice = new NoticeDetailMo();
        notice.getMediaItems();
        notice.addEnclosure(link());

        String json = notice.getMediaJson();
        assertTrue(json, json.contains("\"type\":\"link\""));
        assertTrue(json, json.contains("https://example.test/sports"));
        assertEquals(1, notice.getEnclosures().size());

        // A fresh link() instance is passed, not the one that was added, so removal has to match
        // by equal content.
        notice.removeEnclosure(link());
        assertTrue(notice.getEnclosures().isEmpty());
        // With no enclosures left, the media JSON is an empty string rather than a JSON document.
        assertEquals("", notice.getMediaJson());
    }
}
