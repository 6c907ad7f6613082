/*
 * Full-screen viewer that loads the image at the Intent's url extra with Glide and lets
 * PhotoViewAttacher handle pinch zoom and panning. The matrix listener records the left edge of
 * the displayed image in a static field, and the tap listener reads it to choose between resetting
 * the zoom and closing. Taps on the surrounding frame and the back key also close the viewer, and
 * the back key does so without an exit animation.
 */
package com.draremex.yijian.exam.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.umeng.analytics.MobclickAgent;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends AppCompatActivity {

    private PhotoViewAttacher mAttacher;

    private ImageView mImageView;

    private TextView mCurrMatrixTv;

    /**
     * Left edge of the image rect as last reported by the attacher. Below 0 means the image now
     * extends past the view's left side. For example, a 1080 px wide view whose fitted image is
     * zoomed to 2x and centred gives 1080 − 2160 = −1080, halved to a left edge of −540. The field
     * is static, so all instances of this activity share it.
     */
    private static float left;

    private FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image);

        mImageView = (ImageView) findViewById(R.id.iv_photo);
        frameLayout= (FrameLayout)findViewById(R.id.fl_layout);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        String url=getIntent().getStringExtra("url");

        Glide.with(this)
                .load(url)
                .into(mImageView);
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());

        mAttacher.setOnPhotoTapListener(new PhotoTapListener());
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        boolean processed = false;
        switch (key) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // Passing 0, 0 disables the exit transition animation.
                overridePendingTransition(0, 0);
                break;
            default:
                // Every key other than back is left to the default handling.
                processed = super.onKeyDown(key, event);
                break;
        }
        return processed;
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            // a zoomed image is reset first, otherwise the tap closes the viewer
            if(left<0){
                mAttacher.setScale(1f);
            }else{
                finish();
                overridePendingTransition(0, 0);
            }



        }
    }

    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {
        @Override
        public void onMatrixChanged(RectF rect) {
            // Runs on every zoom or pan, so left holds the latest displayed position when a tap
            // arrives. Only the horizontal edge is kept.
            left=rect.left;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
