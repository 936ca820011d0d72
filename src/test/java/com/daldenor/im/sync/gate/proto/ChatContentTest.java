/*
 * Builds a ChatContent protobuf message with scalar, repeated and nested fields and checks that it
 * survives both binary serialization and the protobuf JSON mapping. The message is parsed back
 * from toByteArray and compared by equals and hashCode. It is then printed with JsonFormat and
 * read through fastjson to check the key names. Finally fastjson writes it out again and the
 * result is merged into a fresh builder, which must rebuild an equal message.
 */
package com.daldenor.im.sync.gate.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.util.JsonFormat;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatContentTest {

    @Test
    public void mergedMessageRoundTripsThroughBytesAndJson() throws Exception {
        // The fields cover several kinds the round trips must keep: repeated strings and longs, a
        // bool, a string holding a separator, and nested messages with their own repeated field.
        ChatContent content = ChatContent.newBuilder()
                .setText("hi")
                .setTargetMessageId(42L)
                .addRichText(RichTextItem.newBuilder().setText("bold").setFontSize(14))
                .addAllUserIdList(Arrays.asList("u1", "u2"))
                .addAllMessageIds(Arrays.asList(5L, 300L))
                .setIsNotifyMode(true)
                .setTrack(Track.newBuilder().setTrackId("t9").setMedia(File.newBuilder().setUrl("http://a/b.mp3")))
                .setCard(Card.newBuilder().setScheme("app://card").addButtons(Button.newBuilder().setText("OK")))
                .setKeys("text#targetMessageId")
                .build();

        ChatContent parsed = ChatContent.parseFrom(content.toByteArray());
        assertEquals(content, parsed);
        assertEquals(content.hashCode(), parsed.hashCode());
        // The repeated longs must come back in their original order, not just as the same set.
        assertEquals(Arrays.asList(5L, 300L), parsed.getMessageIdsList());
        assertEquals("http://a/b.mp3", parsed.getTrack().getMedia().getUrl());
        assertEquals("OK", parsed.getCard().getButtons(0).getText());

        JSONObject json = JSON.parseObject(JsonFormat.printer().print(parsed));
        assertEquals("hi", json.getString("text"));
        // JsonFormat prints lowerCamelCase field names, so userIdList and isNotifyMode are the
        // keys fastjson sees.
        assertEquals("u2", json.getJSONArray("userIdList").getString(1));
        assertTrue(json.getBoolean("isNotifyMode"));

        ChatContent.Builder fromJson = ChatContent.newBuilder();
        // merge parses the JSON that fastjson wrote back out, so any key or value fastjson altered
        // on the way would break the final equality.
        JsonFormat.parser().merge(json.toJSONString(), fromJson);
        assertEquals(content, fromJson.build());
    }
}
