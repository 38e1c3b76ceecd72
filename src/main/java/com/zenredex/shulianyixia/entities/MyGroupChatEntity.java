package com.zenredex.shulianyixia.entities;

/**
 * One chat group of the user, from describeGroupsByAccountId (data.groupList[] {id, name}). It is
 * read with fastjson, which fills it through the setters.
 */
public class MyGroupChatEntity {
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
