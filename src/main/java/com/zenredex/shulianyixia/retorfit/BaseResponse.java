/*
 * Generic envelope that Gson fills from each API reply, with the three public fields mapped to the
 * JSON keys; T is the payload type, such as ResponsePage or ResponseData, and is resolved from the
 * full generic type Retrofit declares.
 */
package com.zenredex.shulianyixia.retorfit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口统一返回格式 {"code":200,"msg":"","data":{...}}；code 不是 200 时 CustomGsonConverterFactory 抛出 ApiException
 *
 * @param <T> data 的类型
 */
public class BaseResponse<T> implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * Stays null when the reply has no data key, so callers must check it before use.
     */
    @SerializedName("data")
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
