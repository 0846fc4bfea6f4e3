package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * A failed request: the server's code and message.
 */
public class ErrorBean implements Serializable {

    private int resultCode;
    private String errorMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
