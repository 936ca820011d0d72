/*
 * Keeps one process-wide TCP connection to a gateway and carries sync packets over it,
 * reconnecting by cycling through the configured addresses. The required order is init, which
 * builds the Netty bootstrap and cipher, then connect, which blocks its caller in a reconnect
 * loop. Outgoing calls funnel through sendMessage into buildPacket and writePacket, which write to
 * the ChannelHandlerContext that the pipeline handlers store through setContext. Packets that
 * expect an acknowledgement wait in pendingPackets by sequence until handleResponse,
 * retryPendingPackets, failPendingPackets or disconnect settles them, and each outcome goes to
 * every registered MessageSyncListener.
 */
package com.daldenor.im.gate;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldenor.im.gate.api.message.Options;
import com.daldenor.im.gate.api.message.PacketMessageWrapper;
import com.daldenor.im.gate.api.message.SyncMessage;
import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Flag;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.TopicTypeEnum;
import com.daldenor.im.gate.api.protocol.Version;
import com.daldenor.im.gate.codec.MessageDecoder;
import com.daldenor.im.gate.codec.MessageEncoder;
import com.daldenor.im.gate.config.ClientSettings;
import com.daldenor.im.gate.config.ClientInfo;
import com.daldenor.im.gate.crypto.AesCipher;
import com.daldenor.im.gate.crypto.Cipher2;
import com.daldenor.im.gate.handler.HeartbeatHandler;
import com.daldenor.im.gate.handler.PacketHandler;
import com.daldenor.im.gate.callback.GateStateListener;
import com.daldenor.im.gate.callback.MessageSyncListener;
import com.daldenor.im.gate.util.HeartbeatThread;
import com.daldenor.im.gate.util.ProtoBuilders;
import com.daldenor.im.gate.util.ZlibUtil;
import com.daldenor.im.sync.gate.proto.BusinessMessage;
import com.daldenor.im.sync.gate.proto.ChatMessage;
import com.daldenor.im.sync.gate.proto.LiveChatMessage;
import com.daldenor.im.sync.gate.proto.Login;
import com.daldenor.im.sync.gate.proto.Message;
import com.daldenor.im.sync.gate.proto.Topic;
import com.daldenor.im.sync.gate.proto.TransferBoard;
import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageV3;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.binary.Base64;

/**
 * @Description: 网关长连接客户端
 */
public class GateClient {
    private static final String logTag = GateClient.class.getName();
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * client.
     */
    private static volatile GateClient instance;
    /**
     * Static and volatile so that stopReconnect, called from another thread, ends the loop in
     * connect; the constructor and init reset it to false.
     */
    private static volatile boolean stopRequested;
    /**
     * Starts at 0 and is pre-incremented, so the first packet carries sequence 1; every
     * sendMessage call takes a number, even when the packet is never written.
     */
    private AtomicInteger sequence = new AtomicInteger(0);
    private ClientSettings config;
    private Bootstrap bootstrap;
    private EventLoopGroup group;
    private ChannelHandlerContext context;
    private ClientInfo provider;
    private Cipher2 cipher;
    private volatile boolean disconnected = false;
    /**
     * Counts connect attempts and chooses the address round-robin; it is never reset, so a new
     * connect resumes the rotation where the last one stopped.
     */
    private volatile int attemptIndex;
    /**
     * Makes retryPendingPackets non-reentrant: a caller that loses the compare-and-set returns
     * without doing anything.
     */
    private AtomicBoolean ackChecking;
    private List<GateStateListener> initListeners;
    /**
     * Copy-on-write, so the loops that notify listeners keep working while listeners are added or
     * removed during a callback.
     */
    private List<MessageSyncListener> packetListeners;
    /**
     * Packets sent with acknowledgement tracking, keyed by sequence; entries leave on a response,
     * on running out of retries, or when the whole map is failed on disconnect.
     */
    private volatile ConcurrentHashMap<Integer, PacketMessageWrapper> pendingPackets;
    /**
     * One worker thread and a queue of five, so at most six submitted tasks exist at once; further
     * submits are rejected and sendMessage only logs that.
     */
    private ThreadPoolExecutor executor;

    /**
     * Double-checked lazy creation, so concurrent first calls still produce exactly one client.
     */
    public static GateClient getInstance() {
        if (instance == null) {
            synchronized (GateClient.class) {
                if (instance == null) {
                    instance = new GateClient();
                }
            }
        }
        return instance;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    /**
     * Private so that getInstance is the only way to obtain a client. The connection objects stay
     * null until init runs.
     */
    private GateClient() {
        stopRequested = false;
        attemptIndex = 0;
        ackChecking = new AtomicBoolean(false);
        initListeners = new ArrayList<>();
        packetListeners = new CopyOnWriteArrayList<>();
        pendingPackets = new ConcurrentHashMap<>();
        executor = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(5));
    }

    /**
     * Builds a fresh EventLoopGroup and Bootstrap on each call. This must run before connect or
     * sendMessage, which both bail out without it.
     */
    void init(ClientInfo provider, ClientSettings config) {
        this.provider = provider;
        this.config = config;
        // The cipher is built from the provider's token, so a token change takes effect only on
        // the next init.
        this.cipher = new AesCipher(provider.getToken());
        group = new NioEventLoopGroup();
        bootstrap = new Bootstrap();

        // Clears both stop flags so that a connect loop can run again after an earlier disconnect
        // or stopReconnect.
        disconnected = false;
        stopRequested = false;

        bootstrap.group(group).channel(NioSocketChannel.class)
                .handler(new LoggingHandler(LogLevel.INFO))
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                .option(ChannelOption.SO_REUSEADDR, true)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) throws Exception {
                        ChannelPipeline pipeline = ch.pipeline();
                        // Idle timeouts in seconds for reads, writes and all traffic come from the
                        // settings; the handlers added after it receive the resulting idle events.
                        pipeline.addLast(new IdleStateHandler(config.getThreshold(), config.getInterval(), config.getOffset(), TimeUnit.SECONDS));
                        pipeline.addLast("decoder", new MessageDecoder());
                        pipeline.addLast("encoder", new MessageEncoder());
                        pipeline.addLast("heartbeat", new HeartbeatHandler());
                        pipeline.addLast("business", new PacketHandler());
                    }
                });
    }


    /**
     * Blocks the calling thread until disconnect or stopReconnect sets a flag. Each pass connects
     * to one address, waits for that channel to close, sleeps three seconds and moves to the next
     * address.
     */
    void connect() {
        if(provider == null) {
            Log.e(logTag, "Info provider is empty. Please invoke init method first.");
            return;
        }
        Log.i(logTag, "Connecting ...");
        if(group == null || bootstrap==null) {
            Log.e(logTag, "EventLoopGroup and Bootstrap haven't initialize.");
            return;
        }

        // Returns early when the stored context still has an open, active channel, so a second
        // caller does not start a parallel loop.
        if(context != null && context.channel().isOpen() && context.channel().isActive()) {
            Log.e(logTag, "Channel already connect.");
            return;
        }

        // The value from getLimit is passed as the second argument of
        // Bootstrap.remoteAddress(host, port), which Netty treats as the port.
        final int connectTimeout = config.getLimit();
        // Both flags are checked only between passes, so setting them ends the loop after the
        // current channel closes and the sleep ends, or after an interrupt breaks into either
        // wait.
        while(!disconnected && !stopRequested) {
            try {
                // Round-robin choice: with three addresses, attempt 4 uses index 1 and attempt 5
                // uses index 2.
                int endpointIndex = attemptIndex % config.getTags().size();
                if(endpointIndex < config.getTags().size()) {
                    final String address = config.getTags().get(endpointIndex);

                    ChannelFuture future = bootstrap.remoteAddress(address, connectTimeout).connect();
                    future.addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture f) throws Exception {
                            handleConnectResult(f);
                        }

                        public void handleConnectResult(ChannelFuture f) throws Exception {
                            if (f.isSuccess()) {
                                Log.i(logTag, "Establish connect with server success.");
                                f.channel();
                            } else {
                                Log.e(logTag, "Connect server: " + address + " failed, reconnect in 5 seconds... " + f.cause().getMessage());
                            }
                        }
                    });
                    // Waits here for as long as the connection lives; after a failed connect the
                    // channel is already closed, so this returns at once.
                    future.channel().closeFuture().sync();
                    // Delay between attempts. An interrupt here or in sync throws, is logged by
                    // the catch, and the loop then checks the flags again.
                    Thread.sleep(3000);
                } else {
                    return;
                }
            } catch (Exception e) {
                Log.e(logTag, "Establish connect with server failed.", e);
            } finally {
                // Runs after success, failure and exception alike, so the next pass always tries
                // the next address.
                attemptIndex++;
                Log.i(logTag, "Disconnect from server. try to reconnect....");
            }
        }
    }


    /**
     * Passing true keeps connect from reconnecting after the close. All pending packets are failed
     * before the channel is closed.
     */
    public void disconnect(boolean set) {
        this.disconnected = set;
        failPendingPackets("连接断开");
        if(context != null) {
            context.close();
            context = null;
        }
    }

    /**
     * Only sets the flag; a loop already waiting on a live channel continues until that channel
     * closes.
     */
    public void stopReconnect() {
        stopRequested = true;
    }

    /**
     * Reports each pending packet to every listener with null code and info and the given reason,
     * then empties the map.
     */
    private void failPendingPackets(String msg) {
        for (PacketMessageWrapper packetWrapper : pendingPackets.values()) {
            for (MessageSyncListener syncListener : packetListeners) {
                syncListener.onMessageSyncedWithStatus(packetWrapper.getPacket(), packetWrapper.getSyncMessage(),
                        packetWrapper.getPacket().cmd, null, null, msg);
            }
        }
        pendingPackets.clear();
    }

    public ClientInfo getProvider() {
        return provider;
    }

    /**
     * Called from the channel pipeline; writePacket and the activity checks in connect and
     * sendMessage all depend on this reference.
     */
    public void setContext(ChannelHandlerContext context) {
        this.context = context;
    }

    /**
     * Topic register and unregister requests share one form: a JSON params object with topic,
     * register and type, sent with business acknowledgement, no push and no encryption. A send
     * failure is only logged.
     */
    public void registerTopic(String value, TopicTypeEnum topicType) {
        SyncMessage message = new SyncMessage();
        JSONObject content = new JSONObject();
        content.put("topic", value);
        content.put("register", true);
        content.put("type", topicType.name());
        message.setParams(content);
        try {
            Options options = new Options();
            options.setBizAck(true);
            options.setPush(false);
            options.setCrypto(false);

            sendMessage(Command.TOPIC, options, message);
        } catch (Exception e) {
            Log.e(logTag, "Send register packet failed.", e);
        }
    }

    /**
     * Same request as registerTopic, with the type fixed to GLOBAL.
     */
    public void registerGlobalTopic(String value) {
        SyncMessage message = new SyncMessage();
        JSONObject content = new JSONObject();
        content.put("topic", value);
        content.put("register", true);
        content.put("type", "GLOBAL");

        message.setParams(content);
        try {
            Options options = new Options();
            options.setBizAck(true);
            options.setPush(false);
            options.setCrypto(false);

            sendMessage(Command.TOPIC, options, message);
        } catch (Exception e) {
            Log.e(logTag, "Send register packet failed.", e);
        }
    }

    /**
     * Same form as registerTopic but with register set to false.
     */
    public void unregisterTopic(String value, TopicTypeEnum topicType) {
        SyncMessage message = new SyncMessage();
        JSONObject content = new JSONObject();
        content.put("topic", value);
        content.put("register", false);
        content.put("type", topicType.name());

        message.setParams(content);
        try {
            Options options = new Options();
            options.setBizAck(true);
            options.setPush(false);
            options.setCrypto(false);

            sendMessage(Command.TOPIC, options, message);
        } catch (Exception e) {
            Log.e(logTag, "Send unregister topic packet failed.", e);
        }
    }


    /**
     * Global counterpart of unregisterTopic.
     */
    public void unregisterGlobalTopic(String value) {
        SyncMessage message = new SyncMessage();
        JSONObject content = new JSONObject();
        content.put("topic", value);
        content.put("register", false);
        content.put("type", "GLOBAL");

        message.setParams(content);
        try {
            Options options = new Options();
            options.setBizAck(true);
            options.setPush(false);
            options.setCrypto(false);

            sendMessage(Command.TOPIC, options, message);
        } catch (Exception e) {
            Log.e(logTag, "Send unregister topic packet failed.", e);
        }
    }

    /**
     * Sends the token and device details unencrypted. LOGIN packets are never added to
     * pendingPackets, so they are neither retried nor matched in handleResponse.
     */
    public void sendLogin() {
        SyncMessage message = new SyncMessage();
        JSONObject content = new JSONObject();
        content.put("token", provider.getToken());
        content.put("deviceId", provider.getDeviceId());
        content.put("osName", provider.getOsName());
        content.put("osVersion", provider.getOsVersion());
        content.put("clientVersion", provider.getClientVersion());
        message.setParams(content);
        try {
            Options options = new Options();
            options.setBizAck(true);
            options.setPush(false);
            options.setCrypto(false);

            sendMessage(Command.LOGIN, options, message);
        } catch (Exception e) {
            Log.e(logTag, "Send login packet failed.", e);
        }
    }

    /**
     * Unlike the topic and login helpers, this leaves the crypto option at whatever Options
     * defaults to, and build or send exceptions go to the caller.
     */
    public int send(Command command, SyncMessage message) throws Exception {
        Options options = new Options();
        options.setPush(false);
        options.setBizAck(true);
        return sendMessage(command, options, message);
    }

    /**
     * A bare header with no body or sequence, written straight to the channel without
     * sendMessage's checks or tracking.
     */
    public void sendHeartbeat() {
        Packet packet = new Packet(Version.VERSION_0.version, Command.HEARTBEAT.cmd);
        writePacket(packet);
    }

    /**
     * Returns the sequence given to the packet. If the channel is missing or inactive, listeners
     * get a 连接已断开 failure and that sequence comes back, but nothing is written.
     */
    public int sendMessage(Command command, Options options, SyncMessage message) throws Exception {
        if (message == null) {
            throw new IllegalArgumentException("SyncMessage can't be null.");
        }

        if (provider == null || config == null) {
            for (GateStateListener listener : initListeners) {
                listener.initFailed();
            }
            throw new IllegalArgumentException("provider and options can't be null.");
        }

        // The sequence is taken before the body is built, so a command with no matching builder
        // still uses up a number.
        int seq = sequence.incrementAndGet();
        Packet packet = buildPacket(command, options, message, seq);

        if (context == null || !context.channel().isActive()) {
            for (MessageSyncListener syncListener : packetListeners) {
                syncListener.onMessageSyncedWithStatus(packet, message, command.cmd, null, null, "连接已断开");
            }
            return packet.sequence;
        }
        // Only packets that are neither HEARTBEAT nor LOGIN and carry no RES flag are tracked and
        // retried.
        if (Command.HEARTBEAT != command && Command.LOGIN != command) {
            if (!packet.hasFlag(Flag.RES)) {
                pendingPackets.put(seq, new PacketMessageWrapper(packet, message));
                try {
                    // The submit result is ignored, and a rejected submit, for example after
                    // release has shut the executor down, is only logged.
                    executor.submit(new HeartbeatThread());
                } catch (Exception e) {
                    Log.e(logTag, e.getMessage());
                }
            }
        }
        writePacket(packet);
        return packet.sequence;
    }

    /**
     * Transforms the body in a fixed order: serialize, Base64, optionally encrypt, then optionally
     * compress. A receiver has to undo these steps in reverse, guided by the flags set here.
     */
    private Packet buildPacket(Command command, Options options, SyncMessage message, int seq) throws Exception {
        Packet packet = new Packet(Version.VERSION_0.version, command.cmd);
        packet.sequence = seq;

        byte[] bodyBytes;
        // Verbose mode sends the whole SyncMessage as JSON text; otherwise only its params reach
        // the wire, wrapped in a protobuf Message.
        if (config.isVerbose()) {
            bodyBytes = JSON.toJSONString(message).getBytes();
        } else {
            Message.Builder builder = Message.newBuilder();
            GeneratedMessageV3.Builder protoBuilder;
            if (Command.LOGIN.cmd == command.cmd) {
                protoBuilder = Login.newBuilder();
            } else if (Command.TOPIC.cmd == command.cmd) {
                protoBuilder = Topic.newBuilder();
            } else if (Command.CHAT.cmd == command.cmd) {
                protoBuilder = ChatMessage.newBuilder();
            } else if (Command.LIVE_ROOM.cmd == command.cmd) {
                protoBuilder = LiveChatMessage.newBuilder();
            } else if (Command.TRANSFER_BOARD.cmd == command.cmd) {
                protoBuilder = TransferBoard.newBuilder();
            } else if (Command.BUSINESS.cmd == command.cmd) {
                protoBuilder = BusinessMessage.newBuilder();
            } else {
                Log.e(logTag, "不支持的消息种类。" + message.toString());
                throw new Exception("不支持的消息种类");
            }

            // Copies the JSON params into the typed builder chosen by command, then packs it as
            // Any under the params key.
            ProtoBuilders.fillBuilder(protoBuilder, message.getParams());

            builder.setParams(Any.pack(protoBuilder.build(), "type.googleapis.com/"));
            builder.setKeys("params");
            bodyBytes = builder.build().toByteArray();
            packet.addFlag(Flag.BINARY_BODY);
        }

        //base64
        bodyBytes = new Base64().encode(bodyBytes);

        //加密
        if (config.isEnabled() && options.isCrypto() && cipher != null && bodyBytes.length != 0) {
            // Encrypts only when the settings enable it, the caller's Options request it and the
            // body is non-empty; CRYPTO tells the receiver to decrypt.
            bodyBytes = cipher.encrypt(bodyBytes);
            packet.addFlag(Flag.CRYPTO);
        }

        //压缩
        if (config.isDebug()) {
            // Compression depends on isDebug; when it is off, UN_COMPRESS marks the body as
            // uncompressed.
            bodyBytes = ZlibUtil.compress(bodyBytes);
        } else {
            packet.addFlag(Flag.UN_COMPRESS);
        }

        if (options.isBizAck()) {
            packet.addFlag(Flag.BIZ_ACK);
        }
        if (options.isPush()) {
            packet.addFlag(Flag.PUSH);
        }

        // length is taken after every transform, so it counts the bytes actually sent.
        packet.body = bodyBytes;
        packet.length = bodyBytes.length;
        // reservedLong holds the last send time and reservedInt the retry passes counted so far;
        // retryPendingPackets reads and updates both.
        packet.reservedLong = System.currentTimeMillis();
        packet.reservedInt = 0;

        return packet;
    }

    /**
     * Handles pending packets in one pass. Every pass increments each packet's counter, but a
     * packet is rewritten only when more than 1000 ms have passed since its last send.
     */
    public void retryPendingPackets() {
        if (ackChecking.compareAndSet(false, true)) {
            Collection<PacketMessageWrapper> packetWrappers = pendingPackets.values();
            Log.i(logTag, "Send wait ack packet. current count: " + packetWrappers.size());
            long currentTime = System.currentTimeMillis();
            for (PacketMessageWrapper packetWrapper : packetWrappers) {
                Packet packet = packetWrapper.getPacket();
                // The counter starts at 0 and passes raise it to 1, 2 and 3; the fourth pass sees
                // 3 > 2 and fails the packet with 重试次数超限.
                if (packet.reservedInt > 2) {
                    Log.e(logTag, "Packet run out send chance. packet: " + packet.toString());
                    for (MessageSyncListener syncListener : packetListeners) {
                        syncListener.onMessageSyncedWithStatus(packet, packetWrapper.getSyncMessage(), packet.cmd, null, null, "重试次数超限");
                    }
                    pendingPackets.remove(packet.sequence);
                    continue;
                }

                packet.reservedInt++;
                if (currentTime - packet.reservedLong > 1000) {
                    packet.reservedLong = currentTime;
                    writePacket(packet);
                    Log.i(logTag, "Send wait ack packet: " + packet.toString());
                }
            }
            // Clears the guard so that the next call can run a pass.
            ackChecking.set(false);
        }
    }

    /**
     * Acknowledges a received packet with the same command and sequence, an empty body and the RES
     * flag, plus BIZ_ACK when biz is true.
     */
    public void sendResponse(Packet packet, boolean biz) {
        Packet response = new Packet(Version.VERSION_0.version, packet.cmd);
        response.sequence = packet.sequence;
        response.addFlag(Flag.RES);
        if (biz) {
            response.addFlag(Flag.BIZ_ACK);
        }

        writePacket(response);
    }

    public boolean isPendingEmpty() {
        return pendingPackets.isEmpty();
    }

    /**
     * Responses whose sequence is not pending, such as late duplicates or packets already failed,
     * are ignored.
     */
    public void handleResponse(Packet p, SyncMessage msg) {
        if (pendingPackets.containsKey(p.sequence)) {
            PacketMessageWrapper packetWrapper = pendingPackets.get(p.sequence);
            assert packetWrapper != null;
            Log.i(logTag, "Receive response packet: " + p.toString());

            // The entry is removed before listeners are called, so a retry pass started afterwards
            // will not resend it.
            pendingPackets.remove(p.sequence);
            for (MessageSyncListener syncListener : packetListeners) {
                // An error needs the ERROR flag. The body, read as
                // UTF-8, becomes the reason, or 未知错误 when the body is empty.
                if(p.hasFlag(Flag.ERROR)) {
                    String errorReason;
                    if(p.body.length > 0) {
                        errorReason = new String(p.body, CharsetUtil.UTF_8);
                    } else {
                        errorReason = "未知错误";
                    }
                    syncListener.onMessageSyncedWithStatus(p, packetWrapper.getSyncMessage(), packetWrapper.getPacket().cmd,
                            msg != null ? msg.getCode() : null, msg != null ? msg.getInfo() : null, errorReason);
                } else {
                    // Packets without the ERROR flag arrive here as a normal sync.
                    syncListener.onMessageSynced(p, msg);
                }
            }
        }
    }

    /**
     * Silently drops the packet when no context is stored, as happens before the pipeline sets one
     * or after disconnect or release.
     */
    public void writePacket(Packet packet) {
        if (context != null) {
            context.writeAndFlush(packet);
        }
    }

    public List<GateStateListener> getInitListeners() {
        return initListeners;
    }

    public void removeInitListener(GateStateListener gateStateListener) {
        this.initListeners.remove(gateStateListener);
    }

    public void addInitListener(GateStateListener gateStateListener) {
        this.initListeners.add(gateStateListener);
    }

    public List<MessageSyncListener> getPacketListeners() {
        return packetListeners;
    }

    public void removePacketListener(MessageSyncListener messageSyncListener) {
        this.packetListeners.remove(messageSyncListener);
    }

    public void addPacketListener(MessageSyncListener messageSyncListener) {
        this.packetListeners.add(messageSyncListener);
    }

    public Cipher2 getCipher() {
        return cipher;
    }

    /**
     * Closes the channel, the worker pool and the event loop group; init must run again before
     * connect can work, since it builds a new group.
     */
    public void release() {
        // 关闭客户端channel
        if (context != null && context.channel().isOpen()) {
            context.close();
            context = null;
        }

        // After shutdown, sendMessage can no longer submit tasks and only logs the rejection.
        if(executor != null) {
            executor.shutdown();
        }

        // 最终，需要将EventLoopGroup中的所有Channel关闭
        if(group != null) {
            // Shuts down the event loop group gracefully, which closes every channel it still
            // owns.
            group.shutdownGracefully();
        }
    }
}
