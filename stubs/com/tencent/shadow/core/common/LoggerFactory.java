// Stand-in for the host side of Tencent Shadow (plugin framework, not served): only the members the project calls.
package com.tencent.shadow.core.common;

/** Holds the host's logger factory; the framework asks it for its loggers. */
public final class LoggerFactory {
    private static volatile ILoggerFactory factory;

    private LoggerFactory() {
    }

    public static void setILoggerFactory(ILoggerFactory loggerFactory) {
        factory = loggerFactory;
    }

    public static Logger getLogger(Class<?> clazz) {
        ILoggerFactory f = factory;
        if (f == null) {
            throw new IllegalStateException("setILoggerFactory has not been called");
        }
        return f.getLogger(clazz.getName());
    }
}
