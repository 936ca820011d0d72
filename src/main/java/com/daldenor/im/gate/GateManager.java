package com.daldenor.im.gate;

import com.daldenor.im.gate.config.ClientSettings;
import com.daldenor.im.gate.config.ClientInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GateManager {
    private static String tag = GateManager.class.getName();
    private static GateManager instance;
    private ExecutorService executor;
    private static Future<?> connectTask;

    /**
     * Only ever submitted to the executor as a Runnable. The same object is reused on every
     * connect.
     */
    private static Thread connectThread = new Thread(new Runnable() {
        @Override
        public void run() {
            GateClient.getInstance().connect();
        }
    });

    public static GateManager getInstance(){
        if (instance == null) {
            synchronized (GateManager.class){
                if (instance == null) {
                    instance = new GateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化信息
     */
    public static void init(ClientInfo provider, ClientSettings config) {
        GateClient.getInstance().init(provider, config);
    }

    /**
     * 连接
     */
    public static void connect() {
        GateManager shareInstance = GateManager.getInstance();
        // At most one connect loop runs through this path at a time.
        if (null != connectTask && !connectTask.isCancelled() && !connectTask.isDone()) {
            return;
        }
        // disconnect shuts the executor down, so a new one is made on the next connect.
        if (shareInstance.executor == null || shareInstance.executor.isShutdown()) {
            shareInstance.executor = Executors.newSingleThreadExecutor();
        }
        connectTask = shareInstance.executor.submit(connectThread);
    }

    /**
     * 断开
     */
    public static void disconnect() {
        // The flags stay set until init runs again, so connect after this returns from
        // GateClient.connect at once.
        GateClient.getInstance().disconnect(true);
        GateClient.getInstance().stopReconnect();
        System.out.println("disconnect: " + GateClient.getInstance().isDisconnected());
        connectTask = null;
        if (instance != null && instance.executor != null) {
            // The interrupt wakes GateClient.connect from sync or sleep, and the set flags then end
            // its loop.
            instance.executor.shutdownNow();
        }
    }
}
