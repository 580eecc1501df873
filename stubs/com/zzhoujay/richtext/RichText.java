// Stand-in for RichText (com.zzhoujay.richtext) RichText, written for this project from its callers.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders HTML into a TextView with android.text.Html. Each &lt;img&gt; gets an ImageHolder
 * (size from its width/height attributes, if any) and is loaded in the background (http(s) with
 * a file cache under initCacheDir, file paths, data: URIs); the ImageFixCallback sees each step
 * on the main thread and the errorImage drawable stands in for a failed image. When clickable,
 * a tap on an image calls the OnImageClickListener with all image URLs of the text.
 */
public class RichText {
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);
    private static final Pattern WIDTH = Pattern.compile("\\bwidth\\s*=\\s*[\"']?(\\d+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern HEIGHT = Pattern.compile("\\bheight\\s*=\\s*[\"']?(\\d+)", Pattern.CASE_INSENSITIVE);

    private static File cacheDir;
    private static final WeakHashMap<TextView, RichText> byTextView = new WeakHashMap<>();
    private static ExecutorService singleExecutor;
    private static ExecutorService multiExecutor;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RichTextConfig config;
    private final TextView textView;
    private final Object tag;
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private final ArrayList<ImageHolder> holders = new ArrayList<>();
    private final ArrayList<int[]> htmlSizes = new ArrayList<>();
    private volatile boolean cancelled;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
        this.tag = textView.getContext();
    }

    // ------------------------------------------------------------------ static entry points

    /** Sets the folder where downloaded images are kept (under the app's cache dir). */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    /** Rich text from HTML. */
    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Stops the image loading of the texts shown in the given context (activity). */
    public static void clear(Object tag) {
        synchronized (byTextView) {
            Iterator<RichText> it = byTextView.values().iterator();
            while (it.hasNext()) {
                RichText r = it.next();
                if (r != null && r.tag == tag) {
                    r.cancelled = true;
                    it.remove();
                }
            }
        }
    }

    /** Stops all image loading and frees the loaders. */
    public static void recycle() {
        synchronized (byTextView) {
            for (RichText r : byTextView.values()) {
                if (r != null) {
                    r.cancelled = true;
                }
            }
            byTextView.clear();
            if (singleExecutor != null) {
                singleExecutor.shutdownNow();
                singleExecutor = null;
            }
            if (multiExecutor != null) {
                multiExecutor.shutdownNow();
                multiExecutor = null;
            }
        }
    }

    private static ExecutorService executor(boolean single) {
        synchronized (byTextView) {
            if (single) {
                if (singleExecutor == null) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }
                return singleExecutor;
            }
            if (multiExecutor == null) {
                multiExecutor = Executors.newFixedThreadPool(3);
            }
            return multiExecutor;
        }
    }

    // ------------------------------------------------------------------ rendering

    void render() {
        synchronized (byTextView) {
            RichText old = byTextView.put(textView, this);
            if (old != null) {
                old.cancelled = true;
            }
        }
        String source = config.source == null ? "" : config.source;
        Matcher m = IMG_TAG.matcher(source);
        while (m.find()) {
            String tagText = m.group();
            Matcher s = SRC.matcher(tagText);
            String src = "";
            if (s.find()) {
                src = s.group(1) != null ? s.group(1) : s.group(2) != null ? s.group(2) : s.group(3);
            }
            int w = -1;
            int h = -1;
            Matcher mw = WIDTH.matcher(tagText);
            if (mw.find()) {
                w = Integer.parseInt(mw.group(1));
            }
            Matcher mh = HEIGHT.matcher(tagText);
            if (mh.find()) {
                h = Integer.parseInt(mh.group(1));
            }
            imageUrls.add(src);
            ImageHolder holder = new ImageHolder(src, imageUrls.size() - 1);
            holder.setSize(w, h);
            holders.add(holder);
            htmlSizes.add(new int[]{w, h});
        }

        final ArrayList<UrlDrawable> drawables = new ArrayList<>();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                int index = drawables.size();
                ImageHolder holder;
                if (index < holders.size()) {
                    holder = holders.get(index);
                } else {
                    imageUrls.add(src);
                    holder = new ImageHolder(src, imageUrls.size() - 1);
                    holders.add(holder);
                    htmlSizes.add(new int[]{-1, -1});
                }
                UrlDrawable d = new UrlDrawable(holder.getPosition());
                if (holder.getWidth() > 0 && holder.getHeight() > 0) {
                    d.setBounds(0, 0, holder.getWidth(), holder.getHeight());
                }
                drawables.add(d);
                return d;
            }
        };
        @SuppressWarnings("deprecation")
        Spanned spanned = Html.fromHtml(source, getter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (config.isClickable()) {
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                Drawable d = span.getDrawable();
                if (!(d instanceof UrlDrawable)) {
                    continue;
                }
                final int position = ((UrlDrawable) d).position;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (config.onImageClickListener != null) {
                            config.onImageClickListener.imageClicked(imageUrls, position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);

        for (int i = 0; i < drawables.size(); i++) {
            startLoad(holders.get(i), drawables.get(i), htmlSizes.get(i));
        }
    }

    private void startLoad(final ImageHolder holder, final UrlDrawable drawable, final int[] htmlSize) {
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onInit(holder);
            config.imageFixCallback.onLoading(holder);
        }
        try {
            executor(config.singleLoad).execute(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        return;
                    }
                    try {
                        final byte[] bytes = load(holder.getSource());
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                onLoaded(holder, drawable, htmlSize, bytes);
                            }
                        });
                    } catch (final Exception e) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                onFailed(holder, drawable, e);
                            }
                        });
                    }
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // recycled meanwhile
        }
    }

    private void onLoaded(ImageHolder holder, UrlDrawable drawable, int[] htmlSize, byte[] bytes) {
        if (cancelled) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            onFailed(holder, drawable, new IOException("not an image: " + holder.getSource()));
            return;
        }
        ImageHolder.SizeHolder sizeHolder = new ImageHolder.SizeHolder(bounds.outWidth, bounds.outHeight);
        // onSizeReady is called for every image in this stub, whatever resetSize is. In the
        // library, the tag's size is kept without this callback while resetSize is false.
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onSizeReady(holder, bounds.outWidth, bounds.outHeight, sizeHolder);
        }
        int targetW = sizeHolder.getWidth() > 0 ? sizeHolder.getWidth() : bounds.outWidth;
        int targetH = sizeHolder.getHeight() > 0 ? sizeHolder.getHeight() : bounds.outHeight;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= targetW && bounds.outHeight / (sample * 2) >= targetH) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        if (bitmap == null) {
            onFailed(holder, drawable, new IOException("cannot decode: " + holder.getSource()));
            return;
        }
        int[] size = fit(targetW, targetH);
        // Here the width and height from the img tag are used only when resetSize is true. In the
        // library, resetSize true ignores the tag's size, and false (the default) keeps it.
        if (config.resetSize && htmlSize[0] > 0 && htmlSize[1] > 0) {
            size = fit(htmlSize[0], htmlSize[1]);
        }
        holder.setSize(size[0], size[1]);
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onImageReady(holder, size[0], size[1]);
        }
        if (holder.getWidth() > 0 && holder.getHeight() > 0) {
            size = new int[]{holder.getWidth(), holder.getHeight()};
        }
        BitmapDrawable bd = new BitmapDrawable(textView.getResources(), bitmap);
        drawable.setDrawable(bd, size[0], size[1]);
        refreshText();
    }

    private void onFailed(ImageHolder holder, UrlDrawable drawable, Exception e) {
        if (cancelled) {
            return;
        }
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onFailure(holder, e);
        }
        Drawable error = config.errorImage == null ? null : config.errorImage.getDrawable(holder, config, textView);
        if (error != null) {
            int w = holder.getWidth() > 0 ? holder.getWidth() : error.getIntrinsicWidth();
            int h = holder.getHeight() > 0 ? holder.getHeight() : error.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                w = h = (int) (48 * textView.getResources().getDisplayMetrics().density);
            }
            int[] size = fit(w, h);
            drawable.setDrawable(error, size[0], size[1]);
            refreshText();
        }
    }

    /** Scales (w, h) down to the text width when autoFix / fit_center ask for it. */
    private int[] fit(int w, int h) {
        int avail = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if ((config.autoFix || config.scaleType == ImageHolder.ScaleType.fit_center) && avail > 0 && w > avail) {
            h = (int) ((long) h * avail / w);
            w = avail;
        }
        return new int[]{w, h};
    }

    private void refreshText() {
        CharSequence t = textView.getText();
        textView.setText(t);
    }

    // ------------------------------------------------------------------ loading

    private static byte[] load(String src) throws IOException {
        if (src == null || src.isEmpty()) {
            throw new IOException("empty image source");
        }
        String lower = src.toLowerCase();
        if (lower.startsWith("data:")) {
            int comma = src.indexOf(',');
            if (comma < 0 || !lower.substring(0, comma).contains("base64")) {
                throw new IOException("unsupported data uri");
            }
            return Base64.decode(src.substring(comma + 1), Base64.DEFAULT);
        }
        if (lower.startsWith("http://") || lower.startsWith("https://") || src.startsWith("//")) {
            String url = src.startsWith("//") ? "http:" + src : src;
            File cached = cacheDir == null ? null : new File(cacheDir, md5(url));
            if (cached != null && cached.isFile() && cached.length() > 0) {
                return readFile(cached);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try {
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                }
                byte[] bytes = readAll(conn.getInputStream());
                if (cached != null) {
                    FileOutputStream out = new FileOutputStream(cached);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                }
                return bytes;
            } finally {
                conn.disconnect();
            }
        }
        String path = lower.startsWith("file://") ? src.substring(7) : src;
        File f = new File(path);
        if (!f.isFile()) {
            throw new IOException("no such image: " + src);
        }
        return readFile(f);
    }

    private static byte[] readFile(File f) throws IOException {
        return readAll(new FileInputStream(f));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    /** Drawable of an image span whose content arrives later. */
    private static final class UrlDrawable extends Drawable {
        final int position;
        private Drawable drawable;

        UrlDrawable(int position) {
            this.position = position;
        }

        void setDrawable(Drawable d, int width, int height) {
            drawable = d;
            d.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
