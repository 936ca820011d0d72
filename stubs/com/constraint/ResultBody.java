// Stand-in for the XianSheng (SingSound) speech-evaluation SDK's end-of-run summary (vendor SDK,
// not served): the end code and message of one evaluation.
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
        return "ResultBody{code=" + code + ", message=" + message + "}";
    }
}
