package com.zenredex.shulianyixia.entities;

/**
 * One chat group of a project (a coordination group), shown in the project member screen: its
 * name, its image url and the id of its chat group.
 */
public class CoordinateGroupEntity {
    private Long chatGroupId;
    private String name;
    private String image;

    public Long getChatGroupId() {
        return chatGroupId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
