package com.brivitor.bizlibrary.uibase.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitor.bizlibrary.R;

/**
 * A screen with a title bar (R.id.toolbar, R.id.back, R.id.title, R.id.function; see
 * layout/bizlib_layout_toolbar). Unless useCustomLayout(), the view of getMainViewLayoutId() is
 * put into R.id.fl_main_container of the content layout (e.g. basic_activity_new_layout).
 */
public abstract class BaseLayoutActivity extends BaseActivity {

    /**
     * true when the content layout takes care of everything itself.
     */
    protected boolean useCustomLayout() {
        return false;
    }

    /**
     * The page put into the content layout's container; 0 for none.
     */
    public int getMainViewLayoutId() {
        return 0;
    }

    @Override
    protected void setContentLayout(int layoutId) {
        super.setContentLayout(layoutId);
        if (!useCustomLayout() && getMainViewLayoutId() != 0) {
            ViewGroup container = findViewById(R.id.fl_main_container);
            LayoutInflater.from(this).inflate(getMainViewLayoutId(), container, true);
        }
    }

    /**
     * Writes title into the view titleId and lets the back button (or the toolbar's navigation)
     * leave the screen.
     */
    protected void setUpToolBar(int titleId, String title) {
        View titleView = findViewById(titleId);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        View backView = findViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(back);
        }
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            ((Toolbar) toolbar).setNavigationOnClickListener(back);
        }
    }

    /**
     * Shows fragment in the content layout's container.
     */
    protected void setUpFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_container, fragment)
                .commitAllowingStateLoss();
    }
}
