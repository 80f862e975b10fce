package com.smart.tp4d.skpdcek;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in backend, which each test starts
 * afresh from its records.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        System.setProperty("skpd.api.url", backend.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("skpd.api.url");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Logs in as the user of the given id through the session the login screen fills. */
    protected void session(String id, String satker) {
        new SessionManager(RuntimeEnvironment.getApplication()).tambahid(id);
        new SessionManager(RuntimeEnvironment.getApplication()).tambahNamaSatker(satker);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The last screen of the app that was asked to start, or null. */
    protected Intent started() {
        Intent intent = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = i.getComponent() != null ? i : intent;
        }
        return intent;
    }

    /** Opens the screen that the app asked to start last, after checking which one it is. */
    protected <T extends Activity> T opened(Class<T> screen) {
        Intent intent = started();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Runs the main thread until the condition holds, as the network answers arrive. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for row i of the list and answers it. */
    protected View row(Activity screen, int list, int i) {
        RecyclerView rv = screen.findViewById(list);
        waitFor(() -> rv.getChildCount() > i);
        return rv.getChildAt(i);
    }

    /** Binds the rows one after another into one holder, as the list does when it recycles. */
    protected View recycled(Activity screen, int list, int... rows) {
        RecyclerView rv = screen.findViewById(list);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        for (int i : rows) {
            rv.getAdapter().bindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    /** Waits until the view shows the text, and answers all that it shows. */
    protected String waitForText(View view, String text) {
        waitFor(() -> texts(view).contains(text));
        return texts(view);
    }

    /** The texts of the visible TextViews under the view, a line each. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    protected JsonObject record(String table, String key, String value) {
        for (int i = 0; i < backend.table(table).size(); i++) {
            JsonObject o = backend.table(table).get(i).getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
