/*
 * Holds a contact link and four integer limits behind plain getters and setters with no checks.
 * Unset limits read as 0 and the link reads as null.
 */
package com.brivitor.basic.bean;

public class ControlItemBean {
    private String contactLink;
    /**
     * The limits are independent fields, and nothing here relates any one limit to another.
     */
    private int sdkDiscoverLimit;
    private int discoverLimit;
    private int taskLimit;
    private int trialLimit;

    public String getContactLink() {
        return contactLink;
    }

    public void setContactLink(String contactLink) {
        this.contactLink = contactLink;
    }

    public int getSdkDiscoverLimit() {
        return sdkDiscoverLimit;
    }

    public void setSdkDiscoverLimit(int sdkDiscoverLimit) {
        this.sdkDiscoverLimit = sdkDiscoverLimit;
    }

    public int getDiscoverLimit() {
        return discoverLimit;
    }

    public void setDiscoverLimit(int discoverLimit) {
        this.discoverLimit = discoverLimit;
    }

    public int getTaskLimit() {
        return taskLimit;
    }

    public void setTaskLimit(int taskLimit) {
        this.taskLimit = taskLimit;
    }

    public int getTrialLimit() {
        return trialLimit;
    }

    public void setTrialLimit(int trialLimit) {
        this.trialLimit = trialLimit;
    }
}
