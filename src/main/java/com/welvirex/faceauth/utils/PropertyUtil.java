/*
 * Loads the asset file initKey as Java properties on every call and returns named key entries from
 * it. If the asset is missing or unreadable, the exception is caught and an empty Properties comes
 * back, so each getter returns null.
 */
package com.welvirex.faceauth.utils;

import android.content.Context;

import com.welvirex.faceauth.Constant;

import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {

    public static Properties getProperties(Context context) {
        Properties prop = new Properties();
        try (InputStream in = context.getAssets().open("initKey")) {
            prop.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prop;
    }

    public static String getPublicKey(Context context) {
        return getProperties(context).getProperty("fin_pubKey");
    }

    public static String getPrivateKey(Context context) {
        return getProperties(context).getProperty("fin_privKey");
    }

    public static String getXLPublicKey(Context context) {
        // Constant.IS_IDCARD_AND_BUSINESS, set through WelviRexService.setIsUsedAll, picks the xl
        // entry when true and the fin entry otherwise.
        if (Constant.IS_IDCARD_AND_BUSINESS) {
            return getProperties(context).getProperty("xl_pubKey");
        } else {
            return getProperties(context).getProperty("fin_pubKey");
        }
    }

    public static String getXLPrivateKey(Context context) {
        if (Constant.IS_IDCARD_AND_BUSINESS) {
            return getProperties(context).getProperty("xl_privKey");
        } else {
            return getProperties(context).getProperty("fin_privKey");
        }
    }
}
