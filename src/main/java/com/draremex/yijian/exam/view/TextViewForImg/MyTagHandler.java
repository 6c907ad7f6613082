package com.draremex.yijian.exam.view.TextViewForImg;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.draremex.yijian.exam.activity.ImageActivity;
import com.draremex.yijian.exam.view.TextViewForImg.span.MSpan;

import org.xml.sax.XMLReader;

/**
 * Makes the images of a TiikuDataView clickable (setImageClickable): at the end of an img tag the
 * image's span gets a click span that opens the picture in ImageActivity.
 */
public class MyTagHandler implements Html.TagHandler {

    private Context context;

    public MyTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening || !"img".equalsIgnoreCase(tag) || output.length() == 0) {
            return;
        }
        int end = output.length();
        ImageSpan[] images = output.getSpans(end - 1, end, ImageSpan.class);
        if (images.length == 0) {
            return;
        }
        final String url = images[0].getSource();
        output.setSpan(new MSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }, end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
