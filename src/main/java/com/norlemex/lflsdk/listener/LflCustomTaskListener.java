package com.norlemex.lflsdk.listener;

import com.norlemex.lflsdk.CustomTaskType;

/**
 * The page asks the host to run one of its custom tasks; the host reports back through
 * LflSDK.triggerSuccess / triggerFail.
 */
public interface LflCustomTaskListener {
    void onCallCustomTask(CustomTaskType type);
}
