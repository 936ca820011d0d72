/*
 * Supplies Shadow with loggers that write to Android's Log, caching one logger per name. Each
 * logger reports every level as enabled and sends all messages through one private method that
 * picks the Log call from a numeric priority. Overloads that take arguments build the message text
 * with MessageFormatter before it reaches that method, and empty messages are dropped there.
 */
package com.jalriza.shadow;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.shadow.core.common.ILoggerFactory;
import com.tencent.shadow.core.common.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ShadowLoggerFactory implements ILoggerFactory {

    private static ShadowLoggerFactory instance = new ShadowLoggerFactory();
    /**
     * Shared across threads, so lookups and inserts go through the concurrent map's atomic
     * operations.
     */
    private final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap<String, Logger>();

    @Override
    public Logger getLogger(String name) {
        // Fast path: a cached logger is returned without creating a new one.
        Logger loggerInstance = loggers.get(name);
        if (loggerInstance != null) return loggerInstance;
        Logger newInstance = new AndroidLogger(name);
        // Two threads may both build a logger for a new name; putIfAbsent stores only the first,
        // and its return value lets the other thread return that stored logger instead of its own
        // copy.
        loggerInstance = loggers.putIfAbsent(name, newInstance);
        return loggerInstance == null ? newInstance : loggerInstance;
    }

    /**
     * Holds only the name, which becomes the Android log tag.
     */
    class AndroidLogger implements Logger {

        private String loggerName;
        AndroidLogger(String  name) {
            loggerName = name;
        }

        @Override
        public String getName() {
            return loggerName;
        }

        /**
         * All five level checks return true, so callers never skip building a message.
         */
        @Override
        public boolean isTraceEnabled() {
            return true;
        }

        @Override
        public boolean isDebugEnabled() {
            return true;
        }

        @Override
        public boolean isInfoEnabled() {
            return true;
        }

        @Override
        public boolean isWarnEnabled() {
            return true;
        }

        @Override
        public boolean isErrorEnabled() {
            return true;
        }

        // priority: 1=error, 2=warn, 3=info, 4=debug, 5=trace
        private void log(int priority, String msg, Throwable tr){
            // A null or empty message is dropped even when a Throwable is given, so its stack
            // trace is not logged either.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // String.valueOf turns a null name into the tag "null" rather than passing null.
            String classN = String.valueOf(loggerName);
            switch (priority) {
                // Trace shares the debug branch, so trace and debug messages both appear at
                // Android's debug level.
                case 5:
                case 4:
                    if (tr == null) {
                        Log.d(classN,msg);
                    } else {
                        Log.d(classN, msg, tr);
                    }
                    break;

                case 3:
                    if (tr == null) {
                        Log.i(classN,msg);
                    } else {
                        Log.i(classN, msg,tr);
                    }
                    break;

                case 2:
                    if (tr == null) {
                        Log.w(classN,msg);
                    } else {
                        Log.w(classN, msg,tr);
                    }
                    break;

                case 1:
                    if (tr == null) {
                        Log.e(classN,msg);
                    } else {
                        Log.e(classN, msg, tr);
                    }
                    break;

                // Any other priority produces no output; the methods below pass only 1 to 5.
                default:
                    break;
            }
        }

        /**
         * Trace overloads use priority 5; the forms that take arguments format first and never
         * pass a Throwable.
         */
        @Override
        public void trace(String msg) {
            log(5, msg, null);
        }

        @Override
        public void trace(String msg, Object arg) {
            log(5, MessageFormatter.format(msg, arg).getMessage(), null);
        }

        @Override
        public void trace(String msg, Object arg1, Object arg2) {
            log(5, MessageFormatter.format(msg, arg1, arg2).getMessage(), null);
        }

        /**
         * The varargs form goes through arrayFormat, and only the message text of the returned
         * tuple is logged.
         */
        @Override
        public void trace(String format, Object... arguments) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(5, ft.getMessage(), null);
        }

        /**
         * Only this overload forwards a Throwable at trace level.
         */
        @Override
        public void trace(String msg, Throwable t) {
            log(5, msg, t);
        }

        /**
         * Debug overloads mirror the trace ones with priority 4.
         */
        @Override
        public void debug(String msg) {
            log(4, msg, null);
        }

        @Override
        public void debug(String msg, Object arg) {
            log(4, MessageFormatter.format(msg, arg).getMessage(), null);
        }

        @Override
        public void debug(String msg, Object arg1, Object arg2) {
            log(4, MessageFormatter.format(msg, arg1, arg2).getMessage(), null);
        }

        @Override
        public void debug(String format, Object... arguments) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(4, ft.getMessage(), null);
        }

        @Override
        public void debug(String msg, Throwable t) {
            log(4, msg, t);
        }

        /**
         * Info overloads use priority 3, reaching Log.i.
         */
        @Override
        public void info(String msg) {
            log(3, msg, null);
        }

        @Override
        public void info(String msg, Object arg) {
            log(3, MessageFormatter.format(msg, arg).getMessage(), null);
        }

        @Override
        public void info(String msg, Object arg1, Object arg2) {
            log(3, MessageFormatter.format(msg, arg1, arg2).getMessage(), null);
        }

        @Override
        public void info(String format, Object... arguments) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(3, ft.getMessage(), null);
        }

        @Override
        public void info(String msg, Throwable t) {
            log(3, msg, t);
        }

        /**
         * Warn overloads use priority 2, reaching Log.w.
         */
        @Override
        public void warn(String msg) {
            log(2, msg, null);
        }

        @Override
        public void warn(String msg, Object arg) {
            log(2, MessageFormatter.format(msg, arg).getMessage(), null);
        }

        @Override
        public void warn(String msg, Object arg1, Object arg2) {
            log(2, MessageFormatter.format(msg, arg1, arg2).getMessage(), null);
        }

        @Override
        public void warn(String format, Object... arguments) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(2, ft.getMessage(), null);
        }

        @Override
        public void warn(String msg, Throwable t) {
            log(2, msg, t);
        }

        /**
         * Error overloads use priority 1, reaching Log.e.
         */
        @Override
        public void error(String msg) {
            log(1, msg, null);
        }

        @Override
        public void error(String msg, Object arg) {
            log(1, MessageFormatter.format(msg, arg).getMessage(), null);
        }

        @Override
        public void error(String msg, Object arg1, Object arg2) {
            log(1, MessageFormatter.format(msg, arg1, arg2).getMessage(), null);
        }

        @Override
        public void error(String format, Object... arguments) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
            log(1, ft.getMessage(), null);
        }

        @Override
        public void error(String msg, Throwable t) {
            log(1, msg, t);
        }
    }
}
