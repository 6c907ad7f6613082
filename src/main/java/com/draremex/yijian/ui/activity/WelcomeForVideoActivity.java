/*
 * Plays a welcome video from the app's private files directory in fullscreen, then sends the user
 * onward when playback ends or the skip image is tapped. initData resolves the video file and
 * starts playback. The completion listener and onClick both lead into toHomeActivity, which may
 * adjust the stored login state before getShenFen picks the next screen. Each route starts one
 * activity and finishes this one, so the welcome screen does not stay on the back stack.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.base.BaseNoStatusActivity;
import com.draremex.yijian.widget.CustomerVideoView;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;

public class WelcomeForVideoActivity extends BaseNoStatusActivity implements View.OnClickListener{
    public static final String VIDEO_NAME = "xx.mp4";
    @BindView(R.id.videoView) CustomerVideoView videoview;
    @BindView(R.id.iv_skip) ImageView ivSkip;
    private SpUtil spUtil ;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome_video;
    }

    @Override
    protected void obtainParam(Intent paramIntent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        ivSkip.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        File videoFile = getFileStreamPath(VIDEO_NAME);
        // When the file is absent, copyVideoFile checks again and throws a RuntimeException if it
        // is still missing, so playback never starts on a path that does not exist.
        if (!videoFile.exists()) {
            videoFile = copyVideoFile();
        }
        playVideo(videoFile);
    }

    @Override
    protected void initView() {

    }

    private void playVideo(File videoFile) {
        videoview.setVideoPath(videoFile.getPath());
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Looping is off, so the completion listener fires once at the end of the video
                // and triggers navigation.
                mp.setLooping(false);
                mp.start();
            }
        });

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                toHomeActivity();
            }
        });
    }

    private void toHomeActivity() {
        // User types 1, 2 and 4 keep their stored login state. Any other type, for example 0, has
        // its login state set to 3 first, and then the same identity routing runs.
        if(spUtil.getUserType()==1||spUtil.getUserType()==4||spUtil.getUserType()==2){
            getShenFen();
        }else{
            SpUtil.getInstance(this).setLoginState(3);
            getShenFen();
        }
    }

    // 返回应用文件目录中的视频文件，不存在时抛出异常
    private File copyVideoFile() {
        File videoFile = getFileStreamPath(VIDEO_NAME);
        if (!videoFile.exists()) {
            throw new RuntimeException("video file has problem, are you sure you have welcome_video.mp4 in res/raw folder?");
        }
        return videoFile;
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.iv_skip:
                // Playback is paused before routing, so the video stops while the next activity
                // starts.
                videoview.pause();
                toHomeActivity();
                break;
        }
    }

    /**
     * 身份判断
     */
    private void getShenFen() {
        // There are three outcomes. A known uid (not -1) whose saved login data has a non-empty
        // mobile goes to MineBoundActivity. Otherwise, an empty subject list for the uid goes home
        // if there are selected items and to SelectItemActivity if there are none, and a non-empty
        // subject list goes straight home. Example: uid -1 skips the first test and looks up
        // subjects under the key "-1".
        if(spUtil.getUid()!=-1&&!StringUtils.isEmpty(spUtil.getLoginData(String.valueOf(spUtil.getUid())).mobile)) {
            toMineBoundActivity();
        }else{
            if (spUtil.getSubjectIdForUid(String.valueOf(spUtil.getUid())).size() == 0) {
                if (spUtil.getSelectedItems().size()>0) {
                    toHome();
                } else {
                    toSelectItemActivity();
                }
            } else {
                toHome();

            }
        }
    }


    private void toHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
    private void toSelectItemActivity() {
        Intent intent = new Intent(this, SelectItemActivity.class);
        intent.putExtra("tag","register");
        startActivity(intent);
        finish();
    }
    private void toMineBoundActivity() {
        Intent i = new Intent(this, MineBoundActivity.class);
        i.putExtra("bound","go_bound");
        i.putExtra("tag","to_login");
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session calls are paired, onResume here and onPause below. ZhugeSDK is
        // initialised again on every resume with the application context.
        MobclickAgent.onResume(this);
        //统计SDK
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
