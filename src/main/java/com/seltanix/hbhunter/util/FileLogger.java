/*
 * Sends tagged messages to logcat and, when enabled, to a daily text file in the hbhunter folder
 * on external storage. log() always passes level 'v'. logAtLevel() does nothing unless
 * debugEnabled is set; otherwise it picks a Log method from the level and logLevel, then appends
 * to the file when fileLogEnabled is set.
 */
package com.seltanix.hbhunter.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
	private static Boolean debugEnabled = false;
	private static Boolean fileLogEnabled = false;
	private static char logLevel = 'v';
	private static String logDir = "/sdcard/";
	private static int sequence = 0;
	private static String logFileName = "DdhbLog.txt";
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


	public static void log(String tag, String msg) {
		logAtLevel(tag, msg,  'v');
	}


	private static void logAtLevel(String tag, String msg, char level) {
		if (!debugEnabled) {
			return;
		}

			// Each branch needs both a matching message level and an allowed logLevel; any
			// combination that matches no branch, level 'v' included, ends in Log.v.
			if (('e' == level) && (('e' == logLevel) || ('v' == logLevel))) {
				Log.e(tag, msg);
			} else if (('w' == level) && (('w' == logLevel) || ('v' == logLevel))) {
				Log.w(tag, msg);
			} else if (('d' == level) && (('d' == logLevel) || ('v' == logLevel))) {
				Log.d(tag, msg);
			} else if (('i' == level) && (('d' == logLevel) || ('v' == logLevel))) {
				Log.i(tag, msg);
			} else {
				Log.v(tag, msg);
			}

			if (fileLogEnabled) {
				writeToFile(String.valueOf(level), tag, msg);
			}
	}

	private static void writeToFile(String level, String tag, String msg) {
		Date now = new Date();
		String date = dateFormat.format(now);
		String fullMsg = timeFormat.format(now) +"    " + level +"    " +tag +"    " +msg;
		String filePath = Environment.getExternalStorageDirectory() + "/hbhunter/";
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// There is one file per day, named by the date as yyyy-MM-dd followed by logFileName, and
		// each line holds the time, level, tag and message separated by four spaces.
		File logFile = new File(filePath, date + logFileName);

		FileWriter fw;
		try {
			// The true flag appends, so lines written earlier the same day are kept.
			fw = new FileWriter(logFile, true);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(fullMsg);
			bw.newLine();
			bw.close();

			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
