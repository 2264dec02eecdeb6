/*
 * Tracks one HLS video's download: its id, remote url, local path and a list that pairs each TS
 * segment with a local file, with an index and a success flag per segment. mapSize and
 * downloadSize are plain counters set by callers; nothing here derives them from the list.
 * TsToLocalMap is an inner class, so each entry is created through an HLSVideoModel instance.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

public class HLSVideoModel {
    private String videoId;
    private String url;
    private List<TsToLocalMap> mapList = new ArrayList<>();
    private int mapSize;
    private int downloadSize;
    private String localPath;

    public void addMap(TsToLocalMap tsToLocalMap){
        // A null or empty list is swapped for a new ArrayList before adding, so an empty list
        // given to setMapList is dropped and whoever holds it does not see the added entry.
        if (mapList==null|| mapList.size()==0){
            mapList = new ArrayList<>();
        }
        mapList.add(tsToLocalMap);
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public List<TsToLocalMap> getMapList() {
        return mapList;
    }

    public int getMapSize() {
        return mapSize;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMapList(List<TsToLocalMap> mapList) {
        this.mapList = mapList;
    }

    public void setMapSize(int mapSize) {
        this.mapSize = mapSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public class TsToLocalMap {

        private String ts;
        private String localTs;
        private int index;
        private boolean downloadSuccess;

        public TsToLocalMap() {
        }

        /**
         * Stores the remote segment name, its local counterpart and its index; downloadSuccess
         * stays false until set.
         */
        public TsToLocalMap(String ts, String localTs, int index) {
            this.ts = ts;
            this.localTs = localTs;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public String getLocalTs() {
            return localTs;
        }

        public String getTs() {
            return ts;
        }

        public boolean isDownloadSuccess() {
            return downloadSuccess;
        }

        public void setDownloadSuccess(boolean downloadSuccess) {
            this.downloadSuccess = downloadSuccess;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLocalTs(String localTs) {
            this.localTs = localTs;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }
}
