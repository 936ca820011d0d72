package com.norvabex.sspsdk;

import androidx.annotation.DrawableRes;

/**
 * One ad request of the app: the slot's code id and, for a splash, the app's logo drawn under
 * the ad (a light and a dark version; 0 for none).
 */
public class QyAdSlot {

    private final String codeId;
    private final int splashLogo;
    private final int splashLogoDark;

    public QyAdSlot(String codeId, @DrawableRes int splashLogo, @DrawableRes int splashLogoDark) {
        this.codeId = codeId;
        this.splashLogo = splashLogo;
        this.splashLogoDark = splashLogoDark;
    }

    public String getCodeId() {
        return codeId;
    }

    @DrawableRes
    public int getSplashLogo() {
        return splashLogo;
    }

    @DrawableRes
    public int getSplashLogoDark() {
        return splashLogoDark;
    }
}
