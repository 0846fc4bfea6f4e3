/*
 * Renders one upload-group row in a list. onUpdateViews hands each model to bindEntity, which
 * fills the icon, name, size, pad counters and progress bar from an UploadingFileGroupEntity and
 * then wires the checkbox and the action button. A GroupSelectionListener passed to the
 * constructor supplies edit mode and selection and receives checkbox changes. An UploadTaskControl
 * set later through setTaskListener receives pause, restart and start requests. Each button click
 * writes the new state code into the entity, swaps the icon and re-targets the click before it
 * notifies the task control.
 */
package com.brivitor.device.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.basic.helper.pay.AmountUtils;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.List;

/**
 * Implements AdapterItem so an adapter can inflate getLayoutResId and push each model through
 * onUpdateViews.
 */
public class UploadFileGroupItem implements AdapterItem {
    @BindView(R2.id.cb_editor)
    CheckBox cbEditor;
    @BindView(R2.id.pb_uploading)
    ProgressBar pbUploading;
    @BindView(R2.id.file_icon)
    SimpleDraweeView fileIcon;
    @BindView(R2.id.file_name)
    TextView fileName;
    @BindView(R2.id.file_total_size)
    TextView fileTotalSize;
    @BindView(R2.id.tv_upload_count)
    TextView tvUploadCount;
    @BindView(R2.id.file_state_info)
    TextView fileStateInfo;
    @BindView(R2.id.ll_file_state_info)
    LinearLayout llFileStateInfo;
    @BindView(R2.id.iv_upload_function)
    ImageView ivUploadFunction;
    @BindView(R2.id.ll_item_uploading)
    LinearLayout llItemUploading;
    @BindView(R2.id.fl_editor)
    FrameLayout flEditor;
    /**
     * While this is null, bindEntity attaches no action to the upload button; the click handlers
     * call it without a check, so they are only attached when it is set.
     */
    private UploadTaskControl taskListener;
    /**
     * Fixed at construction and may be null, in which case bind leaves edit-frame visibility and
     * checked state as the recycled views had them.
     */
    private GroupSelectionListener selectListener;

    public UploadFileGroupItem(GroupSelectionListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Takes effect on the next bindEntity; rows already bound keep their current button actions.
     */
    public void setTaskListener(UploadTaskControl taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    public int getLayoutResId() {
        // Layout whose ids the view binding resolves, so every bound id must exist in it.
        return R.layout.device_item_uploading_group_child;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    /**
     * The position is captured in the click lambdas and passed to the task control unchanged, so
     * it is the position at bind time.
     */
    public void bindEntity(final UploadingFileGroupEntity entity, final int position) {
        // 避免复用错乱
        cbEditor.setOnCheckedChangeListener(null);
        flEditor.setOnClickListener(null);
        // Edit mode decides the frame's visibility; the listeners below are reattached only when
        // the frame ends up visible, so a hidden checkbox never reports.
        if (selectListener != null) {
            flEditor.setVisibility(selectListener.isEditMode() ? View.VISIBLE : View.GONE);
            cbEditor.setChecked(selectListener.isSelected(entity));
        }
        if (flEditor.getVisibility() == View.VISIBLE) {
            flEditor.setOnClickListener(this::toggleEditor);
            cbEditor.setOnCheckedChangeListener((buttonView, isChecked) -> onEditorChecked(entity, buttonView, isChecked));
        }
        // APK uploads show the stored icon path as a file URI; any other file, or a null upFile,
        // gets the bundled generic icon through an android.resource URI.
        if (entity.getUpFile() != null && entity.getUpFile().getPath().contains(".apk")) {
            fileIcon.setImageURI("file://" + entity.getFileIcon());
        } else {
            Uri uri = Uri.parse("android.resource://" + SingletonHolder.APPLICATION.getPackageName() + "/" + R.drawable.device_icon_upload_file);
            fileIcon.setImageURI(uri);
        }
        fileName.setText(entity.getFilename());
        fileTotalSize.setText(AmountUtils.convertFileSize(entity.getTotalSize()));
        // Order matters: updateStateView runs second and overwrites the text set by updateProgress
        // for states 1, 2, 7, 8 and 10, hides it for 9, and leaves it for any other code.
        updateProgress(entity);
        updateStateView(entity);
        if (taskListener != null) {
            // Codes 10, 7 and 9 show a pause icon, so a tap pauses; 2 shows reset and restarts; 8
            // shows play and starts; any other code clears the click action.
            if (entity.getUpLoadFileState() == 10 || entity.getUpLoadFileState() == 7 || entity.getUpLoadFileState() == 9) {
                ivUploadFunction.setOnClickListener(v -> {
                    onPauseClick(entity, position, v);
                });
            } else if (entity.getUpLoadFileState() == 2) {
                ivUploadFunction.setOnClickListener(v -> {
                    onRestartClick(entity, position, v);
                });
            } else if (entity.getUpLoadFileState() == 8) {
                ivUploadFunction.setOnClickListener(v -> {
                    onStartClick(entity, position, v);
                });
            } else {
                ivUploadFunction.setOnClickListener(null);
            }
        }
    }


    /**
     * Lets a tap on the whole editor frame flip the checkbox, which then reports through
     * onEditorChecked.
     */
    private void toggleEditor(View v) {
        cbEditor.setChecked(!cbEditor.isChecked());
    }

    private void onEditorChecked(UploadingFileGroupEntity entity, CompoundButton v, boolean isChecked) {
        if (selectListener != null) {
            selectListener.onItemChecked(entity, isChecked);
        }
    }

    /**
     * Switches the row to 8 locally and re-targets the button to start, so the next tap works
     * before the list rebinds; the task control is told last.
     */
    private void onPauseClick(UploadingFileGroupEntity bean, int position, View v) {
        bean.setUpLoadFileState(8);
        ivUploadFunction.setImageResource(R.drawable.device_icon_play);
        ivUploadFunction.setOnClickListener(view -> onStartClick(bean, position, view));
        taskListener.pause(bean, position);
    }

    /**
     * Reached from failed state 2: moves to 7, shows pause, and the next tap pauses.
     */
    private void onRestartClick(UploadingFileGroupEntity bean, int position, View v) {
        bean.setUpLoadFileState(7);
        ivUploadFunction.setImageResource(R.drawable.device_icon_pause);
        ivUploadFunction.setOnClickListener(view -> onPauseClick(bean, position, view));
        taskListener.restart(bean, position);
    }

    /**
     * Same local switch to 7 as a restart, but asks the task control to start instead.
     */
    private void onStartClick(UploadingFileGroupEntity bean, int position, View v) {
        bean.setUpLoadFileState(7);
        ivUploadFunction.setImageResource(R.drawable.device_icon_pause);
        ivUploadFunction.setOnClickListener(view -> onPauseClick(bean, position, view));
        taskListener.start(bean, position);
    }

    /**
     * The loop counts children whose state is not 2; the failed text then shows the children in
     * state 2, and the uploaded text counts pads that are not among the children.
     */
    private void updateProgress(UploadingFileGroupEntity entity) {
        List<UploadingFileEntity> childEntities = entity.getUploadingFileEntities();
        int uploadFailedCount = 0;
        for (UploadingFileEntity uploadingFileEntity : childEntities) {
            if (uploadingFileEntity.getUpLoadFileState() == 2) {
            } else {
                uploadFailedCount++;
            }
        }
        // Example: totalPadCount 10 with 3 children, 1 of them in state 2: the loop counts 2, this
        // shows 1, the uploaded text reads 7/10 and progress is (1 - 2/10) * 100 = 80.
        fileStateInfo.setText(String.format("上传失败%s台", childEntities.size() - uploadFailedCount));
        fileStateInfo.setVisibility(View.VISIBLE);
        // 云手机总数量， 未上传完成的数量/ 总云手机的数量
        int totalPadCount = entity.getTotalPadCount();
        tvUploadCount.setText(String.format("已上传:%s/%s台", totalPadCount - childEntities.size(), totalPadCount));
        // The int cast truncates, so 1 non-2 child out of 3 pads gives 66.67 and stores 66.
        int progress = (int) ((1 - (uploadFailedCount * 1f / entity.getTotalPadCount())) * 100);
        // Skips a cleared bar field and any value above 100; lower values go to the bar as is.
        if (progress <= 100 && pbUploading != null) {
            pbUploading.setProgress(progress);
        }
    }

    /**
     * Chooses text, bar drawable and button icon from the group state code; here the loop counts
     * children in state 2, which case 8 reports as failures.
     */
    private void updateStateView(UploadingFileGroupEntity entity) {
        List<UploadingFileEntity> childEntities = entity.getUploadingFileEntities();
        int uploadFailedCount = 0;
        for (UploadingFileEntity uploadingFileEntity : childEntities) {
            if (uploadingFileEntity.getUpLoadFileState() == 2) {
                uploadFailedCount = uploadFailedCount + 1;
            }
        }
        Rlog.d("uploading", entity.getFilename() + "  state :" + entity.getUpLoadFileState());
        // Visible by default; only the completed state hides it, with INVISIBLE so it keeps its
        // space.
        ivUploadFunction.setVisibility(View.VISIBLE);
        switch (entity.getUpLoadFileState()) {
            case 1: {
                fileStateInfo.setText("上传完成");
                fileStateInfo.setVisibility(View.VISIBLE);
                // Completion forces a full bar whatever updateProgress set.
                pbUploading.setProgress(100);
                ivUploadFunction.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                fileStateInfo.setText("上传失败");
                fileStateInfo.setVisibility(View.VISIBLE);
                pbUploading.setProgress(0);
                ivUploadFunction.setImageResource(R.drawable.device_icon_reset);
                break;
            }
            case 7: {
                Rlog.d("uploadANR", "mIsParsed = false;");
                fileStateInfo.setText("等待");
                fileStateInfo.setVisibility(View.VISIBLE);
                // States 7 and 8 use the paused drawable and 9 the uploading one; 1, 2 and 10 keep
                // whichever drawable the recycled bar already had.
                Drawable drawable = pbUploading.getResources().getDrawable(R.drawable.device_progress_upload_pause);
                pbUploading.setProgressDrawable(drawable);
                ivUploadFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            }
            case 8: {
                // 只要有失败的显示失败的数量, 没有失败的显示暂停
                String reason = uploadFailedCount > 0 ? String.format("上传失败%s台", uploadFailedCount) : "暂停";
                fileStateInfo.setText(reason);
                fileStateInfo.setVisibility(View.VISIBLE);
                Drawable stopDrawable = pbUploading.getResources().getDrawable(R.drawable.device_progress_upload_pause);
                pbUploading.setProgressDrawable(stopDrawable);
                ivUploadFunction.setImageResource(R.drawable.device_icon_play);
                break;
            }
            case 9: {
                // The uploading state hides the status text, including what updateProgress wrote.
                fileStateInfo.setVisibility(View.GONE);
                Drawable uploadDrawable = pbUploading.getResources().getDrawable(R.drawable.device_progress_uploading);
                pbUploading.setProgressDrawable(uploadDrawable);
                ivUploadFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            }
            case 10: {
                Rlog.d("uploadANR", " mIsParsed = true;");
                fileStateInfo.setText("正在解析应用");
                fileStateInfo.setVisibility(View.VISIBLE);
                ivUploadFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            }
            // Unknown codes only make the button visible, leaving the text and bar from
            // updateProgress.
            default:
                break;
        }
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The cast throws ClassCastException for any other model type.
        bindEntity((UploadingFileGroupEntity) model, position);
    }

    @Override
    public void onSetViews() {

    }

    /**
     * Implemented by the list owner; each call receives the entity already carrying its new state
     * code, plus the bind-time position.
     */
    public interface UploadTaskControl {
        void pause(UploadingFileGroupEntity bean, int position);

        void restart(UploadingFileGroupEntity bean, int position);

        void start(UploadingFileGroupEntity bean, int position);
    }

    /**
     * isEditMode and isSelected are read on every bind; onItemChecked fires only while the editor
     * frame is visible, because the listeners are detached while the checkbox is restored.
     */
    public interface GroupSelectionListener {
        boolean isEditMode();

        boolean isSelected(UploadingFileGroupEntity entity);

        void onItemChecked(UploadingFileGroupEntity entity, boolean isSelected);
    }
}
