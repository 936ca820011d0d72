package com.jalriza.shadow;

/**
 * Result of {@link MessageFormatter}: the message with its anchors filled in, the arguments it was
 * built from and the trailing throwable split off from them, if any.
 */
final class FormattingTuple {

    private final String message;
    private final Object[] argArray;
    private final Throwable throwable;

    FormattingTuple(String message) {
        this(message, null, null);
    }

    FormattingTuple(String message, Object[] argArray, Throwable throwable) {
        this.message = message;
        this.argArray = argArray;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

    public Object[] getArgArray() {
        return argArray;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
