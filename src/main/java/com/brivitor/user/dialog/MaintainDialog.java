package com.brivitor.user.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.user.R;

/**
 * 维护公告，可下载新的安装包
 */
public class MaintainDialog extends BaseDialog {
    private static final String KEY_URL = "url";
    private static final String KEY_BTN_TEXT = "btnText";
    private static final String KEY_IMG_URL = "imgUrl";
    private static final String KEY_MSG = "msg";

    private String downloadUrl;
    private String btnText;
    private String imgUrl;
    private String msg;
    private OnDownloadClickListener downloadClickListener;

    public Bundle getArgumentsBundle(String url, String btnText, String imgUrl, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_BTN_TEXT, btnText);
        bundle.putString(KEY_IMG_URL, imgUrl);
        bundle.putString(KEY_MSG, msg);
        return bundle;
    }

    public void setDownloadClickeListener(OnDownloadClickListener listener) {
        this.downloadClickListener = listener;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_dialog_maintain;
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
        downloadUrl = savedInstanceState.getString(KEY_URL);
        btnText = savedInstanceState.getString(KEY_BTN_TEXT);
        imgUrl = savedInstanceState.getString(KEY_IMG_URL);
        msg = savedInstanceState.getString(KEY_MSG);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_maintain_msg)).setText(msg);
        SimpleDraweeView image = view.findViewById(R.id.sdv_maintain_img);
        if (TextUtils.isEmpty(imgUrl)) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageURI(Uri.parse(imgUrl));
        }
        TextView download = view.findViewById(R.id.tv_maintain_download);
        if (TextUtils.isEmpty(downloadUrl)) {
            download.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(btnText)) {
            download.setText(btnText);
        }
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadClickListener != null) {
                    downloadClickListener.onDownloadClick();
                }
            }
        });
    }

    public interface OnDownloadClickListener {
        void onDownloadClick();
    }
}
