/*
 * Deflates every pixel row into one buffer first, since IDAT needs the whole compressed stream,
 * then writes the fixed eight-byte signature and the IHDR, IDAT and IEND chunks through chunk(),
 * which frames each one.
 */
package com.gb.img.demo;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Encodes a Pixmap as a PNG file: 8-bit RGBA, no filtering, one IDAT chunk. */
public final class PNG {

	public static byte[] toPNG(Pixmap pixmap) throws IOException {
		int w = pixmap.getWidth(), h = pixmap.getHeight();
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(raw);
		// A scanline is one filter byte plus four bytes per pixel; index 0 stays 0 from
		// allocation, so each row is unfiltered (a 3-pixel row takes 13 bytes).
		byte[] row = new byte[1 + w * 4];
		for (int y = 0; y < h; y++) {
			// Filter type 0 (none), then the row's pixels; getPixel answers RGBA8888.
			for (int x = 0; x < w; x++) {
				int p = pixmap.getPixel(x, y);
				// The shifts take R, G, B, then A from the RGBA8888 int, the byte order colour
				// type 6 expects.
				row[1 + x * 4] = (byte) (p >>> 24);
				row[2 + x * 4] = (byte) (p >>> 16);
				row[3 + x * 4] = (byte) (p >>> 8);
				row[4 + x * 4] = (byte) p;
			}
			z.write(row);
		}
		// close() flushes the last compressed bytes into raw.
		z.close();

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(ihdr);
		d.writeInt(w);
		d.writeInt(h);
		// Bit depth 8, colour type 6 (RGBA), deflate, adaptive filtering, no interlace.
		d.write(new byte[] { 8, 6, 0, 0, 0 });
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes("US-ASCII");
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeInt(data.length);
		out.write(t);
		out.write(data);
		// The CRC covers type and data but not the length.
		out.writeInt((int) crc.getValue());
	}
}
