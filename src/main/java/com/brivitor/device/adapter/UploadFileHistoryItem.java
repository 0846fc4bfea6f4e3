/*
 * Renders one upload-history row from an UploadFileHistoryEntity. onUpdateViews passes the model
 * to bindEntity, which shows the unread tag, file name, formatted creation time, result text, pad
 * name and icon. Edit-mode selection works as in the group row: a HistorySelectionListener given
 * at construction supplies edit mode and selection and receives checkbox changes. This row has no
 * upload actions.
 */
package com.brivitor.device.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.basic.DateUtil;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;
import com.brivitor.device.R2;

public class UploadFileHistoryItem implements AdapterItem {
    @BindView(R2.id.cb_editor)
    CheckBox cbEditor;
    @BindView(R2.id.fl_editor)
    FrameLayout flEditor;
    @BindView(R2.id.sd_file_icon)
    SimpleDraweeView sdFileIcon;
    @BindView(R2.id.iv_unread_tag)
    ImageView ivUnreadTag;
    @BindView(R2.id.tv_file_name)
    TextView tvFileName;
    @BindView(R2.id.tv_pad_name)
    TextView tvPadName;
    @BindView(R2.id.tv_file_date)
    TextView tvFileDate;
    @BindView(R2.id.tv_file_state_info)
    TextView tvFileStateInfo;
    @BindView(R2.id.rl_item_uploading)
    RelativeLayout rlItemUploading;
    /**
     * May be null, in which case bind leaves the editor frame's visibility and checked state
     * untouched.
     */
    private HistorySelectionListener selectListener;

    public UploadFileHistoryItem(HistorySelectionListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_upload_history;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    public void bindEntity(final UploadFileHistoryEntity entity, int position) {
        // Listeners are detached before the checkbox is restored so a recycled row does not report
        // a change for its previous entity; they come back only if the editor frame is visible.
        cbEditor.setOnCheckedChangeListener(null);
        flEditor.setOnClickListener(null);
        if (selectListener != null) {
            flEditor.setVisibility(selectListener.isEditMode() ? View.VISIBLE : View.GONE);
            cbEditor.setChecked(selectListener.isSelected(entity));
        }
        if (flEditor.getVisibility() == View.VISIBLE) {
            flEditor.setOnClickListener(this::toggleEditor);
            cbEditor.setOnCheckedChangeListener((buttonView, isChecked) -> onEditorChecked(entity, buttonView, isChecked));
        }


        // The tag shows for unread entries and is removed from layout for read ones.
        ivUnreadTag.setVisibility(entity.isRead() ? View.GONE : View.VISIBLE);
        tvFileName.setText(entity.getFilename());
        // Formats the creation time as year.month.day with a 24-hour clock to the second.
        tvFileDate.setText(DateUtil.timeToFormat(entity.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
        tvFileStateInfo.setText(entity.getResult());
        tvPadName.setText(String.format("云手机：%s", entity.getPadName()));
        // Same icon rule as the group row: APK paths use the stored icon file, and everything else
        // uses the bundled generic icon.
        if (entity.getUpFile() != null && entity.getUpFile().getPath().contains(".apk")) {
            sdFileIcon.setImageURI("file://" + entity.getFileIcon());
        } else {
            Uri uri = Uri.parse("android.resource://" + SingletonHolder.APPLICATION.getPackageName() + "/" + R.drawable.device_icon_upload_file);
            sdFileIcon.setImageURI(uri);
        }
    }

    private void toggleEditor(View v) {
        cbEditor.setChecked(!cbEditor.isChecked());
    }

    private void onEditorChecked(UploadFileHistoryEntity entity, CompoundButton v, boolean isChecked) {
        if (selectListener != null) {
            selectListener.onItemChecked(entity, isChecked);
        }
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The cast throws ClassCastException for any other model type.
        bindEntity((UploadFileHistoryEntity) model, position);
    }

    /**
     * onItemChecked receives changes only while the editor frame is visible.
     */
    public interface HistorySelectionListener {
        boolean isEditMode();

        boolean isSelected(UploadFileHistoryEntity entity);

        void onItemChecked(UploadFileHistoryEntity entity, boolean isSelected);
    }
}
