package com.zenredex.shulianyixia.entities;

/**
 * App update info read from the raw version file: {"v": version name, "msg": release notes,
 * "surl": apk download url}.
 */
public class UpdateVersionVO {
    private String v;
    private String msg;
    private String surl;

    public String getV() {
        return v;
    }

    public String getMsg() {
        return msg;
    }

    public String getSurl() {
        return surl;
    }
}
