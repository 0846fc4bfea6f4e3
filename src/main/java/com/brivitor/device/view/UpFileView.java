/*
 * View callbacks for upload history: the loaded history, a deleted upload record and a failure
 * message, typed to PadActionPresenter.
 */
package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.device.bean.UpFileHistoryBean;
import com.brivitor.device.presenter.PadActionPresenter;

public interface UpFileView extends IBaseView<PadActionPresenter>{


    void getUpHistoryDataSuccess(UpFileHistoryBean entity);

    void deleteUploadRecordSuccess();

    void getUpHistoryDataFail(String error);

}
