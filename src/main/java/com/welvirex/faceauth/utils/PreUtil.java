package com.welvirex.faceauth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreUtil {
    public static void putFinInsid(Context c, String name) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("fin_insid", name);
        editor.commit();
    }
    public static String getFinInsid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        return settings.getString("fin_insid", "");
    }

    public static void putFinOperid(Context c, String name) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("fin_operid", name);
        editor.commit();
    }

    public static String getFinOperid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        return settings.getString("fin_operid", "");
    }

    public static void putXLInsid(Context c, String name) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("xl_insid", name);
        editor.commit();
    }
    public static String getXLInsid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        return settings.getString("xl_insid", "");
    }

    public static void putXLOperid(Context c, String name) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("xl_operid", name);
        editor.commit();
    }

    public static String getXLOperid(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        return settings.getString("xl_operid", "");
    }
    public static String getRelationId(Context c) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        return settings.getString("relationId", "");
    }

    public static void putRelationId(Context c, String name) {
        SharedPreferences settings = c.getSharedPreferences("welvirex.pref", 0);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = settings.edit();
        editor.putString("relationId", name);
        editor.commit();
    }
}
