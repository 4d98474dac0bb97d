// Stand-in for the Tuya lock SDK's page of lock records (Record).
package com.tuya.smart.optimus.lock.api.bean;

import java.util.List;
import java.util.Map;

public class Record {
    private final List<DataBean> datas;

    public Record(List<DataBean> datas) {
        this.datas = datas;
    }

    public List<DataBean> getDatas() {
        return datas;
    }

    public static class DataBean {
        private final String devId;
        private final String avatarUrl;
        private final long createTime;
        private final String dpId;
        private final String unlockType;
        private final int tags;
        private final Map<String, Object> dpData;
        private final String userName;
        private final String userId;

        public DataBean(String devId, String avatarUrl, long createTime, String dpId, String unlockType, int tags,
                        Map<String, Object> dpData, String userName, String userId) {
            this.devId = devId;
            this.avatarUrl = avatarUrl;
            this.createTime = createTime;
            this.dpId = dpId;
            this.unlockType = unlockType;
            this.tags = tags;
            this.dpData = dpData;
            this.userName = userName;
            this.userId = userId;
        }

        public String getDevId() {
            return devId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDpId() {
            return dpId;
        }

        public String getUnlockType() {
            return unlockType;
        }

        public int getTags() {
            return tags;
        }

        public Map<String, Object> getDpData() {
            return dpData;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }
    }
}
