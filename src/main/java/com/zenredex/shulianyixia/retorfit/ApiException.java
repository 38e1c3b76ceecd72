/*
 * Unchecked exception carrying a result code and message; BaseSubscriber shows msg unless code is
 * 200.
 */
package com.zenredex.shulianyixia.retorfit;

public class ApiException extends RuntimeException {
    public int code;
    public String msg;

    public ApiException(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }
}
