/*
 * Scores spoken English in a recorded audio file against a reference text, using a speech
 * evaluation engine set to cloud scoring. init builds and configures the engine on a background
 * thread and sets engineReady when it is done. evaluate then picks a scoring core type and starts
 * the engine on the file, and the engine listener parses the returned JSON into a SingSoundResult.
 * Each outcome goes through reportResult, which delivers at most one callback per evaluate call: a
 * parsed result, an engine error code, a failed start, or an engine that is not ready.
 */
package com.valratec.android.common.utils;

import android.app.Application;
import android.text.TextUtils;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.evrilin.android.common.api.json.JsonParser;
import com.evrilin.android.common.api.session.UserSession;
import com.evrilin.android.common.utils.DebugConfig;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.analytics.EventTracker;
import com.valratec.android.common.model.SingSoundResult;
import com.valratec.android.common.operator.switches.SwitchStateManager;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.OnEndCallback;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 语音评测服务 使用方式：
 *
 * 1.调用前先调用init()方法启动sdk 2.调用evaluate()方法开始语音评测 3.在EvaluateCallback获取结果
 */
public class SpeechEvaluator {
    private Application application;
    private SingEngine engine;
    /**
     * Written by the init thread and read by evaluate on the caller's thread, hence volatile. It
     * is false until createEngine returns, and false again if any init step threw.
     */
    private volatile boolean engineReady;

    private static SpeechEvaluator instance;

    /**
     * 对外回调的评测结果
     */
    public interface EvaluateCallback {
        /**
         * @param result 解析后的评测结果
         * @param res    评测结果json
         */
        void onResult(SingSoundResult result, String res);
    }

    /**
     * The callback of the latest evaluate call. It is replaced on each call and set to null by
     * cancel.
     */
    private EvaluateCallback callback;
    /**
     * Guard that makes reportResult fire once per evaluate. An onEnd error that follows a parsed
     * result, or a result that follows an error, is dropped.
     */
    private boolean resultReported = false;
    private long startTimeMillis = 0;

    public static SpeechEvaluator getInstance() {
        if (instance == null) {
            synchronized (SpeechEvaluator.class) {
                if (instance == null) {
                    instance = new SpeechEvaluator();
                }
            }
        }
        return instance;
    }

    private SpeechEvaluator() {

    }

    /**
     * 取消当前的评测 调用此方法后不会回调callback
     */
    public void cancel() {
        try {
            engine.cancelQuiet();
            // Only the callback is cleared, not the guard. A late engine result is still marked as
            // reported but reaches no one.
            callback = null;
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Chooses sentence scoring when the text matches specialCharPattern and word scoring
     * otherwise, using the kid variants in kid mode. For example, "good morning" in kid mode gives
     * en.sent_kid.score, and "apple" in normal mode gives en.word.score.
     */
    private String getCoreType(String englishText) {
        if (hasSpecialChar(englishText)) {
            return isKidMode() ? "en.sent_kid.score" : "en.sent.score";
        } else {
            return isKidMode() ? "en.word_kid.score" : "en.word.score";
        }
    }

    /**
     * Kid mode holds only when the VOICE_EVALUATE switch equals XIAN_SHENG_KID exactly. Any other
     * value, including null, selects the standard cores.
     */
    private boolean isKidMode() {
        return "XIAN_SHENG_KID".equals(
                SwitchStateManager.Companion.getInstance().getSwitchStatus("VOICE_EVALUATE"));
    }

    /**
     * path is the audio the engine scores, englishText is the reference text, and sectionClassType
     * "1" selects phonetic-symbol scoring. The result arrives through callback. It comes
     * synchronously on this thread when the engine is not ready or the start throws, and later
     * from the engine listener otherwise.
     */
    public void evaluate(String path, String englishText, String sectionClassType,
            final EvaluateCallback callback) {
        try {
            if (engineReady) {
                // Stops any evaluation still in progress before this call's callback and guard
                // replace the previous ones.
                engine.cancelQuiet();

                this.callback = callback;
                this.resultReported = false;
                JSONObject coreJson = new JSONObject();
                if ("1".equals(sectionClassType)) {
                    // 音标
                    coreJson.put("coreType", "en.alpha.score");
                } else {
                    // 单词或句子
                    coreJson.put("coreType", getCoreType(englishText));
                }
                coreJson.put("refText", englishText); // 被评文本 用户发音朗读
                coreJson.put("rank", 100);
                // Falls back to "guest" when the session's user id is null or empty.
                String userId = TextUtils.isEmpty(UserSession.getUserId(application))
                        ? "guest" : UserSession.getUserId(application);
                JSONObject jsonStart = engine.buildStartJson(userId, coreJson);
                engine.setStartCfg(jsonStart);
                startTimeMillis = System.currentTimeMillis();
                engine.startWithPCM(path);
            } else {
                // The engine is not ready because init was not called, is still running or failed.
                // The caller gets a null result at once.
                this.callback = callback;
                this.resultReported = false;
                reportResult(null, null);
            }
        } catch (Exception e) {
            // An exception here is logged and reported to this call's callback as a null result.
            Logger2.logError(e);
            this.callback = callback;
            this.resultReported = false;
            reportResult(null, null);
        }

    }

    /**
     * Returns immediately and builds the engine on a new thread. Any evaluate call made before
     * that thread sets engineReady gets a null result.
     */
    public void init(final Application application, String appId, String appKey) {
        new Thread() {
            @Override
            public void run() {
                try {
                    SpeechEvaluator.this.application = application;
                    engine = SingEngine.newInstance(application);
                    Logger2.logInfo("当前使用的先声sdk版本：" + engine.getVersionName());
                    engine.setListener(new BaseSingEngine.OnRealTimeResultListener() {

                        @Override
                        public void onUpdateVolume(int paramInt) {
                        }

                        @Override
                        public void onRecordingBuffer(byte[] arg0, int arg1) {
                        }

                        // The final scoring JSON is parsed and passed on with its raw text. A
                        // parse failure, or a parsed object whose result part is null, throws here
                        // and is reported as a null result.
                        @Override
                        public void onResult(JSONObject paramJSONObject) {
                            try {
                                Logger2.logWarn(
                                        "onSingSoundResult:  " +
                                                paramJSONObject.toString());
                                SingSoundResult result = JsonParser
                                        .fromJson(paramJSONObject.toString(), SingSoundResult.class);
                                Logger2.logWarn(
                                        "语音评测总分：  " +
                                                result.result.rank);
                                Logger2.logWarn(
                                        "语音评测得分：  " +
                                                result.result.overall);
                                reportResult(result, paramJSONObject.toString());
                            } catch (Exception e) {
                                Logger2.logError(e);
                                reportResult(null, null);
                            }
                        }

                        @Override
                        public void onRecordStop() {
                        }

                        @Override
                        public void onReady() {
                        }

                        @Override
                        public void onPlayCompeleted() {
                        }

                        @Override
                        public void onFrontVadTimeOut() {
                        }

                        // A nonzero errCode is tracked as an analytics event and turned into a
                        // null result. Code 0 reports nothing here, since the score comes through
                        // onResult.
                        @Override
                        public void onEnd(int errCode, String s) {
                            Logger2.logWarn("onEnd: " + errCode + "  result  " + s);
                            if (errCode != 0) {
                                reportError(errCode);
                                reportResult(null, null);
                            }
                        }

                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onBackVadTimeOut() {
                        }

                        @Override
                        public void onRealTimeEval(JSONObject paramJSONObject) {
                            Logger2.logDebug(paramJSONObject.toString());
                        }

                        @Override
                        public void onRecordLengthOut() {
                        }
                    });
                    engine.setOnEndCallback(new OnEndCallback() {

                        @Override
                        public void onEnd(ResultBody paramResultBody) {
                            try {
                                Logger2.logWarn(
                                        "语音评测完成  onEnd" +
                                                paramResultBody.toString());
                            } catch (Exception e) {
                                Logger2.logError(e);
                            }
                        }
                    });

                    engine.setAudioErrorCallback(new BaseSingEngine.AudioErrorCallback() {

                        @Override
                        public void onAudioError(int paramInt) {
                            Logger2.logWarn("语音评测初始化异常  onAudioError：  " + paramInt);
                        }

                    });
                    engine.setAudioType(AudioTypeEnum.WAV);
                    engine.setServerType(CoreProvideTypeEnum.CLOUD);// 设置核心类型
                    engine.setLogEnable(DebugConfig.isDebugEnabled() ? 1L : 0);// 是否打印log
                    engine.setLogLevel(3);
                    engine.disableVolume();// 不上传语音音量
                    engine.setServerTimeout(15);// 设置超时时间
                    engine.setConnectTimeout(15);

                    engine.setOpenVad(false, null);// 关闭vad

                    JSONObject initJson = engine.buildInitJson(appId, appKey);

                    // engineReady is raised only after both the configuration and createEngine
                    // succeed.
                    engine.setNewCfg(initJson);// 加载测评参数
                    engine.createEngine();// 创建测评引擎
                    engineReady = true;
                } catch (Exception e) {
                    Logger2.logError(e);
                    engineReady = false;
                }

            }
        }.start();

    }

    /**
     * Delivers the first outcome since the last evaluate call and drops later ones. The guard is
     * set even when callback is null, so a cancelled evaluation stays silent.
     */
    private void reportResult(SingSoundResult result, String json) {
        if (!resultReported) {
            resultReported = true;
            if (callback != null) {
                Logger2.logWarn("评测耗时：  " + (System.currentTimeMillis() - startTimeMillis));
                callback.onResult(result, json);
            }
        }
    }

    /**
     * Matches a whitespace character, a vertical bar, a backslash, a question mark or an
     * exclamation mark.
     */
    private Pattern specialCharPattern = Pattern.compile("[\\s|\\\\?|!]");

    /**
     * A null content makes matcher throw. The exception is logged and the text is scored as a
     * word.
     */
    private boolean hasSpecialChar(String content) {
        try {
            return specialCharPattern.matcher(content).find();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return false;
    }

    /**
     * Sends an unusual_state analytics event with the fixed state_code 11010 and the engine error
     * code as state_des. Tracking failures are only logged.
     */
    private void reportError(int errCode) {
        try {
            JSONObject argus = new JSONObject();
            argus.put("state_code", 11010);
            argus.put("state_des", errCode);
            EventTracker.getInstance().track("unusual_state", argus);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
