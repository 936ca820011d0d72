// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls,
// under the (ProGuard) name the callers use: c.a.b = ILogger.
package com.opensource.svgaplayer.c.a;

public interface b {
    /** info */
    void a(String tag, String msg);

    /** debug */
    void b(String tag, String msg);

    /** warn */
    void c(String tag, String msg);

    /** error */
    void d(String tag, String msg);

    /** error with its throwable */
    void a(String tag, String msg, Throwable error);
}
