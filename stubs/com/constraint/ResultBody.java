// Stand-in for the XianSheng (SingSound) speech evaluation SDK (com.xs / com.constraint, vendor download, not served by
// the registry):
// how an evaluation ended: a code (0 = done) and a message.
package com.constraint;

public class ResultBody {
    private final int code;
    private final String message;

    public ResultBody(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResultBody{code=" + code + ", message='" + message + "'}";
    }
}
