package com.lornelio.malt.live_biz.cover;

import java.nio.charset.StandardCharsets;

/**
 * The live SDK's app id and sign, and the size of the pushed picture. The id and sign are the
 * account's own: they come from the settings malt.live.appId and malt.live.appSign (none are built
 * in); without them the SDK refuses to start.
 */
public class LiveConstants2 {

    public static final long APP_ID = Long.getLong("malt.live.appId", 0L);

    public static final byte[] APP_SIGN = System.getProperty("malt.live.appSign", "").getBytes(StandardCharsets.UTF_8);

    /** The publishing screens hand the sign to the SDK under this name too. */
    public static final byte[] APP_KEY = APP_SIGN;

    public static final long appId = APP_ID;

    public static final byte[] appSign = APP_SIGN;

    /** Pushed picture, portrait: 720 x 1280. */
    public static final int WIDTH = 720;

    public static final int HEIGHT = 1280;

    public static final int width = WIDTH;

    public static final int height = HEIGHT;
}
