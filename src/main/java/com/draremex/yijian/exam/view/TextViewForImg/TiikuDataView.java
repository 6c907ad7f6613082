/*
 * Shows HTML question text with inline images in a TextView, choosing an image loader by the
 * selected source before parsing. The setters take effect only on the next setText or reloadData,
 * which re-parses the last raw string. The HTML is first patched for full-width quotes and dots
 * and for missing quotes around png sources. It is then handed to Html.fromHtml with the loader
 * and, when images are clickable, a tag handler.
 */
package com.draremex.yijian.exam.view.TextViewForImg;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draremex.yijian.R;

public class TiikuDataView extends TextView {
    protected static final String TAG = "TiikuDataView";

    public enum IMAGE_SOURCE {
        SDCARD, ASSERT, HTTP, RES
    }
    private IMAGE_SOURCE source = IMAGE_SOURCE.HTTP;
    private int maxImageWidth = 100;
    private String content = null;
    private Spanned spanned;
    private boolean img = false;
    private boolean isNotChange = false;//解析后内容是否需要版面整齐
    private String path;

    public TiikuDataView(Context context) {
        this(context, null);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TiikuDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        // Index 0 of the TextImageView styleable is read as a path and passed only to the HTTP
        // loader.
        path = typedArray.getString(0);
        typedArray.recycle();
    }

    public void setImageSource(IMAGE_SOURCE source) {
        this.source = source;
    }

    public void setImageClickable(boolean img) {
        this.img = img;
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    public void setIsNotChange(boolean isNotChange) {
        this.isNotChange = isNotChange;
    }

    public void reloadData() {
        if (content != null && !content.equals("")) {
            setText(content);
        }
    }

    public void setText(String content) {
        // The raw input is kept before patching, so reloadData repeats the same normalisation with
        // the current settings.
        this.content = content;
        if (content != null) {
            // For example src=“a.png” becomes src="a.png", and src=i1.png/ becomes src="i1.png"/.
            content = content.replaceAll("png”", "png\"").replaceAll("src=“", "src=\"").replaceAll("src=i", "src=\"i").replace("．png", ".png").replace(".png/", ".png\"/");

            if (isNotChange) {
                content = content.replace("<img", "\n<img");
            }

            BaseImageGetter imgGetter = null;
            switch (source) {
                case SDCARD:
                    imgGetter = new ImageGetterFromSDCard(getContext());
                    break;

                case HTTP:
                    imgGetter = new ImageGetterFromHTTP(getContext(), this,path);
                    break;
                case ASSERT:
                    // Asset images are looked up under images/, so src="image1.png" becomes
                    // src="images/image1.png".
                    content = content.replace("src=\"image", "src=\"images/image");
                    imgGetter = new ImageGetterFromAssets(getContext());
                    break;

                case RES:
                    imgGetter = new ImageGetterFromRes(getContext(), this);
                    break;

                default:
                    break;
            }
            imgGetter.setMaxImageWidth(maxImageWidth);
            imgGetter.setIsNotChange(isNotChange);

            try {
                if (img) {
                    spanned = Html.fromHtml(content, imgGetter, new MyTagHandler(getContext()));
                } else {
                    spanned = Html.fromHtml(content, imgGetter, null);
                }
                // Spanned is not a String, so this calls TextView's CharSequence setText rather
                // than recursing into this method.
                setText(spanned);
            } catch (Throwable e) {
                // Any parse or loader failure is printed, and the text shown before stays on
                // screen.
                e.printStackTrace();
            }
        }
    }


}
