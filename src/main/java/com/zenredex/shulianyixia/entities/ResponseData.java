package com.zenredex.shulianyixia.entities;

/**
 * Payload of a response whose "data" object wraps a single value under another "data" key:
 * {"code":200,"data":{"data":T}}. It is used as BaseResponse&lt;ResponseData&lt;T&gt;&gt;, for example
 * with the id of a new like or comment.
 */
public class ResponseData<T> {
    private T data;

    public T getData() {
        return data;
    }
}
