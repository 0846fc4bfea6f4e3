package com.brivitor.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.helper.pay.AmountUtils;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.device.R;
import com.brivitor.device.UploadSession;
import com.brivitor.device.bean.FileMangePageBean;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The files of the device's storage ("AllFile") or those changed in the last day ("OneDayFile"),
 * to check for upload. Checked files count in the UploadSession with the APKs checked on the other
 * tab. Leaving returns result 1 with the checked files as "upFileList"; clearing returns result 2,
 * on which the caller drops every choice.
 */
public class UploadFileManageActivity extends BaseLayoutActivity {

    public static final String PAGE = "page";
    public static final String ALL_FILE = "AllFile";
    public static final String ONE_DAY_FILE = "OneDayFile";
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    private final List<UploadApkEntity> files = new ArrayList<>();
    private FileAdapter adapter;
    private TextView tvUpFileSize;
    private View llLoadEmpty;

    public static Intent getStartIntent(Context context, FileMangePageBean pageBean) {
        Intent intent = new Intent(context, UploadFileManageActivity.class);
        intent.putExtra(PAGE, pageBean);
        return intent;
    }

    @Override
    protected boolean useCustomLayout() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_upload_file_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileMangePageBean pageBean = (FileMangePageBean) getIntent().getSerializableExtra(PAGE);
        String pageType = pageBean == null ? ALL_FILE : pageBean.getPageType();
        setUpToolBar(R.id.title, ONE_DAY_FILE.equals(pageType) ? "最近文件" : "全部文件");
        TextView tvFunction = findViewById(R.id.function);
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setText("清空");
        tvFunction.setOnClickListener(v -> clearSelection());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> returnSelection());
        tvUpFileSize = findViewById(R.id.tv_up_file_size);
        llLoadEmpty = findViewById(R.id.ll_load_empty);
        ListView listView = findViewById(R.id.lv_files);
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> toggle(files.get(position)));
        showSelection();
        RFThreadPool.runInPool(() -> loadFiles(ONE_DAY_FILE.equals(pageType)));
    }

    private void loadFiles(boolean lastDayOnly) {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), lastDayOnly ? System.currentTimeMillis() - ONE_DAY : 0, found);
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<UploadApkEntity> list = new ArrayList<>();
        for (File file : found) {
            UploadApkEntity entity = new UploadApkEntity(file.getName(), null, file.getPath(), null, 1, file.length());
            entity.setFile(file);
            entity.setChecked(findSelected(file.getPath()) != null);
            list.add(entity);
        }
        runOnUiThread(() -> showFiles(list));
    }

    private static void collect(File dir, long since, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isHidden()) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, since, out);
            } else if (child.length() > 0 && child.lastModified() >= since) {
                out.add(child);
            }
        }
    }

    private void showFiles(List<UploadApkEntity> list) {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        files.clear();
        files.addAll(list);
        llLoadEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private UploadApkEntity findSelected(String path) {
        for (UploadApkEntity selected : UploadSession.getInstance().getSelectedFiles()) {
            if (selected.getApkPath().equals(path)) {
                return selected;
            }
        }
        return null;
    }

    private void toggle(UploadApkEntity file) {
        UploadSession session = UploadSession.getInstance();
        boolean checked = !file.isChecked();
        file.setChecked(checked);
        if (checked) {
            session.getSelectedFiles().add(file);
        } else {
            session.getSelectedFiles().remove(findSelected(file.getApkPath()));
        }
        session.setUploadCount(session.getUploadCount() + (checked ? 1 : -1));
        session.setUploadSize(session.getUploadSize() + (checked ? file.getSize() : -file.getSize()));
        adapter.notifyDataSetChanged();
        showSelection();
    }

    private void showSelection() {
        UploadSession session = UploadSession.getInstance();
        tvUpFileSize.setText(String.format("已选%s个 %s", session.getUploadCount(), AmountUtils.convertFileSize(session.getUploadSize())));
    }

    private void returnSelection() {
        Intent data = new Intent();
        data.putExtra("upFileList", new ArrayList<>(UploadSession.getInstance().getSelectedFiles()));
        setResult(UploadManageActivity.CAll_UPLOAD_ACTIVITY, data);
        finish();
    }

    private void clearSelection() {
        setResult(UploadManageActivity.CAll_REFRESH_PAGE);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnSelection();
    }

    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_upload_file, parent, false);
            }
            UploadApkEntity file = files.get(position);
            ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(file.getApkName());
            ((TextView) convertView.findViewById(R.id.tv_file_size)).setText(AmountUtils.convertFileSize(file.getSize()));
            ((CheckBox) convertView.findViewById(R.id.cb_file)).setChecked(file.isChecked());
            return convertView;
        }
    }
}
