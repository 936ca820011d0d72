// Stand-in for the Getui push SDK (com.igexin.sdk, vendor repository, not served by the registry):
// the result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
