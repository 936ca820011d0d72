// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
package com.opensource.svgaplayer.utils.log;

public interface ILogger {
    void info(String tag, String msg);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    /** error with its throwable */
    void error(String tag, String msg, Throwable error);
}
