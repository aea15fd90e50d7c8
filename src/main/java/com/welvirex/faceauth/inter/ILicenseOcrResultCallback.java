/*
 * Receives an OCR run's start notice, success result or failure message.
 */
package com.welvirex.faceauth.inter;

public interface ILicenseOcrResultCallback {

    //开始识别
    void start();

    //ocr识别成功
    void success(String result);

    //ocr识别失败
    void fail(String msg);
}
