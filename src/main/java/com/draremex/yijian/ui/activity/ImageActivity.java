/*
 * Shows one image full screen with pinch zoom, loaded by Glide from the "url" intent extra and
 * made zoomable by a PhotoViewAttacher on the same ImageView. The matrix listener stores the
 * displayed image's left edge in a static field, and the tap listener reads it. A tap on a zoomed
 * image whose left edge runs past the view resets the scale; any other tap closes the screen. Taps
 * on the surrounding frame, and the back key, also close it.
 */
package com.draremex.yijian.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends Activity {
    private PhotoViewAttacher mAttacher;
    private ImageView mImageView;
    private TextView mCurrMatrixTv;
    private FrameLayout frameLayout;
    /**
     * Written by MatrixChangeListener on each matrix change and read by PhotoTapListener. Because
     * it is static, every instance of this activity shares it, and it keeps its last value after
     * the screen closes.
     */
    private static float left;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        AnalyzeUtils.trackEvent("题目中图片点击-图片点击次数","图片点击次数","按钮点击");
        mImageView= (ImageView) findViewById(R.id.iv_photo);
        frameLayout= (FrameLayout) findViewById(R.id.fl_layout);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActivity.this.finish();
            }
        });
        Intent intent=getIntent();
        String url=intent.getStringExtra("url");
        Glide.with(this).load(url).into(mImageView);
        mAttacher = new PhotoViewAttacher(mImageView);
        // 设置监听，为了获取实时的Matrix
        mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
        /**
         * 这里跟随了上面，也设置了点击
         */
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Back finishes the activity but leaves result false. Every other key falls through to the
        // default handling and returns its result.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            //When the back button is pressed, close this page
            finish();
            // Passing 0, 0 removes the exit animation, as the tap-to-close path also does.
            overridePendingTransition(0, 0);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View arg0, float arg1, float arg2) {
            // A negative left means the image is scaled so its left edge lies outside the view.
            // For example, left = -120 resets the scale to 1.0, while left = 0 on an unzoomed
            // image closes the activity.
            if (left<0){
                mAttacher.setScale(1.0f);
            }else {
                finish();
                overridePendingTransition(0,0);
            }
        }
    }

    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {
            left=rect.left;
        }
    }
        @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
         ZhugeSDK.getInstance().a(getApplicationContext());

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
