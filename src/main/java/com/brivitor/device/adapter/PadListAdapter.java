/*
 * Feeds a RecyclerView with one header row, one row per pad and one footer row. Adapter positions
 * are shifted by one against the pad list: position 0 is the header, positions 1 to size are pads
 * at index position - 1, and size + 1 is the footer. With three pads there are five rows and the
 * footer sits at position 4. Clicks on the header, a pad row or its manage area first pass
 * ClickUtil.isFastDoubleClick and then reach the PadListListener, if one is set.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.R;
import com.brivitor.device.biz.PadNameFormatter;
import com.brivitor.device.helper.PadStatusHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class PadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TOP_TYPE = 0;
    public static final int BOTTOM_TYPE = 1;
    public static final int NOMAL_TYPE = 2;

    private Context context;
    /**
     * The adapter's own list; the constructor and setData copy items into it, so later changes to
     * a caller's list are not seen.
     */
    private List<PadBean> pads = new ArrayList<>();
    private PadListListener listener;


    /**
     * 列表条目单击监听
     */
    public interface PadListListener {
        void onAddClick();

        void onPadSelected(int index);

        void onPadManage(PadBean padBean);
    }

    /**
     * pads must be non-null, because addAll on null throws NullPointerException.
     */
    public PadListAdapter(Context context, List<PadBean> pads) {
        this.context = context;
        this.pads.addAll(pads);
    }

    public void setPadItemCheckListener(PadListListener listener) {
        this.listener = listener;
    }

    /**
     * The list is emptied and refilled in place; the last notifyDataSetChanged is the one that
     * shows the new items.
     */
    public void setData(List<PadBean> padBeans) {
        pads.clear();
        notifyDataSetChanged();
        pads.addAll(padBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP_TYPE;
        } else if (position == pads.size() + 1) {
            return BOTTOM_TYPE;
        }
        return NOMAL_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TOP_TYPE) {
            return new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.device_layout_pad_list_top_item, parent, false));
        } else if (viewType == BOTTOM_TYPE) {
            return new BottomViewHolder(LayoutInflater.from(context).inflate(R.layout.device_layout_pad_list_bottom_item, parent, false));
        } else {
            return new PadListViewHolder(LayoutInflater.from(context).inflate(R.layout.device_layout_pad_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        int position = pos;
        if (viewHolder instanceof TopViewHolder) {
            ((TopViewHolder) viewHolder).mContentView.setOnClickListener(this::onTopClick);
        } else if (viewHolder instanceof BottomViewHolder) {
            // Starts with the empty-group text, which is replaced by a text carrying the pad count
            // when the list has items.
            String msg = "- 该分组无云手机 -";
            if (pads != null && pads.size() != 0) {
                msg = "- 该分组共" + pads.size() + "台云手机, 加载完成 -";
            }
            ((BottomViewHolder) viewHolder).mTvPadDataHint.setText(msg);
        } else {
            PadListViewHolder nomalHolder = (PadListViewHolder) viewHolder;
            // Converts the adapter position to a pad index by removing the header row.
            position = position - 1;
            if (position < 0 || position >= pads.size()) {
                return;
            }
            final PadBean pad = pads.get(position);
            // A null entry leaves the reused holder showing whatever it was last bound to.
            if (pad == null) {
                return;
            }
            nomalHolder.mTvPadName.setText(PadNameFormatter.formatPadName(pad));
            nomalHolder.mIvPadState.setImageResource(PadStatusHelper.getPadGradeIcon(pad));
            nomalHolder.mIvPadStatus.setImageResource(PadStatusHelper.getPadStatusIcon(pad));
            // More than 3 units of online time keeps the normal colour; 3 or less, for example
            // exactly 3, uses the yellow colour.
            if (pad.getLeftOnlineTime() > 3) {
                nomalHolder.mTvPadRemainTime.setTextColor(context.getResources().getColor(R.color.device_manage_dialog_pad_remain_time_color));
            } else {
                nomalHolder.mTvPadRemainTime.setTextColor(context.getResources().getColor(R.color.basic_brivitor_gradual_yellow_r));
            }
            String leftTime = pad.getLeftTime();
            String recoveryStatus = pad.getRecoveryStatus();
            // Recovery status "0" replaces the remaining time with the expired text; any other
            // value, or none, shows getLeftTime.
            if (!TextUtils.isEmpty(recoveryStatus) && "0".equals(recoveryStatus)){
                nomalHolder.mTvPadRemainTime.setText("云手机已过期");
            } else {
                nomalHolder.mTvPadRemainTime.setText(leftTime);
            }

            // The listener receives the zero-based pad index, not the adapter position.
            final int finalPosition = position;
            nomalHolder.mRlPadView.setOnClickListener(v -> {
                onPadClick(finalPosition, v);
            });

            // pad的管理按钮监听
            nomalHolder.mRlPadManageView.setOnClickListener(v -> onManageClick(pad, v));
        }
    }

    /**
     * Header click; it is dropped when ClickUtil.isFastDoubleClick reports true, and nothing
     * happens without a listener.
     */
    private void onTopClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onAddClick();
        }
    }

    private void onPadClick(int finalPosition, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onPadSelected(finalPosition);
        }
    }

    /**
     * Passes the PadBean captured when the row was bound, not a fresh lookup by position.
     */
    private void onManageClick(PadBean pad, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onPadManage(pad);
        }
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_add_pad)
        RelativeLayout mContentView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pad_data_hint)
        TextView mTvPadDataHint;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PadListViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        @BindView(R.id.rl_pad)
        RelativeLayout mRlPadView;

        @BindView(R.id.icon_pad_state)
        ImageView mIvPadState;

        @BindView(R.id.tv_pad_name)
        TextView mTvPadName;

        @BindView(R.id.iv_pad_status)
        ImageView mIvPadStatus;

        @BindView(R.id.tv_pad_remain_time)
        TextView mTvPadRemainTime;

        @BindView(R.id.rl_pad_manage)
        RelativeLayout mRlPadManageView;

        public PadListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Never below 2, because an empty list still shows the header and the footer.
     */
    @Override
    public int getItemCount() {
        // 顶部和底部 各一个 +2
        return pads.size() + 2;
    }
}
