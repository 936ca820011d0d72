// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls,
// under the (ProGuard) name the callers use: c.a.d = SVGALogger, which holds the logger and whether logging is on.
package com.opensource.svgaplayer.c.a;

public final class d {
    private static b logger;
    private static boolean enabled;

    private d() {
    }

    public static void setLogEnabled(boolean on) {
        enabled = on;
    }

    public static void injectSVGALoggerImp(b imp) {
        logger = imp;
    }

    /** the logger, or null when none is set */
    public static b a() {
        return logger;
    }

    /** whether logging is on */
    public static boolean b() {
        return enabled;
    }
}
