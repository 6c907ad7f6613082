package com.draremex.yijian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.UrlCommon;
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
