/*
 * Final inbound stage. It hands each decoded Packet to a thread pool as a PacketTask, so body
 * decoding and listener callbacks run off the Netty event loop. When the channel becomes active it
 * notifies state listeners, stores the context in GateClient and sends the login. When the channel
 * goes inactive it disconnects, clears the context, notifies listeners and shuts the pool down.
 * The constructor builds one protobuf JSON printer, shared by all tasks, whose type registry
 * allows Any-typed params to be printed.
 */
package com.daldenor.im.gate.handler;

import android.util.Log;

import com.alibaba.fastjson.parser.ParserConfig;
import com.daldenor.im.gate.GateClient;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.callback.GateStateListener;
import com.daldenor.im.sync.gate.proto.ChatContent;
import com.daldenor.im.sync.gate.proto.ChatMessage;
import com.daldenor.im.sync.gate.proto.Feed;
import com.daldenor.im.sync.gate.proto.File;
import com.daldenor.im.sync.gate.proto.Login;
import com.daldenor.im.sync.gate.proto.Message;
import com.daldenor.im.sync.gate.proto.ReplyMessage;
import com.daldenor.im.sync.gate.proto.Task;
import com.daldenor.im.sync.gate.proto.Topic;
import com.daldenor.im.sync.gate.proto.Track;
import com.daldenor.im.sync.gate.proto.TransferBoard;
import com.daldenor.im.sync.gate.proto.User;
import com.daldenor.im.sync.gate.proto.Watch;
import com.google.protobuf.util.JsonFormat;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PacketHandler extends SimpleChannelInboundHandler {
    private final String tag = PacketHandler.class.getName();

    /**
     * With an unbounded LinkedBlockingDeque, extra tasks queue instead of adding threads, so the
     * pool stays at its 10 core threads and the maximum of 20 is never reached. Up to 10 tasks run
     * at once, so packets may finish out of arrival order.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 20, 0, TimeUnit.SECONDS, new LinkedBlockingDeque<>());

    private JsonFormat.Printer printer;

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        dispatch(ctx, (Packet)msg);
    }

    public PacketHandler() {
        // Turns off fastjson auto-type for the whole process, so an "@type" key in parsed JSON
        // never selects a Java class.
        ParserConfig.getGlobalInstance().setAutoTypeSupport(false);

        // Lists the message types that may appear inside an Any; printing an Any whose type is
        // missing from this registry fails.
        JsonFormat.TypeRegistry typeRegistry = JsonFormat.TypeRegistry.newBuilder()
                .add(Topic.getDescriptor())
                .add(ChatMessage.getDescriptor())
                .add(Login.getDescriptor())
                .add(Message.getDescriptor())
                .add(ChatContent.getDescriptor())
                .add(Task.getDescriptor())
                .add(File.getDescriptor())
                .add(User.getDescriptor())
                .add(Feed.getDescriptor())
                .add(Track.getDescriptor())
                .add(Watch.getDescriptor())
                .add(ReplyMessage.getDescriptor())
                .add(TransferBoard.getDescriptor())
                .build();

        // JsonFormat printers are immutable, so one instance can be shared by all pool threads.
        printer = JsonFormat.printer().usingTypeRegistry(typeRegistry);
    }

    protected void dispatch(ChannelHandlerContext ctx, Packet packet) throws Exception {
        // Returns at once; the task's Future is not kept.
        executor.submit(new PacketTask(packet, printer));
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.i(tag, "Channel active. send login package. provider: " + GateClient.getInstance().getProvider().toString());
        // Listeners hear connect before the context is stored and the login is sent.
        for (GateStateListener listener: GateClient.getInstance().getInitListeners()) {
            listener.connect();
        }

        // Stored before sendLogin runs, so GateClient already holds this connection's context when
        // the login goes out.
        GateClient.getInstance().setContext(ctx);
        GateClient.getInstance().sendLogin();

        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.i(tag, "Channel inactive.");
        // Disconnect runs first and the context is cleared next; listeners are told only after
        // both.
        GateClient.getInstance().disconnect(false);
        GateClient.getInstance().setContext(null);

        for (GateStateListener listener: GateClient.getInstance().getInitListeners()) {
            listener.disconnect();
        }

        // The pool is never recreated, so each handler instance serves one connection, and
        // submitting after this point is rejected by the pool's default abort policy.
        executor.shutdown();

        super.channelInactive(ctx);
    }
}
