// Stand-in for XRefreshView's footer callback (com.andview.refreshview.a.a, the name the code calls; IFooterCallBack): what a custom footer view implements.
package com.andview.refreshview.a;

import com.andview.refreshview.XRefreshView;

public interface a {

    /** Auto load-more is off and the list reached its end: the footer may offer a manual load. */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    void onStateReady();

    void onStateRefreshing();

    void onReleaseToLoadMore();

    void onStateFinish(boolean success);

    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
