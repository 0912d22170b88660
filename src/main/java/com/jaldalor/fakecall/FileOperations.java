/*
 * Helpers for a FakeCall folder on external storage: reading a stored image, checking whether an
 * audio file exists, and saving downloaded bytes. writeFile and createFile share the file and
 * localFilePath fields, so createFile is meant to run from writeFile after file points at the
 * wanted name. When that name is taken, createFile moves both fields to a free "(n)" prefixed
 * name.
 */
package com.jaldalor.fakecall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileOperations {

	File file;
	String localFilePath = "";

	/*
	 * * Alternate Code to read image through File Streams
	 */
	public Bitmap readImage(String name) {

		// Returns null when the file cannot be opened; decodeStream also yields null for data it
		// cannot decode as an image.
		Bitmap decodedByte = null;
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/FakeCall");
		File file = new File(dir, name);
		try {
			FileInputStream streamIn = new FileInputStream(file);
			decodedByte = BitmapFactory.decodeStream(streamIn);

			streamIn.close();
		} catch (IOException e) {
			e.printStackTrace();

		}
		return decodedByte;
	}

	/*
	 * * To check is song available or not
	 */

	public String isAudioAvailable(String audio_name) {

		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/FakeCall");
		File file = new File(dir, audio_name);
		// An empty string, not null, signals that the audio file is absent; otherwise its full
		// path is returned.
		if (file.exists()) {
			return file.getPath();
		} else {
			return "";
		}
	}

	/*
	 * * Reads a file line by line
	 */
	public void readFile(String message) {
		try {
			File myFile = new File("");
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			String aBuffer = "";
			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow + "\n";
			}

			myReader.close();

		} catch (Exception e) {

		}
	}

	public String writeFile(String file_name, byte[] file_data) {
		FileOutputStream fOut = null;
		String path = "";
		// With storage mounted, the folder is FakeCall at the storage root; otherwise it is
		// FakeCall under the public Downloads directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().toString()
					+ "/FakeCall/";
		} else {
			path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
					+ "/FakeCall/";
		}
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
		file = new File(dir.toString(), file_name);
		localFilePath = path + file_name;
		try {
			// An existing name is not overwritten: createFile moves file and localFilePath to a
			// free numbered name before the write.
			if (file.exists()) {
				Log.e("path", "path " + path);
				createFile(dir.toString(), file_name, path, 0);
				Log.e("file name", "name " + file.getName());
			}
			file.createNewFile();
			Log.e("localFilePath", "local " + localFilePath);
			fOut = new FileOutputStream(file);
			fOut.write(file_data);
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			System.out.println(e.getMessage());
			// No partial file is left to be taken for a saved copy, and no path is given for it.
			file.delete();
			localFilePath = "";
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Log.e("Local file path", " local " + localFilePath);
		return localFilePath;
	}

	/**
	 * Probes "(1)name", "(2)name" and so on until one is free. For a.mp3 with a.mp3 and (1)a.mp3
	 * present, number 0 finds a.mp3 and tries (1)a.mp3 with 1, which also exists. It then tries
	 * (2)a.mp3 with 2, which is free, so localFilePath ends in (2)a.mp3.
	 */
	void createFile(String dirName, String file_name, String path, int number) {

		try {
			if (file.exists()) {
				int no = number + 1;
				file = new File(dirName, "(" + no + ")" + file_name);
				Log.e("nu,mber ", "no " + no);
				createFile(dirName, file_name, path, no);

			} else {
				Log.e("path", "path " + path);
				localFilePath = path + "(" + number + ")" + file_name;
				Log.e("number final ", " number " + number);
				Log.e("localpath ", "localt path " + localFilePath);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
