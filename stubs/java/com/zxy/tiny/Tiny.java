/* Stand-in for the com.zxy.tiny library (not served by any registry): a small working replacement written for this app. */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Image compression: each source image is decoded (downsampled so its longer side is at most
 * 1920 pixels, turned upright from its EXIF orientation) and written as a JPEG (quality 76) to a
 * new file in the app cache directory (java.io.tmpdir, which Android points at the app's cache dir).
 * The work runs on a background thread; the callback runs on the main thread.
 */
public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "tiny-compress");
            t.setDaemon(true);
            return t;
        }
    });

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Starts a batch over image file paths. */
    public BatchSource source(String[] filePaths) {
        return new BatchSource(filePaths);
    }

    /** Options of bitmap decoding. */
    public static class BitmapCompressOptions {
        /** Pixel format used while decoding. */
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    /** Options of file compression. */
    public static class FileCompressOptions extends BitmapCompressOptions {
    }

    /** A batch of source paths. */
    public static final class BatchSource {
        private final String[] paths;

        BatchSource(String[] paths) {
            this.paths = paths == null ? new String[0] : paths.clone();
        }

        /** Output the batch as files. */
        public BatchFileCompressor batchAsFile() {
            return new BatchFileCompressor(paths);
        }
    }

    /** Compresses a batch of images into files. */
    public static final class BatchFileCompressor {
        private final String[] paths;
        private FileCompressOptions options = new FileCompressOptions();

        BatchFileCompressor(String[] paths) {
            this.paths = paths;
        }

        public BatchFileCompressor withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            final FileCompressOptions opts = options;
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    String[] out = new String[paths.length];
                    Throwable error = null;
                    try {
                        File dir = outputDir(paths);
                        long stamp = System.currentTimeMillis();
                        for (int i = 0; i < paths.length; i++) {
                            File target = new File(dir, "tiny_" + stamp + "_" + i + ".jpg");
                            compressFile(paths[i], target, opts);
                            out[i] = target.getAbsolutePath();
                        }
                    } catch (Throwable t) {
                        error = t;
                    }
                    final boolean ok = error == null;
                    final String[] result = ok ? out : null;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(ok, result, failure);
                            }
                        }
                    });
                }
            });
        }
    }

    static File outputDir(String[] sources) throws IOException {
        String tmp = System.getProperty("java.io.tmpdir");
        if (tmp != null && tmp.length() > 0) {
            File dir = new File(tmp, "tiny");
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return dir;
            }
        }
        for (String s : sources) {
            if (s != null) {
                File parent = new File(s).getParentFile();
                if (parent != null && parent.canWrite()) {
                    return parent;
                }
            }
        }
        throw new IOException("no writable directory for compressed images");
    }

    static void compressFile(String source, File target, FileCompressOptions opts) throws IOException {
        if (source == null) {
            throw new IOException("null source path");
        }
        File src = new File(source);
        if (!src.isFile()) {
            throw new IOException("not a file: " + source);
        }
        // Quality 76 and the 1920-pixel cap are fixed because FileCompressOptions here holds only
        // config, unlike Tiny, whose options also let the caller set quality, width, height, a
        // target size and an output file.
        int maxSide = 1920;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + source);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        decode.inPreferredConfig = opts.config != null ? opts.config : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(source, decode);
        if (bitmap == null) {
            throw new IOException("could not decode: " + source);
        }

        Matrix m = new Matrix();
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSide) {
            float scale = (float) maxSide / longer;
            m.postScale(scale, scale);
        }
        int rotation = exifRotation(source);
        if (rotation != 0) {
            m.postRotate(rotation);
        }
        if (!m.isIdentity()) {
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 76, bytes);
        bitmap.recycle();

        OutputStream os = new FileOutputStream(target);
        try {
            bytes.writeTo(os);
        } finally {
            os.close();
        }
    }

    private static int exifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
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
