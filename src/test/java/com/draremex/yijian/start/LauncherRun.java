package com.draremex.yijian.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the stand-in server, points UrlCommon's hosts at it, starts the manifest's launcher
 * activity and follows the screens it routes to (making a first-time user's taps where a screen
 * waits for one), printing each screen's texts and saving a PNG of each under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            UrlCommon.URL_HOST = server.baseUrl();
            UrlCommon.URL_HOST_NEW = server.baseUrl();
            // hosts the code names (e.g. the protected-video host of VideoUtils) reach the stand-in
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.out.println("start: stand-in server at " + server.baseUrl());

            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
            for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
                String cls = intent.getComponent().getClassName();
                System.out.println("start: screen " + cls);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(cls);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Lets network answers come in, for up to 1 s of looper time, then shows the screen.
                waitForNextScreen(activity, 10);
                show(activity);
                // Lets the screen's delayed jumps run; a screen that waits for the user gets the
                // tap a first-time user would make.
                waitForNextScreen(activity, 40);
                if (shadowOf(activity).peekNextStartedActivity() == null && tapAsFirstTimeUser(activity)) {
                    waitForNextScreen(activity, 40);
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static void waitForNextScreen(Activity activity, int steps) throws InterruptedException {
        for (int i = 0; i < steps && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Agrees to the privacy agreement, leaves the guide pages and picks the first category and
     * direction offered; false when the screen asks for none of these.
     */
    private static boolean tapAsFirstTimeUser(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_agreement_agree) != null) {
            System.out.println("start: user agrees to the privacy agreement");
            dialog.findViewById(R.id.tv_privacy_agreement_agree).performClick();
        }
        View enter = activity.findViewById(R.id.iv_navigation_enter_button);
        if (enter != null) {
            System.out.println("start: user leaves the guide pages");
            enter.performClick();
            return true;
        }
        for (int id : new int[]{R.id.rv_select_category, R.id.rv_select_direction}) {
            ViewGroup list = activity.findViewById(id);
            if (list != null && list.getChildCount() > 0) {
                TextView name = list.getChildAt(0).findViewById(R.id.tv_select_item_name);
                System.out.println("start: user picks \"" + name.getText() + "\"");
                list.getChildAt(0).performClick();
                return true;
            }
        }
        return false;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        dumpTexts(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("start:  dialog " + dialog.getClass().getSimpleName());
            dumpTexts(dialog.getWindow().getDecorView(), "    ");
        }
        // A drawing made here doesn't advance view animations: the picture shows where they end.
        endAnimations(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("start.screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "start-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screenshot " + png.getAbsolutePath());
    }

    private static void endAnimations(View v) {
        v.clearAnimation();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) endAnimations(g.getChildAt(i));
        }
    }

    private static void dumpTexts(View v, String indent) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("start:" + indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTexts(g.getChildAt(i), indent);
        }
    }
}
