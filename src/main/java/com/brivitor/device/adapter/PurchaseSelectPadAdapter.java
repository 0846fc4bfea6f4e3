/*
 * Shows a paged list of pads with a checkbox each, and tracks which pads the user has chosen up to
 * a set limit. updatePads replaces the list on page 1 and appends on later pages. Binding derives
 * each row's checked state by matching pad ids against selectedPads. Each check or uncheck goes
 * through onPadCheckChanged, which updates selectedPads, reports the new count to the listener and
 * rebinds every row. setMaxSelectCount must be called before selecting, since the default of -1
 * makes every check fail the limit test.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.R;
import com.brivitor.device.helper.PadStatusHelper;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSelectPadAdapter extends RecyclerView.Adapter {

    private ArrayList<PadBean> pads = new ArrayList<>();
    /**
     * Matched to rows by getPadId, not by list position. A reload of page 1 does not clear it.
     */
    private ArrayList<PadBean> selectedPads = new ArrayList<>();
    private Context context;
    private int maxSelectCount = -1;
    private OnPadSelectedListener listener;
    /**
     * Highest page loaded so far; it stays 0 until the first load.
     */
    private int currentPage = 0;

    public interface OnPadSelectedListener {
        public void setSelectedPadSize(int size, boolean isShowToast);
    }

    public PurchaseSelectPadAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnPadSelectedListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void updatePads(List<PadBean> pads, int page) {
        if (page == 1) {
            this.currentPage = 1;
            this.pads.clear();
            this.pads.addAll(pads);
            notifyDataSetChanged();
        } else if (page > currentPage){
            this.currentPage = page;
            this.pads.addAll(pads);
            notifyDataSetChanged();
        } else {
            // 重复加载了
            Rlog.e("PurchaseSelectPadAdapter", "加载数据异常，重复加载 ? ");
            return;
        }
    }

    /**
     * Returns the adapter's own list, so a caller's edits change the selection the adapter uses.
     */
    public ArrayList<PadBean> getSelectedPads() {
        return this.selectedPads;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips a position beyond the current list size.
        if (this.pads.size() <= position){
            return;
        }

        final PadBean pad = this.pads.get(position);
        if (pad == null) {
            return;
        }
        final MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tvPadName.setText(pad.getPadName());
        myHolder.tvTime.setText(String.format("剩余时间：%s", pad.getLeftTime()));
        myHolder.ivVip.setImageDrawable(context.getResources().getDrawable(PadStatusHelper.getPadGradeIcon(pad)));

        boolean isChecked = false;
        if (this.selectedPads != null) {
            for (PadBean selectedPad : this.selectedPads) {
                if (pad.getPadId() == selectedPad.getPadId()) {
                    isChecked = true;
                    break;
                }
            }
        }
        // The listener is detached first so that restoring a recycled row's state does not fire
        // onPadCheckChanged for this or an earlier pad.
        myHolder.cbSelect.setOnCheckedChangeListener(null);
        myHolder.cbSelect.setChecked(isChecked);
        // A tap anywhere on the row toggles the checkbox, which in turn fires the listener
        // attached just below.
        myHolder.rootView.setOnClickListener(v -> {
            myHolder.cbSelect.setChecked(!myHolder.cbSelect.isChecked());
        });
        myHolder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked1) -> onPadCheckChanged(pad, buttonView, isChecked1));
    }

    private void onPadCheckChanged(PadBean pad, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // At the limit the check is refused. The listener gets the unchanged count with the
            // toast flag set, and the rebind sets the box back to unchecked. With a limit of 3 and
            // 3 selected, checking a fourth reports 3 and true.
            if (this.selectedPads.size() >= this.maxSelectCount) {
                if (this.listener != null) {
                    this.listener.setSelectedPadSize(this.selectedPads.size(), true);
                }
                notifyDataSetChanged();
            } else {
                this.selectedPads.add(pad);
                if (this.listener != null) {
                    this.listener.setSelectedPadSize(this.selectedPads.size(), false);
                }
                notifyDataSetChanged();
            }
        } else {
            // An id with no match leaves the list unchanged, but the count is still reported.
            removeSelectedPad(pad);
            if (this.listener != null) {
                this.listener.setSelectedPadSize(this.selectedPads.size(), false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 清除已经选中过的项目
     */
    private boolean removeSelectedPad(PadBean pad) {
        // Removes only the first pad whose id matches, and returns whether one was found.
        int index = -1;
        boolean isCleared = false;
        for (int i = 0; i < selectedPads.size(); i++) {
            PadBean padBean = selectedPads.get(i);
            if (padBean.getPadId() == pad.getPadId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            isCleared = true;
            selectedPads.remove(index);
        }
        return isCleared;
    }

    @Override
    public int getItemCount() {
        return this.pads.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pad_name)
        TextView tvPadName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.fl_select)
        FrameLayout flSelect;
        /**
         * The whole item view, kept as the tap target for toggling the row.
         */
        View rootView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills the @BindView fields from the item view through the matching view binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
