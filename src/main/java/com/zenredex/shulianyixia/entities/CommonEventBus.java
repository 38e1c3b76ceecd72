package com.zenredex.shulianyixia.entities;

/**
 * RxBus event posted after a project is renamed, carrying the project's id and its new name.
 */
public class CommonEventBus {
    private long projectId;
    private String projectName;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
