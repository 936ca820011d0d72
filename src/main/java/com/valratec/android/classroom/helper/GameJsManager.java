package com.valratec.android.classroom.helper;

import com.evrilin.android.common.h5.webview.HHWebView;
import com.evrilin.android.common.api.json.JsonParser;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.classroom.model.GameAppStatusModel;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.common.utils.LessonTracer;

/**
 * Sends protocol messages from the app to the game page of the current classroom. Each message is
 * a BaseJsResponse (protocol + data) as JSON, handed to the page's DoobyEdu.syncDispatchCommandToWeb,
 * the counterpart of the page's calls into GameProtocolHandler.
 */
public class GameJsManager {

    /** The game's app-status protocol; its data is a GameAppStatusModel. */
    public static final String PROTOCOL_APP_STATUS = "2000004";

    private static final GameJsManager INSTANCE = new GameJsManager();

    public static GameJsManager getInstance() {
        return INSTANCE;
    }

    private HHWebView webView;

    private GameJsManager() {
    }

    /** The classroom's page; messages go to it until clearWebView. */
    public synchronized void setWebView(HHWebView webView) {
        this.webView = webView;
    }

    /** Drops the page when the classroom closes, so later messages are dropped too. */
    public synchronized void clearWebView() {
        this.webView = null;
    }

    public void sendAppStatus(int status) {
        GameAppStatusModel model = new GameAppStatusModel();
        model.appStatus = status;
        sendToGameSimple(PROTOCOL_APP_STATUS, model);
    }

    /** Sends a message and writes it to the lesson trace. */
    public void sendToGameSimple(String protocol, Object data) {
        sendToGame(protocol, data, true);
    }

    /**
     * Sends a message on the page's thread. trace says whether it goes to the lesson trace too;
     * frequent messages (video progress) pass false. Without a page the message is dropped.
     */
    public void sendToGame(String protocol, Object data, boolean trace) {
        final HHWebView view;
        synchronized (this) {
            view = webView;
        }
        try {
            BaseJsResponse<Object> response = new BaseJsResponse<>();
            response.protocol = protocol;
            response.data = data;
            final String json = JsonParser.toJson(response);
            if (trace) {
                LessonTracer.Companion.logLessonIng(" >>>>> " + protocol + ": " + json);
            }
            if (view == null) {
                Logger2.logWarn("游戏页面不存在，丢弃协议: " + protocol);
                return;
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.callJsFunction("DoobyEdu.syncDispatchCommandToWeb", json);
                }
            });
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
