// Stand-in for QQ sign-in (com.tencent.tauth): the listener a sign-in reports to.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
