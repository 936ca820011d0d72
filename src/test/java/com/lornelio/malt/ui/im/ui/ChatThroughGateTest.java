package com.lornelio.malt.ui.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenor.im.gate.GateClient;
import com.daldenor.im.gate.GateManager;
import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Flag;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.Version;
import com.daldenor.im.gate.codec.MessageDecoder;
import com.daldenor.im.gate.codec.MessageEncoder;
import com.daldenor.im.gate.crypto.AesCipher;
import com.daldenor.im.gate.standin.LocalGate;
import com.daldenor.im.sync.gate.proto.ChatContent;
import com.daldenor.im.sync.gate.proto.ChatMessage;
import com.daldenor.im.sync.gate.proto.Login;
import com.daldenor.im.sync.gate.proto.Message;
import com.daldenor.im.sync.gate.proto.User;
import com.enjoymalt.im_kit.event.ImConnectionEvent;
import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageV3;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.YAMessageTabAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.photos.SelectPhotosActTest;
import com.solnorio.android.retrofit.RetrofitClient;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.binary.Base64;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.PlayerApplication;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.StubServer;

/**
 * A chat between the app and a second client through the IM gate stand-in: the app's user opens the
 * class chat from the message tab and sends a text; the other client gets it as the server stores
 * it, answers, and the answer shows in the app's conversation, stays in its history and leads the
 * tab's row; the sent text's read status opens who has read it. A photo sent through 相册, sent back by the other
 * client, shows in the answer's bubble as the object store serves it. A rename of the chat shows on the tab's row.
 * A start whose address requests all fail leaves the next reconnect free to ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatThroughGateTest {
    private static final String TOKEN = "token-1001-0123456789abcdefghijklmnop";
    private static final String PEER_TOKEN = "token-2002-ABCDEFGHIJ0123456789abcdef";

    private static StubServer server;
    private static LocalGate gate;
    private EventLoopGroup peerGroup;
    private Channel peer;
    private YAMessageTabAct tab;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        // the app connects to the port ClientSettings gives (9999)
        gate = LocalGate.start(9999);
    }

    @AfterClass
    public static void stop() {
        gate.stop();
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Screens.closeAll();
        SelectPhotosActTest.Gallery.rows.clear();
        ImClientManager.shutdownConnection();
        if (peerGroup != null) {
            peerGroup.shutdownGracefully();
        }
    }

    /** The app's user on the gate with the other client, in the class chat opened from the message tab. */
    private ConversationActivity openTheClassChat(BlockingQueue<Packet> peerInbox) throws Exception {
        UserInfoMO login = new UserInfoMO();
        login.userId = 1001;
        login.token = TOKEN;
        login.nickName = "小明妈妈";
        PlayerApplication.saveUserInfo(new DUserInfo(login));
        EventBus.getDefault().removeStickyEvent(ImConnectionEvent.class);
        ImClientManager.startLongLink();
        assertTrue(Screens.waitFor(() -> EventBus.getDefault().getStickyEvent(ImConnectionEvent.class) != null));
        peer = connectPeer(peerInbox);

        // the tab learns of the class chat from the server and opens it
        tab = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), YAMessageTabAct.class));
        Screens.assertShows(tab, "小一班家长群");
        Screens.tap(tab, "小一班家长群");
        ConversationActivity chat = Screens.open(Screens.nextStarted());
        assertEquals("c100", chat.getChatId());
        return chat;
    }

    /** The next chat message the other client gets, as the server stored it. */
    private static ChatMessage nextChat(BlockingQueue<Packet> peerInbox) throws Exception {
        Packet[] p = new Packet[1];
        while (Screens.waitFor(() -> (p[0] = peerInbox.poll()) != null)) {
            if (p[0].cmd == Command.CHAT.cmd && !p[0].hasFlag(Flag.RES)) {
                return Message.parseFrom(new Base64().decode(open(p[0], PEER_TOKEN))).getParams().unpack(ChatMessage.class);
            }
        }
        return null;
    }

    /** The other client's message into the class chat, from 王老师. */
    private static ChatMessage answer(String id, String type, ChatContent content) {
        return ChatMessage.newBuilder().setChatId("c100").setClientMessageId(id)
                .setType(type).setVisible(true).setOperateTime(System.currentTimeMillis())
                .setOperator(User.newBuilder().setUserId("2002").setNickName("王老师").setKeys("userId#nickName"))
                .setContent(content).setKeys("chatId#clientMessageId#type#visible#operateTime#operator#content").build();
    }

    @Test
    public void aTextReachesTheOtherClientAndItsAnswerShowsInTheConversation() throws Exception {
        BlockingQueue<Packet> peerInbox = new LinkedBlockingQueue<>();
        ConversationActivity chat = openTheClassChat(peerInbox);

        ((EditText) chat.findViewById(R.id.editText)).setText("老师好，明天几点到校？");
        chat.findViewById(R.id.sendButton).performClick();

        // the other client gets the text as the server stored it
        ChatMessage sent = nextChat(peerInbox);
        assertNotNull(sent);
        assertEquals("c100", sent.getChatId());
        assertEquals("老师好，明天几点到校？", sent.getContent().getText());
        assertTrue(sent.getStoreFlag() && sent.getMessageId() > 0);

        peer.writeAndFlush(peerPacket(Command.CHAT, 2, answer("2002-1", "TEXT", ChatContent.newBuilder().setText("八点前到就可以").setKeys("text").build())));

        Screens.assertShows(chat, "八点前到就可以");
        assertTrue(Screens.texts(chat).contains("老师好，明天几点到校？"));
        List<String> stored = new ArrayList<>();
        for (MessageTableInfo info : ImDbManager.getFirstChatMessageListInfo("c100", 20)) {
            stored.add(info.getContent());
        }
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).contains("老师好，明天几点到校？") && stored.get(1).contains("八点前到就可以"));

        // the sent text's read status opens who has read it
        Screens.tap(chat, "全部已读");
        ChatMsgReadStatusActivity readers = Screens.open(Screens.nextStarted());
        Screens.assertShows(readers, "已读(2)");

        chat.finish();
        Screens.assertShows(tab, "八点前到就可以");
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aPhotoSentThroughTheAlbumShowsInTheOthersAnswerAsTheObjectStoreServesIt() throws Exception {
        SelectPhotosActTest.galleryPhoto(folder, 1, "kite.jpg");
        BlockingQueue<Packet> peerInbox = new LinkedBlockingQueue<>();
        ConversationActivity chat = openTheClassChat(peerInbox);
        GroupChatPageTest.sendTheAlbumsItem(chat);

        // the other client gets the uploaded photo and sends it back into the chat
        ChatMessage sent = nextChat(peerInbox);
        assertEquals("im-content", sent.getContent().getFile().getBucketName());
        peer.writeAndFlush(peerPacket(Command.CHAT, 2, answer("2002-2", sent.getType(), sent.getContent())));

        // its bubble shows the photo the object store serves, not the grey placeholder
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        assertTrue(Screens.waitFor(() -> messages.getAdapter().getItemCount() == 2));
        Screens.layout(chat);
        View row = messages.findViewHolderForAdapterPosition(1).itemView;
        ImageView bubble = row.findViewById(R.id.mediaContentLayout);
        assertTrue(Screens.waitFor(() -> bubble.getDrawable() != null));
        assertFalse(row.findViewById(R.id.error_load_placeHolder).isShown());
    }

    @Test
    public void aRenameFromTheOtherClientShowsOnTheTabsRow() throws Exception {
        openTheClassChat(new LinkedBlockingQueue<>());

        peer.writeAndFlush(peerPacket(Command.CHAT, 2, answer("2002-3", "CHANGE_CHAT_NAME", ChatContent.newBuilder().setChatName("小一班家长会").setKeys("chatName").build())));

        Screens.assertShows(tab, "小一班家长会");
        assertFalse(Screens.texts(tab).contains("小一班家长群"));
    }

    @Test
    public void aRoundWhoseAddressRequestsAllFailLeavesTheNextReconnectFree() throws Exception {
        // a first start, no gate address known yet, and the server out of reach
        Field known = ImClientManager.class.getDeclaredField("lastIp");
        known.setAccessible(true);
        known.set(null, "");
        AtomicInteger asked = new AtomicInteger();
        Retrofit served = RetrofitClient.getInstance().getRetrofit();
        RetrofitClient.init(served.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.incrementAndGet();
            throw new IOException("out of reach");
        }).build()).build());
        Screens.login(1001);
        ImClientManager.startLongLink();

        // after the round's three requests, the next reconnectIfIdle asks again, three times more
        assertTrue(Screens.waitFor(() -> {
            ImClientManager.reconnectIfIdle();
            return asked.get() > 3;
        }));
        assertTrue(Screens.waitFor(() -> asked.get() >= 6));
    }

    private Channel connectPeer(BlockingQueue<Packet> inbox) throws Exception {
        peerGroup = new NioEventLoopGroup(1);
        Channel peer = new Bootstrap().group(peerGroup).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ch.pipeline().addLast(new MessageDecoder(), new MessageEncoder(), new SimpleChannelInboundHandler<Packet>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, Packet p) {
                                inbox.add(p);
                            }
                        });
                    }
                }).connect("127.0.0.1", gate.getPort()).sync().channel();
        peer.writeAndFlush(peerPacket(Command.LOGIN, 1, Login.newBuilder().setToken(PEER_TOKEN).build()));
        Packet loggedIn = inbox.poll(10, TimeUnit.SECONDS);
        assertTrue(loggedIn != null && loggedIn.hasFlag(Flag.RES));
        return peer;
    }

    private static byte[] open(Packet p, String token) throws Exception {
        byte[] body = p.body;
        if (!p.hasFlag(Flag.UN_COMPRESS)) {
            body = com.daldenor.im.gate.util.ZlibUtil.decompress(body);
        }
        return p.hasFlag(Flag.CRYPTO) ? new AesCipher(token).decrypt(body) : body;
    }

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
