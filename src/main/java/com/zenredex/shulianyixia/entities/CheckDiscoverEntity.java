package com.zenredex.shulianyixia.entities;

import java.util.List;

/**
 * Raw discover-tab config: {"list":[{"type":"android","buttonShow":true}, ...]}. The entry whose
 * type is "android" says whether the discover button is shown.
 */
public class CheckDiscoverEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type;
        private boolean buttonShow;

        public String getType() {
            return type;
        }

        public boolean isButtonShow() {
            return buttonShow;
        }
    }
}
