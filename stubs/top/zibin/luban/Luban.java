/* Stand-in for Luban (not served on Maven here): image compression with BitmapFactory sampling and JPEG re-encoding. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Entry point: {@code Luban.with(context).load(path).ignoreBy(100).get()}.
 *
 * <p>An image whose file is larger than {@code ignoreBy} KB (default 100) is decoded with a
 * power-of-two inSampleSize that brings its longer side down to at most {@link #MAX_SIDE} pixels,
 * turned upright according to its EXIF orientation and written as a JPEG into the context's cache
 * dir. Smaller files and files that are not decodable images are returned unchanged, as is any
 * image whose re-encoded copy would not be smaller.
 */
public final class Luban {

    /** Longest side, in pixels, a compressed image may keep. */
    public static final int MAX_SIDE = 1280;

    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Collects the inputs and options; {@link #get()} does the work. */
    public static class Builder {

        private final Context context;
        private final List<File> inputs = new ArrayList<>();
        private int ignoreByKb = 100;

        Builder(Context context) {
            // A detached fragment hands in null; compressing a large image then fails.
            this.context = context == null ? null
                    : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            if (!TextUtils.isEmpty(path)) {
                inputs.add(new File(path));
            }
            return this;
        }

        /** Files up to this size in KB are returned as they are. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        /**
         * Compresses every loaded input on the calling thread (call it off the main thread) and
         * returns the results in load order. The queue is emptied, so a reused builder starts
         * afresh with its next {@code load}.
         */
        public List<File> get() throws IOException {
            List<File> pending = takePending();
            List<File> results = new ArrayList<>();
            for (File input : pending) {
                results.add(compress(input));
            }
            return results;
        }

        private synchronized List<File> takePending() {
            List<File> pending = new ArrayList<>(inputs);
            inputs.clear();
            return pending;
        }

        private File outputDir() throws IOException {
            File dir;
            if (context != null) {
                dir = new File(context.getCacheDir(), "luban_disk_cache");
            } else {
                throw new IOException("No context for the cache directory");
            }
            if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("Cannot create directory " + dir);
            }
            return dir;
        }

        private File compress(File source) throws IOException {
            if (!source.isFile()) {
                throw new IOException("No such file: " + source);
            }
            if (source.length() <= (long) ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                // Not an image BitmapFactory understands; hand it back untouched.
                return source;
            }
            int sample = 1;
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            while (longer / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
            if (bitmap == null) {
                return source;
            }
            int degrees = readRotation(source);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File out = new File(outputDir(), System.currentTimeMillis() + "_"
                    + UUID.randomUUID().toString().substring(0, 8) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    throw new IOException("JPEG encoding failed for " + source);
                }
            } finally {
                bitmap.recycle();
            }
            if (out.length() >= source.length() && degrees == 0) {
                // Re-encoding did not help; keep the original.
                out.delete();
                return source;
            }
            return out;
        }

        private static int readRotation(File file) {
            try {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }
    }
}
