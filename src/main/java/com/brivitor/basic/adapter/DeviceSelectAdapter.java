/*
 * Shows a list of groups as selectable rows. Each row has a name cut to a display width and a
 * check image that is visible only on the selected row. All rows share one index, mSelectPosition.
 * A click stores the new index, tells the optional listener, and redraws the whole list so the old
 * mark disappears.
 */
package com.brivitor.basic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.basic.R;
import com.brivitor.basic.bean.GroupBean;

import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceSelectViewHolder> {

    private Context mContext;
    private List<GroupBean> mGroupList;
    /**
     * Starts at 0, so the first row shows as selected before any click. setData does not reset it,
     * so the same index stays selected in a new list.
     */
    private int mSelectPosition = 0;
    private DeviceSelectListener mListener;

    /**
     * -1 means no custom value. The check image then keeps its current drawable, and the name
     * keeps the color chosen by selection state.
     */
    private int mSelectDrawable = -1;
    private int mSelectTextColorRedId = -1;

    public DeviceSelectAdapter(Context context, List<GroupBean> list) {
        mContext = context;
        mGroupList = list;
    }

    public void setDeviceSelectListener(DeviceSelectListener listener) {
        mListener = listener;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setData(List<GroupBean> list) {
        mGroupList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new DeviceSelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                .basic_item_device_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSelectViewHolder deviceSelectViewHolder, final int
            position) {
        String content = mGroupList.get(position).getGroupName();
        // Cleared first so a recycled holder does not keep the previous group's name, and a null
        // or empty name shows blank.
        deviceSelectViewHolder.mTvDeviceName.setText("");
        if(content!=null){
            // Show the longest prefix whose width (ASCII = 1, other = 2) stays within 16
            int len=0;
            for (int n = 0; n < content.length(); n++) {
                char c = content.charAt(n);
                // Codes 32 to 122 count as one unit, and anything else, including { | } ~ and all
                // non-ASCII, counts as two. For example, ten ASCII letters followed by four
                // Chinese characters give 10, 12, 14, 16, 18, so the row shows the ten letters and
                // three characters. Once len passes 16 it only grows, so the last prefix set
                // stays.
                if (c >=32 && c <= 122) {
                    len += 1;//1 byte
                }else{
                    len += 2;
                }
                if(len<=16) {
                    String text = content.substring(0, n + 1);
                    deviceSelectViewHolder.mTvDeviceName.setText(text);
                }
            }
        }
        if (mSelectPosition == position) {
            //选中
            if(mSelectDrawable!=-1) {
                deviceSelectViewHolder.mIvDeviceSelect.setImageDrawable(mContext.getResources().getDrawable(mSelectDrawable));
            }
            deviceSelectViewHolder.mIvDeviceSelect.setVisibility(View.VISIBLE);
            deviceSelectViewHolder.mTvDeviceName.setTextColor(mContext.getColor(R.color
                    .base_app_common_color));
        } else {
            deviceSelectViewHolder.mIvDeviceSelect.setVisibility(View.INVISIBLE);
            deviceSelectViewHolder.mTvDeviceName.setTextColor(mContext.getColor(R.color
                    .base_text_common_color));
        }
        // Runs after the selection branch, so when set it overrides the color of every row,
        // selected or not.
        if(mSelectTextColorRedId!=-1){
            deviceSelectViewHolder.mTvDeviceName.setTextColor(mContext.getResources().getColor
                    (mSelectTextColorRedId));
        }
        deviceSelectViewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the index this row was bound with, and the listener may be null.
                // notifyDataSetChanged then rebinds every row, so only this one shows the check
                // image.
                mSelectPosition = position;
                if (null != mListener) {
                    mListener.onSelectPosition(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or setData must be non-null here and in
        // onBindViewHolder.
        return mGroupList.size();
    }

    class DeviceSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R.id.iv_device_select)
        ImageView mIvDeviceSelect;
        /**
         * Kept so onBindViewHolder can attach the click listener to the whole row.
         */
        View rowView;

        public DeviceSelectViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    public interface DeviceSelectListener {
        void onSelectPosition(int position);
    }

}
