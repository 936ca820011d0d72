/*
 * Runs a chat both ways between the app's GateClient and a raw Netty peer through a LocalGate on
 * the loopback interface. GateManager.init and connect bring the client up, and a latch from its
 * state listener marks the login. The peer uses the project's MessageDecoder and MessageEncoder,
 * logs in by hand and waits for a RES reply. The test reads the app's chat at the peer by
 * decrypting it with the peer's token, then expects the peer's chat to reach the app as a
 * SyncMessage with only its keyed fields plus a gate-assigned messageId. tearDown releases the
 * shared singleton, the peer's event loop and the gate.
 */
package com.daldenor.im.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.daldenor.im.gate.api.message.SyncMessage;
import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Flag;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.Version;
import com.daldenor.im.gate.callback.GateStateListener;
import com.daldenor.im.gate.callback.MessageSyncListener;
import com.daldenor.im.gate.codec.MessageDecoder;
import com.daldenor.im.gate.codec.MessageEncoder;
import com.daldenor.im.gate.config.ClientInfo;
import com.daldenor.im.gate.config.ClientSettings;
import com.daldenor.im.gate.crypto.AesCipher;
import com.daldenor.im.gate.standin.LocalGate;
import com.daldenor.im.sync.gate.proto.ChatContent;
import com.daldenor.im.sync.gate.proto.ChatMessage;
import com.daldenor.im.sync.gate.proto.Login;
import com.daldenor.im.sync.gate.proto.Message;
import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageV3;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.binary.Base64;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * GateClient (the app's side) and a second plain peer built from the project's codec meet at the
 * stand-in gate; a chat message goes each way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GateClientTest {
    /**
     * Two distinct tokens keep the sessions apart at the gate; PEER_TOKEN is also the AES key
     * input used to read what reaches the peer.
     */
    private static final String CLIENT_TOKEN = "client-token-0123456789abcdefghijkl";
    private static final String PEER_TOKEN = "peer-token-ABCDEFGHIJ0123456789abcdef";

    private LocalGate gate;
    private EventLoopGroup peerGroup;

    /**
     * GateClient is a process-wide singleton, so it is disconnected and released after each test;
     * the null checks cover a test that failed before the peer or gate existed.
     */
    @After
    public void tearDown() {
        GateManager.disconnect();
        GateClient.getInstance().release();
        if (peerGroup != null) {
            peerGroup.shutdownGracefully();
        }
        if (gate != null) {
            gate.stop();
        }
    }

    @Test
    public void chatMessagesPassBetweenTwoClientsThroughTheGate() throws Exception {
        // Port 0 lets the system choose a free port, which getPort reports back for both clients.
        gate = LocalGate.start(0);

        // Listener callbacks and Netty handlers run on other threads; these latches and queues
        // carry their results to the test thread with bounded waits.
        final CountDownLatch loggedIn = new CountDownLatch(1);
        final CountDownLatch acked = new CountDownLatch(1);
        final BlockingQueue<SyncMessage> pushed = new LinkedBlockingQueue<>();
        GateClient client = GateClient.getInstance();
        client.addInitListener(new GateStateListener() {
            @Override public void initFailed() { }
            @Override public void connect() { }
            @Override public void login() { loggedIn.countDown(); }
            @Override public void disconnect() { }
        });
        client.addPacketListener(new MessageSyncListener() {
            @Override public void onMessageSynced(Packet pkt, SyncMessage message) {
                // Only CHAT packets with a decoded message count as the sender's ack; other synced
                // packets are ignored.
                if (pkt.cmd == Command.CHAT.cmd && message != null) {
                    acked.countDown();
                }
            }
            @Override public void onMessageSyncedWithStatus(Packet pkt, SyncMessage message, byte status, String operator, String subId, String attach) { }
            // the client's path for packets the server pushes in
            @Override public void onMessageSyncFailed(Packet pkt, SyncMessage message) { pushed.add(message); }
        });
        ClientSettings settings = new ClientSettings();
        // The gate's host goes in through setTags and its port through setLimit, as this settings
        // object carries the address here.
        settings.setTags(Collections.singletonList("127.0.0.1"));
        settings.setLimit(gate.getPort());
        GateManager.init(new ClientInfo() {
            @Override public String getToken() { return CLIENT_TOKEN; }
            @Override public String getDeviceId() { return "device-1"; }
            @Override public String getClientVersion() { return "2.3.600"; }
            @Override public String getOsVersion() { return "15"; }
        }, settings);
        GateManager.connect();
        assertTrue("client logs in at the gate", loggedIn.await(10, TimeUnit.SECONDS));

        final BlockingQueue<Packet> peerInbox = new LinkedBlockingQueue<>();
        // One thread is enough for the single peer channel.
        peerGroup = new NioEventLoopGroup(1);
        Channel peer = new Bootstrap().group(peerGroup).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        // Incoming bytes pass through MessageDecoder into Packet objects before
                        // the handler queues them; outgoing Packets go through MessageEncoder.
                        ch.pipeline().addLast(new MessageDecoder(), new MessageEncoder(), new SimpleChannelInboundHandler<Packet>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, Packet p) {
                                peerInbox.add(p);
                            }
                        });
                    }
                }).connect("127.0.0.1", gate.getPort()).sync().channel();
        // The peer's login uses sequence 1 and the chat later uses 2; waiting for the RES reply
        // means the peer's session is in place before the app sends to it.
        peer.writeAndFlush(peerPacket(Command.LOGIN, 1, Login.newBuilder().setToken(PEER_TOKEN).build()));
        Packet loginRes = peerInbox.poll(10, TimeUnit.SECONDS);
        assertTrue(loginRes != null && loginRes.hasFlag(Flag.RES));

        // app -> peer: sent encrypted with the client's token key, read with the peer's
        SyncMessage out = new SyncMessage();
        out.setParams(JSON.parseObject("{\"chatId\":\"c1\",\"clientMessageId\":\"m1\",\"type\":\"TEXT\",\"content\":{\"text\":\"hello\"}}"));
        client.send(Command.CHAT, out);
        Packet atPeer = peerInbox.poll(10, TimeUnit.SECONDS);
        assertNotNull(atPeer);
        assertEquals(Command.CHAT.cmd, atPeer.cmd);
        assertTrue(atPeer.hasFlag(Flag.CRYPTO));
        // The received body is AES-decrypted with the peer's token, Base64-decoded into a protobuf
        // Message, and its params Any is unpacked as a ChatMessage.
        byte[] body = new Base64().decode(new AesCipher(PEER_TOKEN).decrypt(atPeer.body));
        ChatMessage chat = Message.parseFrom(body).getParams().unpack(ChatMessage.class);
        assertEquals("c1", chat.getChatId());
        assertEquals("hello", chat.getContent().getText());
        assertTrue("the sender gets its ack", acked.await(10, TimeUnit.SECONDS));

        // peer -> app: pushed in as the gate stores it (with its message id), decoded, and only the
        // fields named in keys kept
        peer.writeAndFlush(peerPacket(Command.CHAT, 2, ChatMessage.newBuilder().setChatId("c1").setClientMessageId("m2")
                .setContent(ChatContent.newBuilder().setText("hi back").setKeys("text"))
                .setKeys("chatId#content").build()));
        SyncMessage in = pushed.poll(10, TimeUnit.SECONDS);
        assertNotNull(in);
        assertEquals("c1", in.getParams().getString("chatId"));
        assertEquals("hi back", in.getParams().getJSONObject("content").getString("text"));
        assertTrue(in.getParams().getLongValue("messageId") > 0);
        assertTrue("clientMessageId is not in keys", !in.getParams().containsKey("clientMessageId"));
    }

    /**
     * Builds a request as the peer sends it: the params are packed into an Any, wrapped in a
     * Message with keys "params", serialized and Base64-encoded. It sets the BINARY_BODY and
     * UN_COMPRESS flags but not CRYPTO, so the body goes out unencrypted, and length is set to the
     * encoded byte count so the header matches the body.
     */
    private static Packet peerPacket(Command cmd, int seq, GeneratedMessageV3 params) {
        byte[] body = new Base64().encode(Message.newBuilder()
                .setParams(Any.pack(params, "type.googleapis.com/")).setKeys("params").build().toByteArray());
        Packet p = new Packet(Version.VERSION_0.version, cmd.cmd);
        p.sequence = seq;
        p.addFlag(Flag.BINARY_BODY);
        p.addFlag(Flag.UN_COMPRESS);
        p.body = body;
        p.length = body.length;
        return p;
    }
}
