// Stand-in for Luban (top.zibin.luban, jcenter only, not served by the registry): image compression before upload.
// An image larger than ignoreBy KB is decoded at a reduced sample size (its long side brought to at most
// 1280 px), turned upright from its EXIF orientation and written as JPEG (PNG stays PNG) into the target
// directory; a smaller one is handed back as it is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    private String targetDir;
    private int ignoreBy = 100;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        sources.add(path);
        return this;
    }

    public Luban load(File file) {
        sources.add(file);
        return this;
    }

    public Luban load(Uri uri) {
        sources.add(uri);
        return this;
    }

    public <T> Luban load(List<T> list) {
        for (T item : list) sources.add(item);
        return this;
    }

    /** files up to this many KB are not compressed */
    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        compressListener = listener;
        return this;
    }

    /** compresses every loaded image on a background thread; the listener hears of each on the main thread */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        for (final Object source : new ArrayList<>(sources)) {
            EXECUTOR.execute(() -> {
                if (compressListener != null) main.post(compressListener::onStart);
                try {
                    final File result = compress(source);
                    if (compressListener != null) main.post(() -> compressListener.onSuccess(result));
                } catch (final IOException | RuntimeException e) {
                    if (compressListener != null) main.post(() -> compressListener.onError(e));
                }
            });
        }
    }

    /** compresses one image now, on the calling thread */
    public File get(String path) throws IOException {
        return compress(path);
    }

    /** compresses every loaded image now, on the calling thread */
    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (Object source : sources) results.add(compress(source));
        return results;
    }

    private File compress(Object source) throws IOException {
        File input = toFile(source);
        if (input == null || !input.exists()) throw new IOException("no such image: " + source);
        if (input.length() <= ignoreBy * 1024L) return input;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return input; // not a picture we can read
        // Real Luban derives its sample size from the aspect ratio and long side and does not
        // rescale afterwards; here the size doubles while the long side halved once more is still
        // at least 1280, then any excess is scaled down, so a 4000 px side takes sample 2 (2000,
        // since 1000 stops the loop) and is then scaled to 1280.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), opts);
        if (bitmap == null) throw new IOException("cannot decode " + input);
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        int degrees = rotation(input);
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        // Real Luban writes JPEG by default whatever the input, and PNG only when focusAlpha is
        // set; this stub instead keeps a PNG input as PNG and has no such setting.
        boolean png = "image/png".equals(bounds.outMimeType);
        File dir = !TextUtils.isEmpty(targetDir) ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, String.format(Locale.US, "%d%04d%s", System.currentTimeMillis(), (int) (Math.random() * 10000), png ? ".png" : ".jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private File toFile(Object source) throws IOException {
        if (source instanceof File) return (File) source;
        if (source instanceof String) {
            String s = (String) source;
            if (s.startsWith("content://") || s.startsWith("file://")) return toFile(Uri.parse(s));
            return new File(s);
        }
        if (source instanceof Uri) {
            Uri uri = (Uri) source;
            if ("file".equals(uri.getScheme())) return new File(uri.getPath());
            File copy = new File(context.getCacheDir(), "luban_src_" + System.nanoTime());
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(copy)) {
                if (in == null) throw new IOException("cannot open " + uri);
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
            }
            return copy;
        }
        return source == null ? null : new File(String.valueOf(source));
    }

    private static int rotation(File file) {
        try {
            int o = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
        } catch (IOException e) {
            return 0;
        }
    }
}
