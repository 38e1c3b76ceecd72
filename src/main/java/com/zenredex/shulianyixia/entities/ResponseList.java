package com.zenredex.shulianyixia.entities;

import java.util.List;

/**
 * Payload of a response whose "data" object holds a plain list: {"code":200,"data":{"list":[T...]}}.
 */
public class ResponseList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
