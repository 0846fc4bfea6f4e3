/*
 * Shows one activation code as a list row with change and delete icons that report that row's code
 * through an optional ActivationListener. The list calls onUpdateViews with each model, which must
 * be a String; bindActivationCode then shows the code and attaches new listeners to both icons.
 */
package com.brivitor.transaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.transaction.R;

public class ActivationCodeItem implements AdapterItem {

    /**
     * Filled by ActivationCodeItem_ViewBinding before onUpdateViews runs; bindActivationCode uses
     * these fields without null checks.
     */
    @BindView(R.id.tv_activation_code)
    TextView mTvActivationCode;
    @BindView(R.id.iv_delete_activation)
    ImageView mIvDeleteActivation;
    @BindView(R.id.iv_change_activation)
    ImageView mIvChangeActivation;
    /**
     * May be null; clicks then do nothing because each handler checks it first.
     */
    private ActivationListener listener;

    public ActivationCodeItem(ActivationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.transaction_layout_activation_code;
    }

    @Override
    public void initItemViews(View itemView) {
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // A model of any other type throws ClassCastException here.
        bindActivationCode((String) model, position);
    }

    public void bindActivationCode(final String activationCode, int position) {
        mTvActivationCode.setText(activationCode);
        // Listeners are replaced on every bind, so a reused row reports the code it shows now,
        // captured in the final parameter, and not the code from an earlier bind.
        mIvChangeActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.changeActivation(activationCode);
                }
            }
        });
        mIvDeleteActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteActivation(activationCode);
                }
            }
        });
    }

    /**
     * Receives the code string of the tapped row; both methods are called from click handlers.
     */
    public interface ActivationListener {
        void changeActivation(String activationCode);

        void deleteActivation(String activationCode);
    }
}
