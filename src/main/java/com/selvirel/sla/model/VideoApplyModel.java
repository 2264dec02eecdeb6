/*
 * Holds the reply to a video upload request, with an id read from video_id and Aliyun upload
 * credentials from aliyun_auth.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class VideoApplyModel {

    /**
     * Named reportId but mapped to video_id, so getReportId returns the video id from the JSON.
     */
    @SerializedName("video_id")
    private String reportId;

    @SerializedName("aliyun_auth")
    private AuthInfo authInfo;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getReportId() {
        return reportId;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing VideoApplyModel; the
     * unannotated fields match the keys UploadAuth and UploadAddress exactly.
     */
    public class AuthInfo {

        private String UploadAuth;
        private String UploadAddress;

        public String getUploadAddress() {
            return UploadAddress;
        }

        public String getUploadAuth() {
            return UploadAuth;
        }

        public void setUploadAddress(String uploadAddress) {
            UploadAddress = uploadAddress;
        }

        public void setUploadAuth(String uploadAuth) {
            UploadAuth = uploadAuth;
        }
    }
}
