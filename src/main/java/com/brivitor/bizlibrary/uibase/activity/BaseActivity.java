package com.brivitor.bizlibrary.uibase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brivitor.libcommon.uiutil.BaseDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from getContentLayoutId (none when it returns 0), binds
 * the ButterKnife views and unbinds them in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutId = getContentLayoutId();
        if (layoutId != 0) {
            setContentLayout(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Puts the layout on screen; subclasses add their frame around it.
     */
    protected void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the dialog with args as its arguments, unless it is already showing or on its way.
     */
    public void openDialog(BaseDialog baseDialog, Bundle args) {
        if (baseDialog == null || isFinishing()) {
            return;
        }
        if (baseDialog.isAdded() || baseDialog.isVisible() || baseDialog.isRemoving()) {
            return;
        }
        if (args != null) {
            baseDialog.setArguments(args);
        }
        baseDialog.show(getSupportFragmentManager(), baseDialog.getClass().getSimpleName());
    }
}
