package com.draremex.yijian.exam.view.TextViewForImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Images loaded over HTTP. Each image first shows a "loading" box (TextDrawable); Glide loads the
 * picture in the background and the text is laid out again once it has arrived. A relative
 * source is resolved against path (the view's TextImageView attribute) when one is set.
 */
public class ImageGetterFromHTTP extends BaseImageGetter {

    private TextView textView;
    private String path;

    public ImageGetterFromHTTP(Context context, TextView textView, String path) {
        super(context);
        this.textView = textView;
        this.path = path;
    }

    @Override
    public Drawable getDrawable(String source) {
        final HolderDrawable holder = new HolderDrawable(new TextDrawable((int) textView.getTextSize(), "..."));
        String url = source;
        if (path != null && url != null && !url.startsWith("http")) {
            url = path + url;
        }
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                holder.setDrawable(fitBounds(new BitmapDrawable(context.getResources(), bitmap)));
                // lays the text out again with the image's size
                textView.setText(textView.getText());
            }
        });
        return holder;
    }

    /**
     * The drawable Html gets for an image: it draws the loading box until the picture replaces it.
     */
    private static class HolderDrawable extends Drawable {
        private Drawable drawable;

        HolderDrawable(Drawable placeholder) {
            setDrawable(placeholder);
        }

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, 100, 50);
            }
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            drawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
