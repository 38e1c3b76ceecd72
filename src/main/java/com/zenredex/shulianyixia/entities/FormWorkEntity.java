package com.zenredex.shulianyixia.entities;

/**
 * One project process template, from DescribeProjectProcessTemplateGlobalList (data.list[] {id,
 * name}). It is read with fastjson, which fills it through the setters.
 */
public class FormWorkEntity {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
