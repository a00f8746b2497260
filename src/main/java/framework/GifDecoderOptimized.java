/*
 * Turns a whole GIF stream into a libGDX animation. read parses the header and global colour
 * table, then walks the blocks: a graphic control extension sets the delay, disposal and
 * transparent index for the next image, and each image is LZW-decoded, painted onto the persistent
 * canvas, copied into frames, then disposed before the next one. makeAnimation then packs the
 * copies into a near-square grid on one Pixmap and gives every frame the first image's delay.
 * loadGIFAnimation is the entry point; data must be filled before read, and read must run before
 * makeAnimation.
 */
package framework;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a GIF87a/89a file into an animation. Every frame is composed on the GIF's logical screen,
 * and all frames are laid out in a grid on one texture, each as a region of it.
 */
public class GifDecoderOptimized {
	/**
	 * Disposal methods from the graphic control extension; any other value leaves the canvas as
	 * drawn.
	 */
	private static final int DISPOSE_BACKGROUND = 2;
	private static final int DISPOSE_PREVIOUS = 3;
	/**
	 * Used when the first image's delay is 0.
	 */
	private static final float DEFAULT_FRAME_DURATION = 0.1f;

	byte[] data;
	/**
	 * Read cursor into data; every read helper advances it.
	 */
	int pos;
	/**
	 * Size of the GIF's logical screen, which is also the size of each frame.
	 */
	int width, height;
	/**
	 * Stays null when the file has no global table; images without a local table then draw
	 * nothing.
	 */
	int[] globalColors;
	/**
	 * The composed screen as RGBA8888 ints, width * height long; unpainted pixels stay 0, which is
	 * fully transparent.
	 */
	int[] canvas;
	Array<int[]> frames = new Array<int[]>();
	/**
	 * -1 means no image has been read yet; the first image's delay is kept here, even when it is
	 * 0.
	 */
	int firstDelay = -1;

	// Graphic control extension of the coming image
	int delay, disposal, transparentIndex = -1;

	/**
	 * The stream is always closed, also on failure; an IOException is wrapped in a
	 * GdxRuntimeException, and format errors from read pass through as they are.
	 */
	public static Animation<TextureRegion> loadGIFAnimation(Animation.PlayMode playMode, InputStream is) {
		try {
			GifDecoderOptimized gif = new GifDecoderOptimized();
			gif.data = StreamUtils.copyStreamToByteArray(is);
			gif.read();
			return gif.makeAnimation(playMode);
		} catch (IOException e) {
			throw new GdxRuntimeException("Could not read the GIF", e);
		} finally {
			StreamUtils.closeQuietly(is);
		}
	}

	void read() {
		String signature = new String(data, 0, 6);
		if (!signature.equals("GIF87a") && !signature.equals("GIF89a"))
			throw new GdxRuntimeException("Not a GIF file");
		pos = 6;
		width = readShort();
		height = readShort();
		int packed = readByte();
		pos += 2; // background colour index and aspect ratio
		// Bit 7 flags a global table and the low three bits give its size as 2 << n entries: n = 0
		// gives 2, n = 7 gives 256.
		if ((packed & 0x80) != 0) globalColors = readColorTable(2 << (packed & 7));
		canvas = new int[width * height];

		// The block loop ends at the trailer, at any unknown byte, or at the end of the data.
		while (pos < data.length) {
			int block = readByte();
			if (block == 0x2C) {
				readImage();
			} else if (block == 0x21) {
				int label = readByte();
				// After the four fields of a graphic control extension, skipSubBlocks reads its
				// zero terminator; for any other extension it skips every sub-block.
				if (label == 0xF9) {
					readByte(); // block size, always 4
					int flags = readByte();
					delay = readShort();
					int transparent = readByte();
					// Disposal is bits 2 to 4 of the flags, and bit 0 says whether the transparent
					// index applies.
					disposal = (flags >> 2) & 7;
					transparentIndex = (flags & 1) != 0 ? transparent : -1;
				}
				skipSubBlocks();
			} else {
				break; // 0x3B, the trailer
			}
		}
		// A file with no image block is rejected here, so makeAnimation always has at least one
		// frame.
		if (frames.size == 0) throw new GdxRuntimeException("The GIF holds no image");
	}

	void readImage() {
		int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
		int packed = readByte();
		// A local colour table replaces the global one for this image only.
		int[] colors = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalColors;
		boolean interlaced = (packed & 0x40) != 0;
		int minCodeSize = readByte();
		byte[] indices = decodeLzw(minCodeSize, readSubBlocks(), iw * ih);

		// For restore-to-previous disposal the canvas is copied before this image is drawn on it.
		int[] previous = disposal == DISPOSE_PREVIOUS ? canvas.clone() : null;
		for (int row = 0; row < ih; row++) {
			int y = iy + (interlaced ? interlacedRow(row, ih) : row);
			if (y >= height) continue;
			for (int col = 0; col < iw; col++) {
				int x = ix + col;
				int index = indices[row * iw + col] & 0xff;
				// Pixels past the logical screen, transparent indices and indices outside the
				// table are skipped and keep the canvas colour beneath.
				if (x >= width || index == transparentIndex || colors == null || index >= colors.length) continue;
				canvas[y * width + x] = colors[index];
			}
		}
		// A copy is stored, so later drawing and disposal on the canvas do not change this frame.
		frames.add(canvas.clone());
		if (firstDelay < 0) firstDelay = delay;

		// Disposal runs after the frame is stored, so it only shapes what the next image is drawn
		// over; background disposal clears the image's rectangle to 0.
		if (disposal == DISPOSE_BACKGROUND) {
			for (int y = iy; y < Math.min(iy + ih, height); y++)
				for (int x = ix; x < Math.min(ix + iw, width); x++)
					canvas[y * width + x] = 0;
		} else if (previous != null) {
			canvas = previous;
		}
		// The extension values are reset, so an image without its own graphic control extension
		// gets no delay, no disposal and no transparency.
		delay = 0;
		disposal = 0;
		transparentIndex = -1;
	}

	/** Rows of an interlaced image come in four passes: every 8th from 0, every 8th from 4, every 4th from 2, every 2nd from 1. */
	static int interlacedRow(int row, int imageHeight) {
		int[] starts = {0, 4, 2, 1};
		int[] steps = {8, 8, 4, 2};
		for (int pass = 0; pass < 4; pass++) {
			int rowsInPass = (imageHeight - starts[pass] + steps[pass] - 1) / steps[pass];
			if (row < rowsInPass) return starts[pass] + row * steps[pass];
			row -= rowsInPass;
		}
		return row;
	}

	/**
	 * Decodes with a 4096-entry dictionary kept as prefix/suffix chains; codes below clearCode are
	 * single-index roots. Decoding stops at the end code, when the bytes run out, or when
	 * pixelCount pixels are written, and any pixel not reached stays 0.
	 */
	static byte[] decodeLzw(int minCodeSize, byte[] block, int pixelCount) {
		byte[] pixels = new byte[pixelCount];
		// Example: minCodeSize 2 gives clear code 4, end code 5, first new code 6 and a starting
		// code size of 3 bits.
		int clearCode = 1 << minCodeSize;
		int endCode = clearCode + 1;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		// One more than the table size: a chain can be 4096 long, plus the extra first byte pushed
		// for a code not yet in the table.
		byte[] stack = new byte[4097];
		for (int i = 0; i < clearCode; i++) suffix[i] = (byte) i;

		int codeSize = minCodeSize + 1, nextCode = endCode + 1;
		int previous = -1;
		byte first = 0;
		int bits = 0, bitCount = 0, in = 0, out = 0;
		while (out < pixelCount) {
			while (bitCount < codeSize) {
				if (in >= block.length) return pixels;
				// Bytes are added above the bits already held, so codes are read least significant
				// bit first.
				bits |= (block[in++] & 0xff) << bitCount;
				bitCount += 8;
			}
			int code = bits & ((1 << codeSize) - 1);
			bits >>>= codeSize;
			bitCount -= codeSize;

			if (code == clearCode) {
				codeSize = minCodeSize + 1;
				nextCode = endCode + 1;
				previous = -1;
				continue;
			}
			if (code == endCode) break;
			// The first code after a clear is written out directly and adds no dictionary entry.
			if (previous == -1) {
				first = suffix[code];
				pixels[out++] = first;
				previous = code;
				continue;
			}

			int current = code;
			int top = 0;
			// A code not yet in the table stands for the previous string plus its own first index,
			// so that index is pushed first and the previous code is expanded.
			if (code >= nextCode) {
				stack[top++] = first;
				code = previous;
			}
			// Walks the chain from the code back to its root, pushing suffixes, so the stack holds
			// the string in reverse.
			while (code > endCode) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code];
			stack[top++] = first;

			// Once 4096 entries exist no more are added and the code size stays at 12 until a
			// clear code.
			if (nextCode < 4096) {
				prefix[nextCode] = (short) previous;
				suffix[nextCode] = first;
				nextCode++;
				// The code width grows as soon as the next code no longer fits: with codeSize 3,
				// nextCode reaching 8 switches to 4-bit codes.
				if (nextCode == (1 << codeSize) && codeSize < 12) codeSize++;
			}
			previous = current;
			while (top > 0 && out < pixelCount) pixels[out++] = stack[--top];
		}
		return pixels;
	}

	Animation<TextureRegion> makeAnimation(Animation.PlayMode playMode) {
		// Example: 5 frames give ceil(sqrt(5)) = 3 columns and (5 + 2) / 3 = 2 rows, so a 3 by 2
		// grid with the last cell empty.
		int columns = (int) Math.ceil(Math.sqrt(frames.size));
		int rows = (frames.size + columns - 1) / columns;
		Pixmap sheet = new Pixmap(width * columns, height * rows, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = sheet.getPixels();
		for (int i = 0; i < frames.size; i++) {
			int[] frame = frames.get(i);
			int left = (i % columns) * width, top = (i / columns) * height;
			for (int y = 0; y < height; y++) {
				// Each row of a frame is written at its byte offset in the sheet, 4 bytes per
				// pixel with the whole sheet's width as stride.
				pixels.position(((top + y) * sheet.getWidth() + left) * 4);
				for (int x = 0; x < width; x++) {
					int color = frame[y * width + x];
					// The int is split into its bytes from the highest down, giving R, G, B and A
					// in the order RGBA8888 stores them.
					pixels.put((byte) (color >>> 24)).put((byte) (color >>> 16)).put((byte) (color >>> 8)).put((byte) color);
				}
			}
		}
		// The buffer is rewound after writing so it reads from the start when the texture is made.
		pixels.position(0);

		Texture texture = new Texture(sheet);
		TextureRegion[] regions = new TextureRegion[frames.size];
		for (int i = 0; i < frames.size; i++)
			regions[i] = new TextureRegion(texture, (i % columns) * width, (i / columns) * height, width, height);
		// GIF delays are in hundredths of a second: a first delay of 7 gives 0.07 s for every
		// frame.
		float frameDuration = firstDelay > 0 ? firstDelay / 100f : DEFAULT_FRAME_DURATION;
		return new Animation<TextureRegion>(frameDuration, new Array<TextureRegion>(regions), playMode);
	}

	/** Colours as RGBA8888 ints, fully opaque. */
	int[] readColorTable(int count) {
		int[] colors = new int[count];
		for (int i = 0; i < count; i++)
			colors[i] = (readByte() << 24) | (readByte() << 16) | (readByte() << 8) | 0xff;
		return colors;
	}

	/**
	 * Two passes over the chain: the first sums the sub-block sizes, the second copies the bytes
	 * into one array; pos ends just past the zero terminator.
	 */
	byte[] readSubBlocks() {
		int start = pos, length = 0;
		for (int size = readByte(); size > 0; size = readByte()) {
			length += size;
			pos += size;
		}
		byte[] joined = new byte[length];
		pos = start;
		int at = 0;
		for (int size = readByte(); size > 0; size = readByte()) {
			System.arraycopy(data, pos, joined, at, size);
			at += size;
			pos += size;
		}
		return joined;
	}

	void skipSubBlocks() {
		for (int size = readByte(); size > 0; size = readByte()) pos += size;
	}

	int readByte() {
		// Past the end it returns 0, which the sub-block loops read as a terminator, so a
		// truncated file ends them instead of running past the data.
		return pos < data.length ? data[pos++] & 0xff : 0;
	}

	int readShort() {
		// GIF numbers are little-endian: the low byte comes first.
		return readByte() | (readByte() << 8);
	}
}
