/*
 * Checks that ShadowEventReceiver turns a broadcast carrying an event's class name, JSON and
 * sticky flag into that event posted on the default EventBus. The test registers itself as
 * subscriber, builds the intent extras from an EventMessage, calls onReceive directly, and reads
 * the field its subscriber method filled.
 */
package com.jalriza.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowEventReceiverTest {

    private HostStatisticEvent received;

    @Subscribe
    public void onEvent(HostStatisticEvent event) {
        // The assertions rely on this being set by the time onReceive returns.
        received = event;
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this test instance into the next test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void eventSentFromThePluginIsPostedInTheHost() {
        EventBus.getDefault().register(this);
        EventMessage message = new EventMessage(new HostStatisticEvent("plugin", "/plugin_other_api/a", "open", 120L, ""));
        Intent intent = new Intent("action_for_event");
        intent.putExtra("event_class", message.getEventClazz().getName());
        intent.putExtra("event_json", message.getEventJson());
        // The extras mirror the EventMessage, so the receiver can rebuild the event from its class
        // name and JSON.
        intent.putExtra("event_sticky", message.isSticky());

        new ShadowEventReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        assertNotNull(received);
        assertEquals("/plugin_other_api/a", received.path);
        assertEquals(120L, received.duration);
    }
}
