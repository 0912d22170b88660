/*
 * Tests FileOperations, which saves files under FakeCall on external storage, and two helpers of
 * SelectAudio_badkid: fetching an image from a URL and the custom title view. png encodes a 7 by 5
 * bitmap, so each decode can be checked against known sizes.
 */
package com.jaldalor.fakecall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;

/** The file helpers and the clip screens' helpers. */
public class FileHelpersTest extends AppTestBase {

	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void writeFileNumbersNamesThatExist() throws Exception {
		FileOperations fo = new FileOperations();
		String dir = Environment.getExternalStorageDirectory() + "/FakeCall/";
		// isAudioAvailable gives an empty path before the file exists and the full path
		// afterwards.
		assertEquals("", fo.isAudioAvailable("a.mp3"));

		assertEquals(dir + "a.mp3", fo.writeFile("a.mp3", new byte[] { 1 }));
		// A name that already exists gets an (n) prefix with the next free n: the second write
		// goes to (1)a.mp3 and the third to (2)a.mp3, and the first file keeps its bytes.
		assertEquals(dir + "(1)a.mp3", new FileOperations().writeFile("a.mp3", new byte[] { 2 }));
		assertEquals(dir + "(2)a.mp3", new FileOperations().writeFile("a.mp3", new byte[] { 3 }));

		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(new File(dir + "a.mp3").toPath()));
		assertArrayEquals(new byte[] { 3 }, Files.readAllBytes(new File(dir + "(2)a.mp3").toPath()));
		assertEquals(dir + "a.mp3", fo.isAudioAvailable("a.mp3"));
	}

	@Test
	public void readImageDecodesTheSavedImage() throws Exception {
		// readImage returns null when no such file exists.
		assertNull(new FileOperations().readImage("image_name.jpg"));
		File dir = new File(Environment.getExternalStorageDirectory(), "FakeCall");
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, "image_name.jpg"))) {
			out.write(png());
		}
		Bitmap image = new FileOperations().readImage("image_name.jpg");
		assertEquals(7, image.getWidth());
		assertEquals(5, image.getHeight());
	}

	@Test
	public void getBitmapFromURLDecodesAServedImage() throws Exception {
		byte[] body = png();
		// Port 0 lets the system choose a free port, which getAddress then reports.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/kid.png", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			Bitmap image = SelectAudio_badkid.getBitmapFromURL(base + "/kid.png");
			assertEquals(7, image.getWidth());
			// The server has no handler for this path and answers with an error, for which
			// getBitmapFromURL returns null.
			assertNull(SelectAudio_badkid.getBitmapFromURL(base + "/missing.png"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void layoutInflaterGivesTheCustomTitle() {
		SelectAudio_badkid clips = start(SelectAudio_badkid.class, new Intent(app, SelectAudio_badkid.class));
		TextView title = (TextView) clips.layoutInflater();
		assertNotNull(title);
		assertEquals("FakeCall", title.getText().toString());
		// A null parent shows the title view is freshly inflated and not attached to any layout.
		assertTrue(title.getParent() == null);
	}
}
