// Stand-in for the Tuya lock SDK's page of lock logs (LogsListBean).
package com.tuya.tuyalock.videolock.bean;

import java.util.List;

public class LogsListBean {
    private final boolean hasMore;
    private final String lastRowKey;
    private final List<LogsInfoBean> records;

    public LogsListBean(boolean hasMore, String lastRowKey, List<LogsInfoBean> records) {
        this.hasMore = hasMore;
        this.lastRowKey = lastRowKey;
        this.records = records;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public String getLastRowKey() {
        return lastRowKey;
    }

    public List<LogsInfoBean> getRecords() {
        return records;
    }

    public static class LogsInfoBean {
        private final String logType;
        private final String data;
        private final List<MediaInfo> mediaInfoList;
        private final int recordType;
        private final int dpId;
        private final String unlockName;
        private final String userName;
        private final String userId;
        private final String logId;
        private final long time;
        private final String logCategory;

        public LogsInfoBean(String logType, String data, List<MediaInfo> mediaInfoList, int recordType, int dpId,
                            String unlockName, String userName, String userId, String logId, long time,
                            String logCategory) {
            this.logType = logType;
            this.data = data;
            this.mediaInfoList = mediaInfoList;
            this.recordType = recordType;
            this.dpId = dpId;
            this.unlockName = unlockName;
            this.userName = userName;
            this.userId = userId;
            this.logId = logId;
            this.time = time;
            this.logCategory = logCategory;
        }

        public String getLogType() {
            return logType;
        }

        public String getData() {
            return data;
        }

        public List<MediaInfo> getMediaInfoList() {
            return mediaInfoList;
        }

        public int getRecordType() {
            return recordType;
        }

        public int getDpId() {
            return dpId;
        }

        public String getUnlockName() {
            return unlockName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getLogId() {
            return logId;
        }

        public long getTime() {
            return time;
        }

        public String getLogCategory() {
            return logCategory;
        }
    }

    public static class MediaInfo {
        private final String fileUrl;
        private final String fileKey;

        public MediaInfo(String fileUrl, String fileKey) {
            this.fileUrl = fileUrl;
            this.fileKey = fileKey;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileKey() {
            return fileKey;
        }
    }
}
