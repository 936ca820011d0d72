// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
// SVGALogger holds the logger and whether logging is on.
package com.opensource.svgaplayer.utils.log;

public final class SVGALogger {
    private static ILogger logger;
    private static boolean enabled;

    private SVGALogger() {
    }

    public static void setLogEnabled(boolean on) {
        enabled = on;
    }

    public static void injectSVGALoggerImp(ILogger imp) {
        logger = imp;
    }

    /** the logger, or null when none is set */
    public static ILogger getSVGALogger() {
        return logger;
    }

    /** whether logging is on */
    public static boolean isLogEnabled() {
        return enabled;
    }
}
