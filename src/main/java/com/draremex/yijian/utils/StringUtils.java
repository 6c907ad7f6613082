package com.draremex.yijian.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * String and number formatting helpers: file sizes, prices with two decimals, play times and
 * download log lines.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True for a non-empty string of the digits 0 to 9 only.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * True when the string holds an emoji (a character outside the Basic Multilingual Plane or in
     * the symbol blocks U+2600 to U+27BF).
     */
    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for a string that is neither null, empty nor the text "null".
     */
    public static boolean isNotNull(String str) {
        return !isEmpty(str) && !"null".equalsIgnoreCase(str.trim());
    }

    /**
     * True for a string with at least one character that is not whitespace.
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Shows text in the TextView with the characters from start to end (exclusive) in the given
     * colour and size (dp).
     */
    public static void changeSizeColorInTv(TextView textView, String text, int color, int size, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Bytes as a readable size, e.g. 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The value rounded half up to the given number of decimals.
     */
    public static float formatDecimal(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * A price with two decimals, e.g. 99.5 gives "99.50".
     */
    public static String getFloatForTwoDim(float value) {
        return new DecimalFormat("0.00").format(value);
    }

    public static String getDoubleForTwoDim(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * A play position in ms as "mm:ss".
     */
    public static String getTimeInfo(int ms) {
        return TimeUtils.getTime1(ms);
    }

    /**
     * One line describing a download for the log.
     */
    public static String getDownloadInfoString(DownloadInfo info) {
        return info == null ? "null" : "id=" + info.id + ", name=" + info.name + ", status=" + info.status
                + ", progress=" + info.progress + "/" + info.size + ", url=" + info.url + ", path=" + info.path;
    }

    /**
     * The exception's stack trace as text.
     */
    public static String exception2String(Exception e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * The value rounded half up to the given number of decimals, e.g. round(77.777f, 1) gives 77.8.
     */
    public static float round(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * The value rounded half up to the given number of decimals, as text: formatDouble(77.77, 1)
     * gives "77.8".
     */
    public static String formatDouble(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatFloat(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // members the older course/video/cache classes call
    /**
     * A price with two decimals, as getFloatForTwoDim.
     */
    public static String formatAmount(float value) {
        return getFloatForTwoDim(value);
    }
}
