/*
 * Checks MuseumNavigator's playlist lookups against a three-video list a, b, c that is built anew
 * for each use, so the video passed in is never the same object as the list's entry. A fresh b
 * sits at index 1 and is not last, and a fresh c is last. An id that is absent gives index -1 and
 * counts as last, as does any video against an empty list.
 */
package com.valratec.android.main.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valratec.android.main.model.DoobyVideoInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MuseumNavigatorTest {

    private static DoobyVideoInfoModel video(String id) {
        DoobyVideoInfoModel model = new DoobyVideoInfoModel();
        model.id = id;
        return model;
    }

    private static ArrayList<DoobyVideoInfoModel> playlist() {
        ArrayList<DoobyVideoInfoModel> list = new ArrayList<>();
        list.add(video("a"));
        list.add(video("b"));
        list.add(video("c"));
        return list;
    }

    @Test
    public void theGalleryPlaylistEndsAtItsLastVideoMatchedById() {
        ArrayList<DoobyVideoInfoModel> list = playlist();

        assertFalse(MuseumNavigator.INSTANCE.isLastVideo(video("b"), list));
        assertTrue(MuseumNavigator.INSTANCE.isLastVideo(video("c"), list));
        assertEquals(1, MuseumNavigator.INSTANCE.indexOfVideo(video("b"), list));
    }

    @Test
    public void aVideoNotInThePlaylistCountsAsTheEnd() {
        assertTrue(MuseumNavigator.INSTANCE.isLastVideo(video("x"), playlist()));
        assertEquals(-1, MuseumNavigator.INSTANCE.indexOfVideo(video("x"), playlist()));
        // An empty list has no final entry to match, so any video passed with it counts as the
        // end.
        assertTrue(MuseumNavigator.INSTANCE.isLastVideo(video("a"), new ArrayList<>()));
    }
}
