package com.brivitor.webview.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brivitor.bizlibrary.uibase.activity.BaseActivity;
import com.brivitor.webview.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the picture at the extra "webimageurl" (JsBridge.showImage); a tap closes it.
 */
public class WebImageActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.webview_activity_web_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDraweeView imageView = findViewById(R.id.web_image);
        String imageUrl = getIntent().getStringExtra("webimageurl");
        if (imageUrl != null) {
            imageView.setImageURI(Uri.parse(imageUrl));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
