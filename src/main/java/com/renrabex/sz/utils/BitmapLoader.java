/*
 * compressImage builds an ImageSaveConfig from its arguments, decodes the source through load, and
 * writes the result into the cache directory. The EXIF helpers pass their work to
 * OrderEvaluationActivity.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrabex.order.OrderEvaluationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes pictures no larger than an ImageSaveConfig allows, and writes compressed copies.
 */
public class BitmapLoader {

	/**
	 * Decodes path, sampled down by powers of 2 until it fits config.maxWidth x config.maxHeight.
	 * Null when the file can't be decoded.
	 */
	public Bitmap load(String path, ImageSaveConfig config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Example: 4000x3000 with a 1080x1920 limit tries samples 1 and 2, then stops at 4, which
		// gives 1000x750; the sizes are compared after integer division.
		while (options.outWidth / sample > config.maxWidth || options.outHeight / sample > config.maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		// The second pass decodes the pixels at that sample size.
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Writes a copy of srcPath at most width x height into the cache folder and returns its path
	 * (srcPath itself when it can't be decoded or written); deleteSource deletes srcPath after.
	 */
	public static String compressImage(Context context, String srcPath, int width, int height, boolean deleteSource) {
		ImageSaveConfig config = new ImageSaveConfig();
		config.maxWidth = width;
		config.maxHeight = height;
		config.cacheDir = context.getCacheDir();
		Bitmap bitmap = new BitmapLoader().load(srcPath, config);
		if (bitmap == null) {
			return srcPath;
		}
		// The copy is named after the source file, so compressing another file with the same name
		// overwrites the earlier copy.
		File dst = new File(config.cacheDir, "compress_" + new File(srcPath).getName());
		try (FileOutputStream out = new FileOutputStream(dst)) {
			bitmap.compress(config.compressFormat, config.quality, out);
		} catch (IOException e) {
			e.printStackTrace();
			return srcPath;
		} finally {
			// The decoded bitmap is recycled whether or not the write succeeded.
			bitmap.recycle();
		}
		// The source is deleted only after a successful write, never on the early returns.
		if (deleteSource) {
			new File(srcPath).delete();
		}
		return dst.getPath();
	}

	/**
	 * The EXIF rotation of the picture (90, 180 or 270), 0 when upright, mirrored or unreadable.
	 */
	public static int readDegree(String path) {
		return OrderEvaluationActivity.readExifRotation(path);
	}

	public static Bitmap rotateBitmap(Bitmap source, int degree) {
		return OrderEvaluationActivity.rotateBitmap(source, degree);
	}
}
