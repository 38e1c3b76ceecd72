package com.zenredex.shulianyixia.entities;

/**
 * One project, from DescribeProjectByIdAndCurrentUser (data = {id, name, coverThumbnail, province,
 * city, region, detailAddress, createTime, expiryTime, budget, area, type, style, description,
 * housePlan, projectMemberTypeOfCurrentUser}). createTime and expiryTime are "yyyy-MM-dd HH:mm:ss"
 * strings; housePlan is an image url. budget, area, type and style are shown as they come, so they
 * are kept as text (Gson also reads a JSON number into a String field).
 * projectMemberTypeOfCurrentUser is the current user's role in the project.
 */
public class ProjectDetailEntity {
    private long id;
    private String name;
    private String coverThumbnail;
    private String province;
    private String city;
    private String region;
    private String detailAddress;
    private String createTime;
    private String expiryTime;
    private String budget;
    private String area;
    private String type;
    private String style;
    private String description;
    private String housePlan;
    private String projectMemberTypeOfCurrentUser;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverThumbnail() {
        return coverThumbnail;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getBudget() {
        return budget;
    }

    public String getArea() {
        return area;
    }

    public String getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }

    public String getDescription() {
        return description;
    }

    public String getHousePlan() {
        return housePlan;
    }

    public String getProjectMemberTypeOfCurrentUser() {
        return projectMemberTypeOfCurrentUser;
    }
}
