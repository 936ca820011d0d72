/*
 * Robolectric test that opens both topic routes, the detail and the clock-in theme, for subject
 * s-404 against a StandIn server built from the server-unknown-topic folder, with the parent
 * logged in before the test by a rule. Each screen must show the server's not-found text.
 */
package com.lornelio.malt.ui.topic;

import android.app.Activity;
import android.os.Bundle;

import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A topic the server doesn't know (10001): its detail and its clock-in theme show the server's reason. */
@RunWith(RobolectricTestRunner.class)
public class UnknownTopicTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("src/test/resources/server-unknown-topic");
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void anUnknownTopicShowsThatItDoesNotExist() throws Exception {
        Bundle topic = new Bundle();
        topic.putString("subjectId", "s-404");
        // The same Bundle serves both routes, since each of them reads subjectId.
        Activity detail = Screens.open(Screens.route("/lib/topic/detail", topic));
        Screens.assertShows(detail, "话题不存在");
        Activity theme = Screens.open(Screens.route("/lib/topic/punch", topic));
        Screens.assertShows(theme, "话题不存在");
    }
}
