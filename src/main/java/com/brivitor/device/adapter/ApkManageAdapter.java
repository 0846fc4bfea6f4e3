package com.brivitor.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.helper.pay.AmountUtils;
import com.brivitor.device.R;
import com.brivitor.device.UploadSession;

import java.util.List;
import java.util.Map;

/**
 * The APKs of the upload screen, one group per title (installed, not installed). Checking an APK
 * adds it to the UploadSession's count and size, unchecking takes it out; the listener then hears
 * of the change.
 */
public class ApkManageAdapter extends BaseExpandableListAdapter {

    private Map<String, List<UploadApkEntity>> apkGroups;
    private List<String> groupTitles;
    private Context context;
    private Runnable onCheckChangeListener;
    private String likeListFailMessage;

    public ApkManageAdapter(Map<String, List<UploadApkEntity>> apkGroups, List<String> groupTitles, Context context) {
        this.apkGroups = apkGroups;
        this.groupTitles = groupTitles;
        this.context = context;
    }

    public void setOnCheckChangeListener(Runnable onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Shown under the group titles while it is set.
     */
    public void setLikeListFailMessage(String likeListFailMessage) {
        this.likeListFailMessage = likeListFailMessage;
    }

    private List<UploadApkEntity> children(int groupPosition) {
        return apkGroups.get(groupTitles.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<UploadApkEntity> list = children(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_apk_group, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_group_title);
        title.setText(String.format("%s(%s)", groupTitles.get(groupPosition), getChildrenCount(groupPosition)));
        TextView hint = convertView.findViewById(R.id.tv_group_hint);
        hint.setVisibility(TextUtils.isEmpty(likeListFailMessage) ? View.GONE : View.VISIBLE);
        hint.setText(likeListFailMessage);
        convertView.findViewById(R.id.iv_group_arrow).setRotation(isExpanded ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_apk_child, parent, false);
        }
        final UploadApkEntity apk = children(groupPosition).get(childPosition);
        ImageView icon = convertView.findViewById(R.id.iv_apk_icon);
        icon.setImageDrawable(apk.getIconDrawable());
        ((TextView) convertView.findViewById(R.id.tv_apk_name)).setText(apk.getApkName());
        ((TextView) convertView.findViewById(R.id.tv_apk_size)).setText(AmountUtils.convertFileSize(apk.getSize()));
        final CheckBox checkBox = convertView.findViewById(R.id.cb_apk);
        checkBox.setChecked(apk.isChecked());
        convertView.setOnClickListener(v -> {
            checkBox.setChecked(!apk.isChecked());
            onApkChecked(apk, checkBox.isChecked());
        });
        return convertView;
    }

    private void onApkChecked(UploadApkEntity apk, boolean checked) {
        if (apk.isChecked() == checked) {
            return;
        }
        apk.setChecked(checked);
        UploadSession session = UploadSession.getInstance();
        session.setUploadCount(session.getUploadCount() + (checked ? 1 : -1));
        session.setUploadSize(session.getUploadSize() + (checked ? apk.getSize() : -apk.getSize()));
        if (onCheckChangeListener != null) {
            onCheckChangeListener.run();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
