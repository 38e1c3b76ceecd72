package com.zenredex.shulianyixia.entities;

import java.util.List;

/**
 * Payload of a paged response: {"code":200,"data":{"pages":n,"records":[T...]}}. pages is the
 * total page count; records holds the rows of the requested page.
 */
public class ResponsePage<T> {
    private int pages;
    private List<T> records;

    public int getPages() {
        return pages;
    }

    public List<T> getRecords() {
        return records;
    }
}
