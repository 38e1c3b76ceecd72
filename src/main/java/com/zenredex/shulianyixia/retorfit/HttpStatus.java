/*
 * Serializable Gson model for a response status, where code, msg, debugMsg and errorCode map from
 * same-named JSON keys. isCodeInvalid treats any code other than 200 as failure; for example, 404
 * returns true.
 */
package com.zenredex.shulianyixia.retorfit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpStatus implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("debugMsg")
    public String debugMsg;
    @SerializedName("errorCode")
    public int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


    public boolean isCodeInvalid() {
        return code!=200;
    }
}
