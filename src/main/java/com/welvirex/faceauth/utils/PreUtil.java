/*
 * Reads and writes string settings in one private preferences file under five keys: the fin and xl
 * organization and operator ids plus a relation id. Each put commits synchronously, so a get right
 * afterward returns the new value; WelviRexService relies on this when it reads ids back to
 * confirm init. Every get returns an empty string when the key is absent.
 */
package com.welvirex.faceauth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreUtil {
    public static void putFinInsid(Context c, String insId) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        // Stored under fin_insid; init and finInit read it straight back, so this key name must
        // match the one in getFinInsid.
        editor.putString("fin_insid", insId);
        // commit writes to disk before returning; its boolean result is ignored here.
        editor.commit();
    }
    public static String getFinInsid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        return settings.getString("fin_insid", "");
    }

    public static void putFinOperid(Context c, String operId) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("fin_operid", operId);
        editor.commit();
    }

    public static String getFinOperid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        return settings.getString("fin_operid", "");
    }

    public static void putXLInsid(Context c, String insId) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        // The xl keys are written only by XLInit and commonInit, separately from the fin keys.
        editor.putString("xl_insid", insId);
        editor.commit();
    }
    public static String getXLInsid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        return settings.getString("xl_insid", "");
    }

    public static void putXLOperid(Context c, String operId) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("xl_operid", operId);
        editor.commit();
    }

    public static String getXLOperid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        return settings.getString("xl_operid", "");
    }
    public static String getRelationId(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        return settings.getString("relationId", "");
    }

    /**
     * putString with null removes the key, after which getRelationId returns an empty string.
     */
    public static void putRelationId(Context c, String relationId) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("relationId", relationId);
        editor.commit();
    }
}
