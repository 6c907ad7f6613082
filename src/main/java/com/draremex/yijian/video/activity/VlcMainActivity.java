/*
 * Test screen for the LibVLC playback service. Its buttons stream a network file, queue one local
 * mp3 and set the playback rate to 1x, 1.5x or 2x, and the service's progress callbacks show time
 * and length. mHelper is started and stopped with the activity; onConnected stores the service and
 * registers this activity for callbacks, and onDisconnected clears it. Every action and callback
 * therefore checks mService for null first.
 */
package com.draremex.yijian.video.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;

import java.io.File;
import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.AndroidUtil;
import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;
import org.videolan.vlc.util.Strings;
import org.videolan.vlc.util.Util;
import org.videolan.vlc.util.VLCInstance;

public class VlcMainActivity extends AppCompatActivity implements PlaybackService.Callback, PlaybackService.Client.Callback {
    /**
     * The activity is both the helper's host and its client callback, so onConnected and
     * onDisconnected come back here.
     */
    private final PlaybackServiceActivity.Helper mHelper = new PlaybackServiceActivity.Helper(this, this);

    protected PlaybackService mService;
    private TextView timeText;
    private TextView otherText;

    private ArrayList<MediaWrapper> mItemList = new ArrayList<MediaWrapper>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlc_test);
        initData();
    }

    private void initData() {
        Button network = (Button) findViewById(R.id.id_network);
        Button local = (Button) findViewById(R.id.id_local);
        Button speed_1 = (Button) findViewById(R.id.id_speed_1);
        Button speed_1_5 = (Button) findViewById(R.id.id_speed_1_5);
        Button speed_2 = (Button) findViewById(R.id.id_speed_2);
        timeText = (TextView) findViewById(R.id.id_time);
        otherText = (TextView) findViewById(R.id.id_other);

        network.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Hands the fixed stream address to the VLC utility and does not touch mService or
                // mItemList.
                Util.openStream(v.getContext(), "http://media.example/1512/EOJYRZPR/EOJYRZPR.mp3");
            }
        });

        local.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                initMediaItem();
            }
        });

        speed_1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mService != null)
                    mService.setRate(1.0f);
            }
        });
        speed_1_5.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mService != null)
                    mService.setRate(1.5f);
            }
        });

        speed_2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mService != null)
                    mService.setRate(2.0f);
            }
        });
    }

    private void initMediaItem() {
        LibVLC mLibVLC = VLCInstance.get();

        // Always loads the same file under external storage; an empty or missing file is not
        // checked here.
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sifa/200000867/5031/";
        File file = new File(baseDir, "Sample46223.mp3");

        Uri uri = AndroidUtil.FileToUri(file);
        String mrl = uri.toString();

        // The media is parsed before it is wrapped, so the MediaWrapper is built from parsed
        // metadata; m is released right after, and only the wrapper goes into the list.
        Media m = new Media(mLibVLC, Uri.parse(mrl));
        m.parse();
        MediaWrapper mw = new MediaWrapper(m);
        m.release();
        mw.setLastModified(file.lastModified());
        // Each tap adds another wrapper, so after three taps the service gets three copies of the
        // file, still starting at index 0.
        mItemList.add(mw);

        // With no connected service the item stays in mItemList and is only loaded on a later tap.
        if (mService != null)
            mService.load(mItemList, 0);
    }


    @Override
    public void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    public void onStop() {
        // Callbacks are removed before the helper stops, so a service that is being unbound does
        // not call into a stopped activity.
        if (mService != null)
            mService.removeCallback(this);
        super.onStop();
        mHelper.onStop();
    }

    public PlaybackServiceActivity.Helper getHelper() {
        return mHelper;
    }

    @Override
    public void onConnected(PlaybackService service) {
        mService = service;
        // Registering here is what makes the service call update and updateProgress.
        mService.addCallback(this);
        setRateProgress();

        /* Update the display */
        update();
    }

    @Override
    public void onDisconnected() {
        mService = null;
    }

    private void setRateProgress() {
        // Logs the rate on a base-4 log scale shifted to 100: rate 2.0 logs 150, 0.5 logs 50, and
        // 1.0 is not logged.
        double relativeRate = mService.getRate();
        if (relativeRate != 1.0)
            Log.v("SPEED:", "" + (((Math.log(relativeRate) / Math.log(4)) + 1)) * 100.0);
    }

    @Override
    public void update() {
        if (mService != null && this != null && mService.isPlaying()) {

        }
    }

    @Override
    public void updateProgress() {
        if (mService != null) {
            // Time and length are in milliseconds, cast to int before formatting.
            int time = (int) mService.getTime();
            int length = (int) mService.getLength();
            timeText.setText(Strings.millisToString(time));
            otherText.setText(Strings.millisToString(length));
        }
    }

    @Override
    public void onMediaEvent(Media.Event event) {
    }

    @Override
    public void onMediaPlayerEvent(MediaPlayer.Event event) {
    }

    @Override
    public void end() {
    }
}
