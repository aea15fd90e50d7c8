/*
 * Gates Android log calls by a numeric level and can append debug or crash lines to a dated text
 * file on external storage. The level is computed once from Constant.DEBUG when the class loads,
 * and each method logs only when LOG_LEVEL is above its own threshold. File writes run on a new
 * thread per call and are serialized by the synchronized write method.
 */
package com.welvirex.faceauth.utils;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import com.welvirex.faceauth.Constant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log utils
 */

public class Logger {
	/**
	 * The LOG level
	 */
	public static int LOG_LEVEL = 0;
	/**
	 * print some important error information level
	 */
	private static int ERROR = 1;
	/**
	 * print some potential error information level
	 */
	private static int WARN = 2;
	/**
	 * print some import information level
	 */
	private static int INFO = 3;
	/**
	 * print some debug information level
	 */
	private static int DEBUG = 4;
	/**
	 * print some detail information level
	 */
	private static int VERBOSE = 5;


	/**
	 * 如果想保存crash日志，请设置true,默认false
	 */
	public static boolean isSaveCrashInfo = false;
	/**
	 * 如果想保存debug日志，请设置true,默认false
	 * 不建议正式版本使用，可能会影响运行效率
	 */
	public static boolean isSaveDebugInfo = false;
	/**
	 日志缓存目录
	 */
	public static final String CACHE_DIR_NAME = "welvirex" + File.separator + "logs";

	static {
		// 根据开发模式和发布模式切换日志输出
		LOG_LEVEL = Constant.DEBUG ? VERBOSE + 1 : INFO;
	}

	/**
	 * A call logs only when LOG_LEVEL exceeds its threshold. In release mode LOG_LEVEL is 3, so e
	 * (1) and w (2) print while i (3), d (4) and v (5) do not; debug mode sets 6, which enables
	 * all of them.
	 */
	public static void e(String tag, String msg, Throwable e) {
		if (LOG_LEVEL > ERROR) {
			Log.e(tag, msg, e);
		}
	}

	public static void w(String tag, String msg) {
		if (LOG_LEVEL > WARN) {
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (LOG_LEVEL > WARN) {
			Log.w(tag, msg, tr);
		}
	}

	public static void i(String tag, String msg) {
		if (LOG_LEVEL > INFO) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (LOG_LEVEL > DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (LOG_LEVEL > VERBOSE) {
			Log.v(tag, msg);
		}
	}

	/**
	 * 保存debug日志
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, String msg) {
		if (LOG_LEVEL > ERROR) {
			Log.e(tag, "--> " + msg);

			// The file write happens on a new thread so the caller does not wait on disk I/O; the
			// time prefix is taken when that thread runs.
			if (isSaveDebugInfo){
				new Thread(){

					@Override
					public void run() {
						super.run();
						write(time() + tag  + " --> " + msg + "\n");
					}
				}.start();
			}
		}
	}

	/**
	 * 保存crash日志
	 * @param tag
	 * @param e
	 */
	public static void e(String tag, final Throwable e) {
		if (LOG_LEVEL > ERROR) {
			Log.e(tag, "--> " + e.getMessage());

			// Crash text is saved only when isSaveCrashInfo is set; a line is still written with
			// an empty trace when getStackTraceString suppresses it.
			if (isSaveCrashInfo){
				new Thread(){

					@Override
					public void run() {
						super.run();
						write(time() + tag  + " [CRASH] --> " + getStackTraceString(e) + "\n");
					}
				}.start();
			}
		}
	}

	/**
	 * 获取异常堆栈
	 * @param tr
	 * @return
	 */
	@SuppressLint("NewApi")
	public static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			return "";
		}

		Throwable t = tr;
		// Walks the whole cause chain; if any cause is an UnknownHostException, the trace is
		// dropped and an empty string is returned.
		while (t != null) {
			if (t instanceof UnknownHostException) {
				return "";
			}
			t = t.getCause();
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);
		return sw.toString();
	}

	private static String time(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curTime = "[" + format.format(new Date(System.currentTimeMillis())) + "] ";
		return curTime;
	}

	private static String date(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String curTime = format.format(new Date(System.currentTimeMillis()));
		return curTime;
	}

	public synchronized static void write(String content) {
		// Opened in append mode, so each call adds to the day's file; synchronized so lines from
		// concurrent threads do not interleave.
		try (FileWriter writer = new FileWriter(getFile(), true)) {
			writer.write(content+"\r\n");
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getFile() {

		File sd = null;
		boolean canWrite = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if (canWrite) {
			sd = Environment.getExternalStorageDirectory();
		}

		File dir = new File(sd + File.separator+Logger.CACHE_DIR_NAME);
		if (!dir.exists()){
			dir.mkdirs();
		}
		// One file per calendar day, named by date(), so a new file starts when the local date
		// changes.
		File file = new File(dir + File.separator + date() + ".txt");
		// Logged through v, so it prints only when LOG_LEVEL is above 5, that is, in debug mode.
		v("filePath","可用空间:" + file.getUsableSpace() / 1024 / 1024 + "MB,存储位置:"+file.getAbsolutePath());

		return file.toString();
	}

}
