package com.jalriza.shadow;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds formatted messages by replacing each "{}" anchor in a pattern with the
 * matching argument. A trailing {@link Throwable} argument is split off and kept
 * separately. "\{}" escapes an anchor, "\\{}" keeps a backslash and still substitutes.
 */
final class MessageFormatter {

    /**
     * Substitutes a single argument into the pattern.
     *
     * @param messagePattern The message pattern containing a placeholder.
     * @param arg            The argument to be substituted in place of the formatting anchor.
     * @return The formatted message.
     */
    public static final FormattingTuple format(String messagePattern, Object arg) {
        return arrayFormat(messagePattern, new Object[]{arg});
    }


    /**
     * Substitutes two arguments into the pattern.
     *
     * @param messagePattern The message pattern containing placeholders.
     * @param arg1           The argument to be substituted in place of the first formatting anchor.
     * @param arg2           The argument to be substituted in place of the second formatting anchor.
     * @return The formatted message.
     */
    public static final FormattingTuple format(String messagePattern, Object arg1, Object arg2) {
        return arrayFormat(messagePattern, new Object[]{arg1, arg2});
    }

    /**
     * Returns the last element of the array if it is a {@link Throwable}, otherwise null.
     */
    static final Throwable getThrowableCandidate(Object[] argArray) {
        if (argArray == null || argArray.length == 0) {
            return null;
        }

        final Object lastEntry = argArray[argArray.length - 1];
        if (lastEntry instanceof Throwable) {
            return (Throwable) lastEntry;
        }
        return null;
    }

    /**
     * Substitutes an array of arguments into the pattern; a trailing throwable
     * is removed from the arguments and returned separately.
     *
     * @param messagePattern
     *            The message pattern containing placeholders.
     * @param argArray
     *            An array of arguments to be substituted in place of formatting anchors.
     * @return The formatted message.
     */
    public static final FormattingTuple arrayFormat(String messagePattern, Object[] argArray) {
        Throwable throwableCandidate = getThrowableCandidate(argArray);
        Object[] args = argArray;
        if (throwableCandidate != null) {
            args = trimmedCopy(argArray);
        }
        return arrayFormat(messagePattern, args, throwableCandidate);
    }

    private static Object[] trimmedCopy(Object[] argArray) {
        if (argArray == null || argArray.length == 0)
            throw new IllegalStateException("non-sensical empty or null argument array");
        final int trimmedLen = argArray.length - 1;
        Object[] trimmed = new Object[trimmedLen];
        System.arraycopy(argArray, 0, trimmed, 0, trimmedLen);
        return trimmed;

    }

    /**
     * @param messagePattern      The message pattern containing place holders.
     * @param argArray            The array of arguments to be substituted in place of placeholders.
     * @param throwable           An optional throwable kept with the result.
     * @return The formatted message.
     */
    public static final FormattingTuple arrayFormat(String messagePattern, Object[] argArray, Throwable throwable) {

        if (messagePattern == null) {
            return new FormattingTuple(null, argArray, throwable);
        }

        if (argArray == null) {
            return new FormattingTuple(messagePattern);
        }

        int start = 0;
        int j;
        int l = messagePattern.length();

        StringBuilder sbuf = new StringBuilder(messagePattern.length() + 50);

        for (int i = 0; i < argArray.length; i++) {

            j = messagePattern.indexOf("{}", start);

            if (j == -1) {
                // no more variables
                if (start == 0) { // this is a simple string
                    return new FormattingTuple(messagePattern, argArray, throwable);
                } else { // add the tail string which contains no variables and return
                    //the result.
                    sbuf.append(messagePattern, start, l);
                    return new FormattingTuple(sbuf.toString(), argArray, throwable);
                }
            } else {

                if (isEscaped(messagePattern, j)) {
                    if (!isDoubleEscaped(messagePattern, j)) {
                        // "\{}": keep a literal '{' and reuse the current argument
                        i--;
                        sbuf.append(messagePattern, start, j - 1);
                        sbuf.append('{');
                        start = j + 1;
                    } else {
                        // "\\{}": keep one backslash and substitute
                        sbuf.append(messagePattern, start, j - 1);
                        appendObject(sbuf, argArray[i], new HashMap<Object[], Object>());
                        start = j + 2;
                    }
                } else {
                    sbuf.append(messagePattern, start, j);
                    appendObject(sbuf, argArray[i], new HashMap<Object[], Object>());
                    start = j + 2;
                }
            }
        }
        // append the characters following the last {} pair.
        sbuf.append(messagePattern, start, l);
        return new FormattingTuple(sbuf.toString(), argArray, throwable);
    }

    final static boolean isEscaped(String messagePattern, int j) {
        if (j ==0) {
            return false;
        }
        char escapeChar = messagePattern.charAt(j-1);
        if (escapeChar == '\\') {
            return true;
        } else {
            return false;
        }
    }

    final static boolean isDoubleEscaped(String messagePattern, int j) {
        if (j >= 2 && messagePattern.charAt(j-2) == '\\') {
            return true;
        } else {
            return false;
        }
    }

    private static void appendObject(StringBuilder sbuf, Object o, Map<Object[], Object> seenMap) {
        if (o == null) {
            sbuf.append("null");
            return;
        }
        if (!o.getClass().isArray()) {
            safeObjectAppend(sbuf, o);
        } else {
            // primitive arrays cannot be cast to Object[]
            if (o instanceof boolean[]) {
                appendArray(sbuf, (boolean[]) o);
            } else if (o instanceof byte[]) {
                appendArray(sbuf, (byte[]) o);
            } else if (o instanceof char[]) {
                appendArray(sbuf, (char[]) o);
            } else if (o instanceof short[]) {
                appendArray(sbuf, (short[]) o);
            } else if (o instanceof int[]) {
                appendArray(sbuf, (int[]) o);
            } else if (o instanceof long[]) {
                appendArray(sbuf, (long[]) o);
            } else if (o instanceof float[]) {
                appendArray(sbuf, (float[]) o);
            } else if (o instanceof double[]) {
                appendArray(sbuf, (double[]) o);
            } else {
                appendArray(sbuf, (Object[]) o,seenMap);
            }
        }
    }

    private static void safeObjectAppend(StringBuilder sbuf, Object o) {
        try {
            String oAsString = o.toString();
            sbuf.append(oAsString);
        } catch (Throwable t) {

            sbuf.append("[FAILED toString()]");
        }

    }

    // seenMap guards against arrays that contain themselves
    private static void appendArray(StringBuilder sbuf, Object[] a, Map<Object[], Object> seenMap) {
        sbuf.append('[');
        if (!seenMap.containsKey(a)) {
            seenMap.put(a, null);
            final int len = a.length;
            for (int i = 0; i < len; i++) {
                appendObject(sbuf, a[i], seenMap);
                if (i != len - 1)
                    sbuf.append(", ");
            }
            // allow repeats in siblings
            seenMap.remove(a);
        } else {
            sbuf.append("...");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, boolean[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, byte[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, char[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, short[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, int[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, long[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, float[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuilder sbuf, double[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1)
                sbuf.append(", ");
        }
        sbuf.append(']');
    }

}
