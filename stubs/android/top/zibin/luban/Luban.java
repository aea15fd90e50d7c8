/*
 * Stand-in for the Luban image compressor (top.zibin.luban), which no registry here serves. Each loaded
 * image larger than ignoreBy KB that the filter accepts is decoded (scaled down to at most 1280 px on its
 * longer side) and written as a JPEG into the target dir; others are handed on as they are. The work runs
 * on a background thread, the listener is called on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;

    /**
     * The context is ignored: without a target dir this writes beside the source image, where the
     * library writes into the app's cache.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreBy = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final String path : paths) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                });
                // One thread per image, all running at once, where the library compresses them one
                // after another.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File file = compress(path);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(file);
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) {
                return source;
            }
            // No EXIF rotation is applied, though the library turns JPEGs upright, and the 1280 px
            // cap replaces the library's own size rule.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(targetDir != null ? targetDir : source.getParent());
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceFirst("\\.\\w+$", "") + ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}
