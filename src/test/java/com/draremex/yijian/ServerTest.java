package com.draremex.yijian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.server.StandInServer;
import com.draremex.yijian.utils.SpUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests: a stand-in server on a free local port with UrlCommon's hosts pointed at
 * it, and a way to let the main looper run while the app's I/O threads work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    /**
     * The app keeps repositories, data sources, DAOs and its services' managers and database
     * controllers in static singletons (and a helper its last click time), and the default event
     * bus its subscribers, which would carry the previous test's application, database, screens
     * and clock into the next test: they are dropped here.
     */
    @Before
    public void dropSingletons() throws Exception {
        Path root = new File(System.getProperty("app.classes.dir", "target/classes")).toPath();
        try (Stream<Path> files = Files.walk(root.resolve("com/draremex/yijian"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!SINGLETON_HOLDER.matcher(name).matches()) {
                    continue;
                }
                Class<?> type = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false, ServerTest.class.getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.getType() == long.class) {
                        field.setLong(null, 0L);
                    } else if (field.getType().getName().startsWith("com.draremex.yijian.")) {
                        field.set(null, null);
                    }
                }
            }
        }
        // the default event bus would keep the previous tests' screens as subscribers
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * ButterKnife ignores clicks until a click's re-enabling task has run on the main looper; a
     * test that ends before that would leave every later click ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static final Pattern SINGLETON_HOLDER = Pattern.compile(".*(Repository|DataSource|Store|Manager|Helper|Util|Dao|Service|Controller)\\.class");

    @Before
    public void startServer() {
        server = StandInServer.start();
        UrlCommon.URL_HOST = server.baseUrl();
        UrlCommon.URL_HOST_NEW = server.baseUrl();
        // hosts the code names (e.g. the protected-video host of VideoUtils) reach the stand-in
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The exam choice the onboarding stores for category 9, direction 601 (with its subjects), and
     * an environment outside 0..4, which the login screen leaves as it is: it keeps the stand-in.
     */
    protected static void chooseDirection601() {
        GetDirectionsResponse directions = ApiService.createNewApiService3().getDirectionsByCategoryId(9).toBlocking().single();
        SpUtil sp = SpUtil.getInstance();
        for (GetDirectionsResponse.DataBean direction : directions.data) {
            if (direction.directionId == 601) {
                sp.setCategoryId(9);
                sp.setDirectionId(601);
                sp.saveDirectionTree(direction.subjectList);
            }
        }
        sp.putInt("ENVIRONMENT_URL_COUNT", 99);
    }

    /**
     * Taps the view as a user does a second after the last tap (the app's double-tap guards
     * compare wall-clock times), after the main looper has run (ButterKnife takes a tap only then).
     */
    protected static void tapSlowly(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The screen that `from` started next, created. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The seeded user (13800000000 / 123456) logs in on the login screen given and the password screen it opens. */
    protected static void logInOn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_login_input_phone_number)).setText("13800000000");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        tapSlowly(login.findViewById(R.id.iv_login));
        LoginByPasswordActivity password = next(login, LoginByPasswordActivity.class);
        ((EditText) password.findViewById(R.id.et_login_input_password)).setText("123456");
        tapSlowly(password.findViewById(R.id.iv_login_password));
        idleUntil(() -> SpUtil.getInstance().isLogin());
    }

    /** Runs the main looper in 50 ms steps of looper time until done is true or 10 s have passed. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
