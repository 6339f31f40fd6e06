package com.velviza.geounlock.tools;

import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;

/** Class for creating file and writing into */

public class InteractFile {

	// Creating root folder
	public static void mkdir() {
		File root = new File(Environment.getExternalStorageDirectory(),
				"HomeUnlock");
		if (!root.exists()) {
			root.mkdirs();
		}
	}

	// Getting time when try to write
	public static CharSequence getDate() {
		// "hh" is a 12-hour clock with no AM/PM, so 13:05:09 prints as 01:05:09.
		return (DateFormat.format("hh:mm:ss", new Date()));
	}

	// Writing log text into specific file on external storage
	public static void writeInSD(String fileName, String Data) {

		ArrayList<String> stringList = new ArrayList<String>();

		File root = new File(Environment.getExternalStorageDirectory(),
				"HomeUnlock");
		if (!root.exists()) {
			root.mkdirs();
		}
		try {
			File logFile = new File(root, fileName + ".txt");
			// PrintWriter on a File truncates it, so each call replaces the previous log in that
			// file.
			PrintWriter writer = new PrintWriter(logFile);
			for (String convertedText : stringList) {
				writer.append(convertedText);
			}
			writer.append(getDate() + " | " + "\n\n " + Data);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
