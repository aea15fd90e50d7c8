/*
 * Copies files, writes files and deletes files or whole directory trees, creating missing parent
 * directories before writing. The copy and write methods catch every exception, print it and
 * return false, so the boolean result is the only failure signal they give.
 */
package com.welvirex.faceauth.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD卡文件操作：复制、保存、删除
 */
public class XLSDCardUtils {

    public static boolean copyFile(String from, String to) {
        try {
            File target = new File(to);
            // For a path with no parent, getParentFile returns null; the exception that follows is
            // caught, so the method returns false.
            target.getParentFile().mkdirs();
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveFile(File file, String content) {
        // Encodes the text with the platform default charset, which is UTF-8 on Android.
        return write(file, content.getBytes());
    }

    public static boolean saveFileToSDCardCustomDir(byte[] data, String dir, String fileName) {
        return write(new File(dir, fileName), data);
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion; children go first because a directory must be empty before delete can remove
        // it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static boolean write(File file, byte[] data) {
        try {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

