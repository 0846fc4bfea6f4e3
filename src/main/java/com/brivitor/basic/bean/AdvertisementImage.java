package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * An ad or notice of the home page and splash, with where a tap leads.
 */
public class AdvertisementImage implements Serializable {

    private String moduleCode;
    private String shieldGrades;
    private String sixPictureUrl;
    private String onePictureUrl;
    private String adTitle;
    private String adRemark;
    private String remark;
    private boolean notice;
    private ImageLinkBean imageLinkBean;

    public String getModuleCode() {
        return moduleCode;
    }

    public String getShieldGrades() {
        return shieldGrades;
    }

    public String getSixPictureUrl() {
        return sixPictureUrl;
    }

    public String getOnePictureUrl() {
        return onePictureUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdRemark() {
        return adRemark;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isNotice() {
        return notice;
    }

    public ImageLinkBean getImageLinkBean() {
        return imageLinkBean;
    }

    /**
     * Where a tap on the ad leads: a web link, an app or an app page.
     */
    public static class ImageLinkBean implements Serializable {

        private String linkType;
        private String apkId;
        private String webLink;
        private String appPageType;

        public String getLinkType() {
            return linkType;
        }

        public String getApkId() {
            return apkId;
        }

        public String getWebLink() {
            return webLink;
        }

        public String getAppPageType() {
            return appPageType;
        }
    }
}
