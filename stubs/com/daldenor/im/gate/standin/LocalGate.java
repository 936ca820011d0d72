package com.daldenor.im.gate.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Flag;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.Version;
import com.daldenor.im.gate.codec.MessageDecoder;
import com.daldenor.im.gate.codec.MessageEncoder;
import com.daldenor.im.gate.crypto.AesCipher;
import com.daldenor.im.gate.util.ZlibUtil;
import com.daldenor.im.sync.gate.proto.ChatMessage;
import com.daldenor.im.sync.gate.proto.Login;
import com.daldenor.im.sync.gate.proto.Message;
import com.google.protobuf.Any;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.codec.binary.Base64;

/**
 * Stand-in for the IM sync gate server (the host:port that /nim/route/v1/allocSyncServer hands out,
 * reached by com.daldenor.im.gate.GateClient). It listens on a loopback port and speaks the
 * project's own packet format through the project's MessageDecoder/MessageEncoder: it answers
 * heartbeats, acknowledges logins and topic changes, and passes every other packet (chat, live
 * room, business, transfer board) on to the other logged-in clients. A body sent with the CRYPTO
 * flag is decrypted with the sender's token key and encrypted again with each receiver's key, the
 * way the client's AesCipher expects; the sender gets its packet echoed back as the RES ack.
 */
public class LocalGate {
    private final Map<Channel, String> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger(0);
    /** Message ids grow with the clock's start, so they follow any history stored before this run. */
    private final AtomicLong messageIds = new AtomicLong(System.currentTimeMillis());
    private final Map<String, Long> lastMessageIds = new ConcurrentHashMap<>();
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel server;

    /** Starts listening on 127.0.0.1:port (0 picks a free port; see getPort). */
    public static LocalGate start(int port) throws InterruptedException {
        LocalGate gate = new LocalGate();
        gate.boss = new NioEventLoopGroup(1);
        gate.workers = new NioEventLoopGroup();
        gate.server = new ServerBootstrap().group(gate.boss, gate.workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MessageDecoder(), new MessageEncoder(), gate.new Handler());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
        return gate;
    }

    public int getPort() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        server.close().syncUninterruptibly();
        workers.shutdownGracefully();
        boss.shutdownGracefully();
    }

    private class Handler extends SimpleChannelInboundHandler<Packet> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Packet packet) throws Exception {
            if (packet.hasFlag(Flag.RES)) {
                // a client's ack of a packet the gate passed on; nothing waits for it here
                return;
            }
            if (packet.cmd == Command.HEARTBEAT.cmd) {
                Packet res = new Packet(Version.VERSION_0.version, Command.HEARTBEAT.cmd);
                res.sequence = packet.sequence;
                res.addFlag(Flag.RES);
                ctx.writeAndFlush(res);
                return;
            }
            if (packet.cmd == Command.LOGIN.cmd) {
                String token = readLoginToken(packet);
                if (token == null || token.length() < 32) {
                    // the client's cipher key is the first 32 characters of the token
                    ctx.close();
                    return;
                }
                tokens.put(ctx.channel(), token);
                ctx.writeAndFlush(ack(packet, null));
                return;
            }
            String senderToken = tokens.get(ctx.channel());
            if (senderToken == null) {
                ctx.close();
                return;
            }
            byte[] plain = open(packet, senderToken);
            if (packet.cmd == Command.CHAT.cmd) {
                plain = store(packet, plain);
            }
            if (packet.cmd != Command.TOPIC.cmd) {
                for (Map.Entry<Channel, String> peer : tokens.entrySet()) {
                    if (peer.getKey() != ctx.channel() && peer.getKey().isActive()) {
                        Packet out = copyHeader(packet, sequence.incrementAndGet());
                        out.body = seal(packet, plain, peer.getValue());
                        out.length = out.body.length;
                        peer.getKey().writeAndFlush(out);
                    }
                }
            }
            ctx.writeAndFlush(ack(packet, packet.cmd == Command.TOPIC.cmd ? null : seal(packet, plain, senderToken)));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            tokens.remove(ctx.channel());
            super.channelInactive(ctx);
        }
    }

    /** The chat message in its stored form (as Base64 text, like the body it came in). */
    private byte[] store(Packet packet, byte[] base64) throws Exception {
        byte[] body = new Base64().decode(base64);
        if (packet.hasFlag(Flag.BINARY_BODY)) {
            Message message = Message.parseFrom(body);
            ChatMessage chat = message.getParams().unpack(ChatMessage.class);
            long messageId = messageIds.incrementAndGet();
            Long preMessageId = lastMessageIds.put(chat.getChatId(), messageId);
            String keys = chat.getKeys();
            for (String key : new String[] {"messageId", "preMessageId", "storeFlag", "visible"}) {
                if (!Arrays.asList(keys.split("#")).contains(key)) {
                    keys = keys + key + "#";
                }
            }
            chat = chat.toBuilder().setMessageId(messageId)
                    .setPreMessageId(preMessageId != null ? preMessageId : chat.getPreMessageId())
                    .setStoreFlag(true).setVisible(true).setKeys(keys).build();
            body = message.toBuilder().setParams(Any.pack(chat, "type.googleapis.com/")).build().toByteArray();
        } else {
            JSONObject message = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            JSONObject chat = message.getJSONObject("params");
            long messageId = messageIds.incrementAndGet();
            Long preMessageId = lastMessageIds.put(chat.getString("chatId"), messageId);
            chat.put("messageId", messageId);
            if (preMessageId != null) {
                chat.put("preMessageId", preMessageId);
            }
            chat.put("storeFlag", true);
            chat.put("visible", true);
            body = message.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        return new Base64().encode(body);
    }

    /** Undoes the client's transforms in reverse order: decompress, decrypt; leaves the Base64 text. */
    private static byte[] open(Packet packet, String token) throws Exception {
        byte[] body = packet.body;
        if (!packet.hasFlag(Flag.UN_COMPRESS) && body.length != 0) {
            body = ZlibUtil.decompress(body);
        }
        if (packet.hasFlag(Flag.CRYPTO) && body.length != 0) {
            body = new AesCipher(token).decrypt(body);
        }
        return body;
    }

    /** Applies the packet's transforms for the given receiver: encrypt with its key, then compress. */
    private static byte[] seal(Packet packet, byte[] base64, String token) throws Exception {
        byte[] body = base64;
        if (packet.hasFlag(Flag.CRYPTO) && body.length != 0) {
            body = new AesCipher(token).encrypt(body);
        }
        if (!packet.hasFlag(Flag.UN_COMPRESS)) {
            body = ZlibUtil.compress(body);
        }
        return body;
    }

    private static String readLoginToken(Packet packet) throws Exception {
        byte[] body = new Base64().decode(open(packet, null));
        if (packet.hasFlag(Flag.BINARY_BODY)) {
            return Message.parseFrom(body).getParams().unpack(Login.class).getToken();
        }
        JSONObject params = JSON.parseObject(new String(body, StandardCharsets.UTF_8)).getJSONObject("params");
        return params == null ? null : params.getString("token");
    }

    private static Packet copyHeader(Packet packet, int seq) {
        Packet out = new Packet(Version.VERSION_0.version, packet.cmd);
        out.sequence = seq;
        out.flag = packet.flag;
        return out;
    }

    /** The RES answer: same command and sequence, and the body (if any) in the request's form. */
    private static Packet ack(Packet packet, byte[] body) {
        Packet res = copyHeader(packet, packet.sequence);
        res.addFlag(Flag.RES);
        if (body == null) {
            res.flag = (byte) (res.flag & ~(Flag.CRYPTO.type | Flag.BINARY_BODY.type));
            res.addFlag(Flag.UN_COMPRESS);
            body = new byte[0];
        }
        res.body = body;
        res.length = body.length;
        return res;
    }

    /** Runs the gate on the port given as the first argument (default 9999, ClientSettings' port). */
    public static void main(String[] args) throws Exception {
        LocalGate gate = start(args.length > 0 ? Integer.parseInt(args[0]) : 9999);
        System.out.println("IM gate stand-in on 127.0.0.1:" + gate.getPort());
        gate.server.closeFuture().sync();
    }
}
