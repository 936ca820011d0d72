// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad;

public class ZjAdError {
    /** no ad to fill the slot */
    public static final int NO_AD = 40001;
    /** show() before an ad was loaded */
    public static final int NOT_LOADED = 40002;

    private final int errorCode;
    private final String errorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
