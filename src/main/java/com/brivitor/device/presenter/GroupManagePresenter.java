package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.activity.GroupManageActivity;

/**
 * Replies carry the groupId or new name back, so the view can match each one to its request.
 */
public abstract class GroupManagePresenter extends AbsPresenter<GroupManageActivity> {
    public abstract void loadGroups();
    public abstract void loadPadsByGroup(int groupId);
    public abstract void renameGroup(int groupId, String newGroupName);
    public abstract void addGroup2(String newGroupName);
    public abstract void deleteGroup2(int groupId);
}
