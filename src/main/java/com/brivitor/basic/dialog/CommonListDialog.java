/*
 * Shows a list of strings in a dialog at the bottom of the screen and reports which row was
 * tapped. Before the view is built, the host supplies the rows, a marked position and a listener
 * through the setters. inflateView then creates one adapter over that list and shows the check
 * icon only on the row equal to selectPosition. Tapping a row's name notifies the listener with
 * its position and dismisses the dialog.
 */
package com.brivitor.basic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.brivitor.basic.R2;
import com.brivitor.bizlibrary.uibase.base.rvadapter.CommonAdapter;
import com.brivitor.bizlibrary.uibase.base.rvadapter.ViewHolder;
import com.brivitor.libbaseui.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

import java.util.List;

public class CommonListDialog extends BaseDialog {
    @BindView(R2.id.rv_dialog_list)
    RecyclerView rvDialogList;

    private List<String> lists;
    private CommonListItemClickListener commonListItemClickListener;
    /**
     * -1 matches no row, so no check icon is shown unless setSelectPosition is given a valid
     * index.
     */
    private int selectPosition = -1;
    /**
     * Stored in onAttach because inflateView needs a Context for the layout manager and the
     * adapter.
     */
    private Context mContext;

    @Override
    public void initBefore() {
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Pinned to the bottom at full width and content height, so the list rises from the
            // bottom edge with the bottom animation style.
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置底部弹出的动画
            window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
            //点击外部区域是否能够dismiss
            setCancelable(true);
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.brivitor.basic.R.layout.basic_dialog_common_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        // With no context or no rows, the RecyclerView gets no adapter and the dialog shows empty.
        // Calling setLists after this point has no effect, since the adapter is created only here.
        if (lists == null || lists.size() == 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDialogList.setLayoutManager(linearLayoutManager);

        rvDialogList.setAdapter(new CommonAdapter<String>(mContext, com.brivitor.basic.R.layout.basic_item_common_dialog, lists) {

            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                bindItem(holder, o, position);
            }

            // position is captured as final when the row is bound, so each click handler reports
            // its own row. For example, with selectPosition 2 only the third row shows iv_select.
            protected void bindItem(ViewHolder holder, String data, final int position) {
                holder.setText(com.brivitor.basic.R.id.tv_name, data);
                if (position == selectPosition) {
                    holder.getView(com.brivitor.basic.R.id.iv_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(com.brivitor.basic.R.id.iv_select).setVisibility(View.GONE);
                }
                // Only the name text is clickable. The listener is notified first, and the dialog
                // is dismissed even when no listener is set.
                holder.setOnClickListener(com.brivitor.basic.R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonListItemClickListener != null) {
                            commonListItemClickListener.onItemSelected(position);
                        }
                        dismiss();
                    }
                });
            }
        });
    }

    public void setCommonListItemClickListener(CommonListItemClickListener commonListItemClickListener) {
        this.commonListItemClickListener = commonListItemClickListener;
    }

    /**
     * The list is stored by reference, not copied, and must be set before the view is created to
     * appear.
     */
    public void setLists(List<String> lists) {
        this.lists = lists;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public interface CommonListItemClickListener {
        void onItemSelected(int position);
    }
}
