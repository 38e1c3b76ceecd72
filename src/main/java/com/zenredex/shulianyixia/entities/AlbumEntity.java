package com.zenredex.shulianyixia.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo of a project album, a record of describeEventDynamicPhotoPageByProjectId
 * ({createTime, createTimeStamp, content}); content is the JSON string of an ImageEntity with the
 * photo's url. albumEntities is filled locally: the album keeps one record per day and collects
 * that day's photos in it.
 */
public class AlbumEntity {
    private String createTime;
    private long createTimeStamp;
    private String content;
    private List<AlbumEntity> albumEntities;

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getContent() {
        return content;
    }

    /**
     * Never null: the list is created on first use and kept, so items added to it stay.
     */
    public List<AlbumEntity> getAlbumEntities() {
        if (albumEntities == null) {
            albumEntities = new ArrayList<>();
        }
        return albumEntities;
    }
}
