package com.qq.e.comm.util;

/**
 * Stand-in for Tencent's GDT ad SDK (served by no registry): an ad error.
 */
public class AdError {

    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
