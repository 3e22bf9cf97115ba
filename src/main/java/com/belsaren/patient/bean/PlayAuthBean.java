/*
 * Reads play URLs from a nested PlayInfoList.PlayInfo structure. The capitalised field names match
 * the JSON keys, since Gson uses the field name by default.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class PlayAuthBean {

    private PlayInfoListBean PlayInfoList;

    public PlayInfoListBean getPlayInfoList() {
        return PlayInfoList;
    }

    public static class PlayInfoListBean {

        private List<PlayInfoBean> PlayInfo;

        public List<PlayInfoBean> getPlayInfo() {
            return PlayInfo;
        }
    }

    /**
     * Only the PlayURL of each entry is kept.
     */
    public static class PlayInfoBean {

        private String PlayURL;

        public String getPlayURL() {
            return PlayURL;
        }
    }
}
