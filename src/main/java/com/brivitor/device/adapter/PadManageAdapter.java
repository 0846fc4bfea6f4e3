/*
 * Shows a grid of pad management actions built from a list of string keys. Each key is looked up
 * in actionIndexes, and the resulting index picks the icon, the gray icon and the label from three
 * parallel arrays. All three arrays must therefore keep the same order as the map. When mode is 0
 * or 1, three of the actions are shown grayed. Taps are reported through OnItemClickListener with
 * the cell's layout position.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.device.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadManageAdapter extends RecyclerView.Adapter {

    /**
     * Index order matches actionIndexes: modify 0, upload 1, renew 2, move 3, reboot 4, recovery
     * 5, newPhone 6.
     */
    int[] iconRes = {R.drawable.device_icon_pad_modify_info,
            R.drawable.device_icon_pad_upload,
            R.drawable.device_icon_pad_renew,
            R.drawable.device_icon_pad_move_group,
            R.drawable.device_icon_pad_reboot,
            R.drawable.device_icon_pad_recovery,
            R.drawable.device_icon_pad_new_info};
    /**
     * onBindViewHolder reads this array only for upload, reboot and recovery, which are indexes 1,
     * 4 and 5.
     */
    int[] grayIconRes = {R.drawable.device_icon_pad_modify_info_gray,
            R.drawable.device_icon_pad_upload_gray,
            R.drawable.device_icon_pad_renew,
            R.drawable.device_icon_pad_move_group,
            R.drawable.device_icon_pad_reboot_gray,
            R.drawable.device_icon_pad_recovery_gray,
            R.drawable.device_icon_pad_new_info_gray};
    String[] labels = {"修改名称",
            "文件上传",
            "续费",
            "移动分组",
            "重启",
            "恢复出厂",
            "一键新机"};
    /**
     * The keys are the action strings expected in actions. A string that is not a key makes get
     * return null, and unboxing that null in onBindViewHolder throws NullPointerException.
     */
    Map<String, Integer> actionIndexes = new HashMap<>();

    private final LayoutInflater inflater;
    private List<String> actions;
    private final Context context;

    private OnItemClickListener itemListener;

    /**
     * The default of -1 leaves every action in normal colors. setMode does not notify the adapter,
     * so cells that are already bound keep their look until they are bound again.
     */
    private int mode = -1;


    public PadManageAdapter(Context context, List<String> actions) {
        this.context = context;
        this.actions = actions;
        this.inflater = LayoutInflater.from(context);
        actionIndexes.put("modify", 0);
        actionIndexes.put("upload", 1);
        actionIndexes.put("renew", 2);
        actionIndexes.put("move", 3);
        actionIndexes.put("reboot", 4);
        actionIndexes.put("recovery", 5);
        actionIndexes.put("newPhone", 6);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View rootView;
        protected ImageView icon;
        protected TextView label;
        protected OnItemClickListener listener;
        private LinearLayout clickArea;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.rootView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.img);
            label = (TextView) itemView.findViewById(R.id.text);
            clickArea = (LinearLayout) itemView.findViewById(R.id.device_item_view);
            // Only the inner device_item_view area takes clicks, not the whole item view.
            clickArea.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The reported position indexes the actions list that was passed to the adapter.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured when each holder is created. setOnItemClickListener therefore
        // has to be called before the list builds its holders, because holders made earlier keep
        // the old or null listener.
        return new MyViewHolder(inflater.inflate(R.layout.device_item_manage_grid, parent, false), itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In mode 0 or 1, recovery, upload and reboot get the gray icon and the gray text color.
        // For example, mode 1 with the action "reboot" maps to index 4 and shows grayIconRes[4].
        if ((mode == 1 || mode == 0) && (
                TextUtils.equals(actions.get(position), "recovery") ||
                        TextUtils.equals(actions.get(position), "upload") ||
                        TextUtils.equals(actions.get(position), "reboot")
        )) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.icon.setImageResource(grayIconRes[actionIndexes.get(actions.get(position))]);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.base_color_acafb7));
        } else {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.icon.setImageResource(iconRes[actionIndexes.get(actions.get(position))]);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.brivitor_text_level_growth));
        }
        ((MyViewHolder) holder).label.setText(labels[actionIndexes.get(actions.get(position))]);
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }
}
