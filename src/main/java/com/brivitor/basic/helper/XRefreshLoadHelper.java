package com.brivitor.basic.helper;

import android.util.SparseArray;

/**
 * Paged loading for a refreshable list. Pages are numbered from 1 and kept by number; each loaded
 * page decides, through the listener, whether another one follows. A next page may be preloaded
 * and is then shown at once when asked for.
 */
public class XRefreshLoadHelper<T> {

    public interface XRefreshLoadListener {

        /**
         * Whether a page with this data is followed by another; pageSize is the size asked for.
         */
        boolean isHaveNextPage(Object data, int pageSize);

        void onLoadPage(int pageIndex);

        void onLoadSuccess(Object data);

        void onLoadNextSuccess(Object data);

        void onLoadFinal();

        void onLoadNextFinal();

        void onRefreshData(SparseArray pages);

        void onNotHaveNextPage();
    }

    private final int loadPageSize;
    private final XRefreshLoadListener listener;
    private final SparseArray<T> pages = new SparseArray<>();
    /**
     * The highest page asked for.
     */
    private int pageNum;
    /**
     * The highest page handed to the list.
     */
    private int shownPageNum;
    private boolean haveNextPage = true;

    public XRefreshLoadHelper(int loadPageSize, XRefreshLoadListener listener) {
        this.loadPageSize = loadPageSize;
        this.listener = listener;
    }

    public SparseArray<T> getAllPageData() {
        return pages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getLoadPageSize() {
        return loadPageSize;
    }

    public boolean isHaveNextPage() {
        return haveNextPage;
    }

    /**
     * Drops every page and loads the first one again.
     */
    public void onReload() {
        pages.clear();
        pageNum = 1;
        shownPageNum = 1;
        haveNextPage = true;
        listener.onLoadPage(pageNum);
    }

    /**
     * Asks for the next page ahead of time; it is shown once onLoadNextPage is called.
     */
    public void onPreLoadNextPage() {
        if (!haveNextPage || pageNum > shownPageNum) {
            return;
        }
        pageNum++;
        listener.onLoadPage(pageNum);
    }

    /**
     * Shows the next page: at once when it is already loaded, else when it arrives.
     */
    public void onLoadNextPage() {
        if (!haveNextPage && pageNum == shownPageNum) {
            return;
        }
        if (pageNum == shownPageNum) {
            pageNum++;
            shownPageNum = pageNum;
            listener.onLoadPage(pageNum);
            return;
        }
        shownPageNum = pageNum;
        T data = pages.get(pageNum);
        if (data != null) {
            listener.onLoadNextSuccess(data);
            listener.onRefreshData(pages);
            listener.onLoadNextFinal();
        }
    }

    public void putLoadData(int pageIndex, T data) {
        pages.put(pageIndex, data);
        haveNextPage = listener.isHaveNextPage(data, loadPageSize);
        if (pageIndex == 1) {
            listener.onLoadSuccess(data);
            listener.onRefreshData(pages);
        } else if (pageIndex <= shownPageNum) {
            listener.onLoadNextSuccess(data);
            listener.onRefreshData(pages);
        }
        if (!haveNextPage) {
            listener.onNotHaveNextPage();
        }
        loadDataFinal(pageIndex);
    }

    /**
     * Ends the loading of a page, whether it came or failed.
     */
    public void loadDataFinal(int pageIndex) {
        if (pageIndex == 1) {
            listener.onLoadFinal();
        } else if (pageIndex <= shownPageNum) {
            listener.onLoadNextFinal();
        }
    }
}
