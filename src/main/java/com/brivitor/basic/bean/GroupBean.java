/*
 * Describes one group by name, id and pad count; DeviceSelectAdapter reads only the name to label
 * its rows. It is Serializable, so instances can be written whole with Java serialization.
 */
package com.brivitor.basic.bean;

import java.io.Serializable;

public class GroupBean implements Serializable {
    private String groupName;
    private int padCount;
    private int groupId = 0;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPadCount() {
        return padCount;
    }

    public void setPadCount(int padCount) {
        this.padCount = padCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
