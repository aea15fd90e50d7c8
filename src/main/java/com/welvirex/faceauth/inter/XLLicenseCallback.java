package com.welvirex.faceauth.inter;

import com.welvirex.faceauth.bean.LicenseRespBean;

public interface XLLicenseCallback {

    /**
     * 授权延期完成
     *
     * @param bean
     */
    void completed(LicenseRespBean bean);

    /**
     * 授权延期失败
     *
     * @param statusCode
     * @param errorMessage
     */
    void failed(String statusCode, String errorMessage);

}
