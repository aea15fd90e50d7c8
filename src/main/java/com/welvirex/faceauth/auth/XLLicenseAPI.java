/*
 * Fetches an SDK license in an AsyncTask. The literal JSON "{}" is encrypted with the public key
 * and signed with the private key. Both results, together with the stored operId and insId, go
 * into a BaseBean that is posted as JSON. The reply's encrypt field is decrypted with the private
 * key into a LicenseRespBean. onPostExecute then calls completed for code "000000" and failed for
 * anything else.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.AsyncTask;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.bean.LicenseRespBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.inter.XLLicenseCallback;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAUtils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

/**
 * 获取SDK调用License
 */

public class XLLicenseAPI {

    /**
     * 获取认证证书
     */
    public static void getLicense(final XLLicenseCallback callback, final Context context) {
        AsyncTask asyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                LicenseRespBean respBean = null;
                try {
                    String priKey = PropertyUtil.getPrivateKey(context);
                    String pubKey = PropertyUtil.getPublicKey(context);


                    //加密入参并组装成请求报文
                    String encry = RSAUtils.encryptByPublicKey("{}", pubKey);
                    Logger.i("XLLog", "public key::" + pubKey);

                    BaseBean baseBean = new BaseBean();

                    //设置operId和insId
                    baseBean.setOperId(PreUtil.getFinOperid(context));
                    baseBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i("XLLog", "您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i("XLLog", "您的operid是：" + PreUtil.getFinOperid(context));
                    // The signature is Base64-encoded unchunked (false), so the sign string has no
                    // line breaks, unlike the Base64.DEFAULT output in the bank card request.
                    String signInfo = StringUtils.newStringUtf8(Base64.encodeBase64(RSAUtils.signRSA("{}".getBytes("UTF-8"),
                            false, "utf-8", priKey), false));

                    baseBean.setEncrypt(encry);
                    baseBean.setSign(signInfo);
                    Logger.i("XLLog", "加密后的请求报文" + JsonUtil.toJson(baseBean));


                    String result = HttpUtil.getInstance().postJsonStr(Constant.LIC_URL
                            , JsonUtil.toJson(baseBean));
                    ResponseBean responseBean = JsonUtil.parse(result, ResponseBean.class);

                    // Any failure in key loading, encryption, the HTTP call, decryption or parsing
                    // is caught below and leaves respBean null.
                    String backInfo = RSAUtils.decryptByPrivateKey(responseBean.getEncrypt(), priKey);
                    Logger.i("XLLog", "服务器解密数据：" + backInfo);
                    respBean = JsonUtil.parse(backInfo, LicenseRespBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return respBean;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // null stands for any exception in doInBackground and is reported with the local
                // code "-1" rather than a server code.
                if (o == null) {
                    callback.failed("-1", "请求失败！");
                    return;
                }
                LicenseRespBean respBean = (LicenseRespBean) o;
                // Server codes other than "000000" are passed on together with the server's own
                // message.
                if ("000000".equals(respBean.getRspCod())) {
                    callback.completed(respBean);
                } else {
                    callback.failed(respBean.getRspCod(), respBean.getRspMsg());
                }
            }
        };
        asyncTask.execute();
    }


}
