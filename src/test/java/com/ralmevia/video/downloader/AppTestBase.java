/*
 * Base for the app's Robolectric tests, each of which starts the app from its splash against a
 * local HttpServer backend. Before each test it restores AppHelper's public non-final statics,
 * clears the static download list and FileProvider's cache, writes a default config, and starts
 * the server. The server records every request, then lets ConfigServer's handler answer from the
 * config file and the files folder. The helpers splash, home, open and follow start activities as
 * the system would, while idle and waitFor advance the main looper.
 */
package com.ralmevia.video.downloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;



import androidx.core.content.FileProvider;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.ConfigServer;

/**
 * Runs the app as a user would: the config backend's replacement on 127.0.0.1, storage granted,
 * AppHelper's statics back at their defaults (under this test's external storage) each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Captured once per JVM, by the first test to run, keyed by field; defaultsRoot holds that
     * test's external storage path.
     */
    private static Map<Field, Object> defaults;
    private static String defaultsRoot;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public Application app;
    public HttpServer server;
    public String base;
    public Path files, config;
    /** The controller of the activity that follow started last, to rotate or destroy it. */
    public ActivityController<? extends Activity> controller;
    /** Each request the backend got: method, path, header token, body. */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (defaults == null) {
            defaults = new HashMap<>();
            defaultsRoot = root;
            for (Field field : AppHelper.class.getFields()) {
                if (!Modifier.isFinal(field.getModifiers())) defaults.put(field, field.get(null));
            }
        }
        for (Map.Entry<Field, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            // Each test has its own storage root, so string defaults get the first root swapped
            // for this one: defaultsRoot/X becomes root/X. Other values are restored as captured.
            entry.getKey().set(null, value instanceof String ? ((String) value).replace(defaultsRoot, root) : value);
        }
        // The list is static and outlives activities, so downloads from an earlier test must not
        // leak in.
        MainActivity.downloadList.clear();
        // FileProvider keeps its roots from the first test's storage: each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        files = tmp.newFolder("files").toPath();
        config = tmp.newFile("config.json").toPath();
        // A default reply with code 1 and empty appData; tests overwrite it through config before
        // the app fetches it.
        config("{\"code\":\"1\",\"msg\":\"ok\",\"appData\":[]}");
        // Port 0 picks a free port, and base is built from the port actually bound.
        server = ConfigServer.start(0, exchange -> {
            requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("token"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            ConfigServer.handler(config, files).handle(exchange);
        });
        // The splash is given base + "/config", and tests point other URLs at base as well.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    public void config(String json) throws Exception {
        Files.write(config, json.getBytes(StandardCharsets.UTF_8));
    }

    public void offline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    public long posts() {
        return requests.stream().filter(r -> r[0].equals("POST")).count();
    }

    /** Starts the launcher activity, pointed at the replacement backend, as the system would. */
    public SplashActivity splash(String dataUri) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (dataUri != null) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataUri));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        // Set before setup so that onCreate already talks to this backend.
        controller.get().url = base + "/config";
        return controller.setup().get();
    }

    /** From the start to the home screen: the splash, its config fetch, then 4 s. */
    public StartActivity home() {
        long before = posts();
        SplashActivity splash = splash(null);
        // Done means a POST reached the backend and AppHelper.response is set; then 4 s of looper
        // time let the splash move on.
        waitFor(() -> posts() > before && AppHelper.response != null);
        idle(Duration.ofSeconds(4));
        return (StartActivity) follow(splash);
    }

    /** From the start, the screen that a home screen button opens. */
    public Activity open(int button) {
        StartActivity home = home();
        home.findViewById(button).performClick();
        Activity screen = follow(home);
        // Runs work posted while the new screen was created, so tests see it settled.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible; the controller
            // is kept so tests can recreate or destroy it.
            controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public void waitFor(BooleanSupplier condition) {
        // Real time, not looper time, because background threads need wall-clock time: each round
        // idles the main looper, checks, then sleeps 10 ms, failing after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public File file(String folder, String name, String content, long modified) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Set after writing, since the write itself updates the modified time.
        file.setLastModified(modified);
        return file;
    }
}
