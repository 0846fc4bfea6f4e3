package com.brivitor.bizlibrary.uibase.mvp;

/**
 * A view driven by presenter P.
 */
public interface IBaseView<P> {

    void setPresenter(P presenter);

    void startLoad();

    void endLoad();
}
