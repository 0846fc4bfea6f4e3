/*
 * Feeds a list or grid of device groups, showing each group's name and a bracketed pad count. It
 * draws the stored selected group in the accent colour with the selected background, and every
 * other group in the secondary style. Only the first nine groups are exposed until
 * setExpanded(true) is called, and setExpanded redraws the list at once. Rows are recycled: an
 * inflated row keeps its ItemHolder in its tag, so the views are looked up only once per row.
 */
package com.brivitor.appcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.appcloud.R;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;

import java.util.List;

public class DevGroupAdapter extends BaseAdapter {


    private Context context;
    private List<GroupBean> groups;
    /**
     * Starts false, so a fresh adapter shows at most nine rows.
     */
    private boolean expanded = false;

    public DevGroupAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * notifyDataSetChanged makes the view call getCount again, so the nine-row cap is applied or
     * lifted immediately.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 12 groups and expanded false this returns 9, and with expanded true it returns 12;
        // with 5 groups it returns 5 either way. getView is only asked for positions below this
        // count.
        return groups.size() <= 9 || expanded ? groups.size() : 9;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DevGroupAdapter.ItemHolder itemHolder;
        // Only a freshly inflated row gets a new holder; a recycled row returns the holder stored
        // in its tag by this branch earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_dev_group_item_layout, parent, false);
            itemHolder = new DevGroupAdapter.ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (DevGroupAdapter.ItemHolder) convertView.getTag();
        }
        GroupBean groupBean = groups.get(position);
        itemHolder.mTvDevGroupName.setText(groupBean.getGroupName());
        // A group with a pad count of 7 is shown as "(7)".
        itemHolder.mTvDevGroupCount.setText("(" + groupBean.getPadCount() + ")");
        // The selection is read from preferences on every getView call. The key depends on the
        // stored user id, e.g. user 42 reads "42_key_select_dev_group_id"; each of the two reads
        // defaults to 0.
        int useId = (int) CCSPUtil.get(context, "userId", 0);
        int groupId = (int) CCSPUtil.get(context, useId + "_key_select_dev_group_id", 0);
        if (groupId == groupBean.getGroupId()) {
            // Both branches set the colours and the background, so a recycled row never keeps the
            // selected look of the group it showed before.
            itemHolder.mTvDevGroupName.setTextColor(context.getColor(R.color.base_app_common_color));
            itemHolder.mTvDevGroupCount.setTextColor(context.getColor(R.color.base_app_common_color));
            itemHolder.mRlDevGroup.setBackground(context.getDrawable(R.drawable.app_bg_fillet_dev_group_item_select));
        } else {
            itemHolder.mTvDevGroupName.setTextColor(context.getColor(R.color.base_text_common_sec_color));
            itemHolder.mTvDevGroupCount.setTextColor(context.getColor(R.color.base_text_common_sec_color));
            itemHolder.mRlDevGroup.setBackground(context.getDrawable(R.drawable.app_bg_fillet_dev_group_item));
        }
        return convertView;
    }

    /**
     * Holds the row's views; ButterKnife.bind fills the three annotated fields from rootView when
     * the holder is created.
     */
    static class ItemHolder {
        View rootView;
        @BindView(R.id.tv_dev_group_name)
        TextView mTvDevGroupName;
        @BindView(R.id.tv_dev_group_count)
        TextView mTvDevGroupCount;
        @BindView(R.id.rl_dev_group)
        RelativeLayout mRlDevGroup;

        ItemHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
