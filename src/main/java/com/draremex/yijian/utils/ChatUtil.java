/*
 * Turns bracketed emotion text in chat messages into inline 50 by 50 images. Each instance builds,
 * once, a map from each emotion's string resource text to its drawable. replaceEmotionsWithImages
 * finds every 【…】 run with a lazy regex and covers each known one with an ImageSpan. getInstance
 * keeps the first Context it is given for the lifetime of the shared instance.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.draremex.yijian.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtil {

    private static ChatUtil instance;
    private final Context context;
    /**
     * Keys are the full matched text, including the 【】 brackets, so each string resource must
     * contain them to ever match; 36 entries are added.
     */
    HashMap<String, Integer> textToIcon = new HashMap<>(18);

    public ChatUtil(Context context) {
        this.context = context;
        initEmotionMap();
    }

    private void initEmotionMap() {
        // Keys come from the Context's string resources, so they follow its current locale; two
        // resources with the same text would leave only the later drawable.
        textToIcon.put(getStringRes(R.string.brow_nh_cn_text), R.drawable.brow_nh);
        textToIcon.put(getStringRes(R.string.brow_zj_cn_text), R.drawable.brow_zj);
        textToIcon.put(getStringRes(R.string.brow_gx_cn_text), R.drawable.brow_gx);
        textToIcon.put(getStringRes(R.string.brow_sx_cn_text), R.drawable.brow_sx);
        textToIcon.put(getStringRes(R.string.brow_tkl_cn_text), R.drawable.brow_tkl);
        textToIcon.put(getStringRes(R.string.brow_tml_cn_text), R.drawable.brow_tml);

        textToIcon.put(getStringRes(R.string.brow_zt_cn_text), R.drawable.brow_zt);
        textToIcon.put(getStringRes(R.string.brow_fd_cn_text), R.drawable.brow_fd);
        textToIcon.put(getStringRes(R.string.brow_gz_cn_text), R.drawable.brow_gz);
        textToIcon.put(getStringRes(R.string.brow_fn_cn_text), R.drawable.brow_fn);
        textToIcon.put(getStringRes(R.string.brow_zdsk_cn_text), R.drawable.brow_zdsk);
        textToIcon.put(getStringRes(R.string.brow_wl_cn_text), R.drawable.brow_wl);

        textToIcon.put(getStringRes(R.string.brow_lh_cn_text), R.drawable.brow_lh);
        textToIcon.put(getStringRes(R.string.brow_bs_cn_text), R.drawable.brow_bs);
        textToIcon.put(getStringRes(R.string.brow_yw_cn_text), R.drawable.brow_yw);
        textToIcon.put(getStringRes(R.string.brow_dx_cn_text), R.drawable.brow_dx);
        textToIcon.put(getStringRes(R.string.brow_xh_cn_text), R.drawable.brow_xh);
        textToIcon.put(getStringRes(R.string.brow_lw_cn_text), R.drawable.brow_lw);

        textToIcon.put(getStringRes(R.string.emotion_bz_cn_text), R.drawable.emotion_bz);
        textToIcon.put(getStringRes(R.string.emotion_fd_cn_text), R.drawable.emotion_fd);
        textToIcon.put(getStringRes(R.string.emotion_gg_cn_text), R.drawable.emotion_gg);
        textToIcon.put(getStringRes(R.string.emotion_gz_cn_text), R.drawable.emotion_gz);
        textToIcon.put(getStringRes(R.string.emotion_hx_cn_text), R.drawable.emotion_hx);
        textToIcon.put(getStringRes(R.string.emotion_jk_cn_text), R.drawable.emotion_jk);

        textToIcon.put(getStringRes(R.string.emotion_jy_cn_text), R.drawable.emotion_jy);
        textToIcon.put(getStringRes(R.string.emotion_kb_cn_text), R.drawable.emotion_kb);
        textToIcon.put(getStringRes(R.string.emotion_kl_cn_text), R.drawable.emotion_kl);
        textToIcon.put(getStringRes(R.string.emotion_ll_cn_text), R.drawable.emotion_ll);
        textToIcon.put(getStringRes(R.string.emotion_qd_cn_text), R.drawable.emotion_qd);
        textToIcon.put(getStringRes(R.string.emotion_qh_cn_text), R.drawable.emotion_qh);

        textToIcon.put(getStringRes(R.string.emotion_qq_cn_text), R.drawable.emotion_qq);
        textToIcon.put(getStringRes(R.string.emotion_rb_cn_text), R.drawable.emotion_rb);
        textToIcon.put(getStringRes(R.string.emotion_se_cn_text), R.drawable.emotion_se);
        textToIcon.put(getStringRes(R.string.emotion_tx_cn_text), R.drawable.emotion_tx);
        textToIcon.put(getStringRes(R.string.emotion_xu_cn_text), R.drawable.emotion_xu);
        textToIcon.put(getStringRes(R.string.emotion_yun_cn_text), R.drawable.emotion_yun);
    }

    public static ChatUtil getInstance(Context context) {
        // Only the first Context is kept; later calls reuse the instance even when given a
        // different Context.
        if (instance == null) {
            instance = new ChatUtil(context);
        }
        return instance;
    }

    /**
     * Prints each bracketed run in a sample message; the lazy .*? stops at the first 】, so it
     * prints 【鼓啊啊啊掌】 and then 【伤心】 rather than one run spanning both.
     */
    public static void main(final String[] args) {
        final Pattern p = Pattern.compile("【.*?】");
        final Matcher m = p
                .matcher("老师，给我们桥梁的视频吧【鼓啊啊啊掌】梁的视频【伤心】梁的视频");
        while (m.find()) {
            System.out.println(m.group());
        }
    }

    public CharSequence replaceEmotionsWithImages(String content) {

        final SpannableStringBuilder chars = new SpannableStringBuilder(content);

        // '.' does not match line breaks, so a bracket pair split across lines is left alone.
        final Pattern p = Pattern.compile("【.*?】");
        final Matcher m = p.matcher(content);

        while (m.find()) {
            System.out.println(m.group());
            Integer iconId = textToIcon.get(m.group());
            // bracketed text that is not a known emotion stays as plain text
            if (iconId == null) {
                continue;
            }
            // The drawable is fetched per match, so each occurrence gets its own ImageSpan.
            Drawable drawable = context.getResources().getDrawable(iconId);
            // The bounds are a fixed 50 by 50 pixels, independent of text size or screen density.
            drawable.setBounds(0, 0, 50, 50);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The span covers the whole bracketed text, so the characters stay in the returned
            // text but show as the image; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out
            // of the span.
            chars.setSpan(imageSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return chars;

    }

    private String getStringRes(int id) {
        return context.getString(id);
    }
}
