/*
 * Shared helpers for the Robolectric tests. launch resolves the launcher intent and starts
 * MainActivity. page turns its pager and fetches the fragment there, and assertHighlighted
 * compares row backgrounds. Stubs serves files from the stubs directory over local HTTP around
 * each test, and waitUntil polls a condition while moving the main looper's clock, so background
 * loads can finish.
 */
package com.zentero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the app as the launcher does, turns its pages, checks row highlights, serves stubs/ and waits on the clock. */
final class TestSupport {

    static MainActivity launch() {
        // setPackage limits the query to this app, so only its own launcher activity can match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zentero");
        // If nothing matches, get(0) throws and the test fails before any activity is built.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    static Fragment page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Without smooth scrolling, one idle of the main looper completes the switch and lets the
        // adapter create the fragment.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment "android:switcher:" plus the container id, a
        // colon and the item id, which defaults to the position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** Only the selected row has the highlight colour; the others are white. */
    static void assertHighlighted(RecyclerView list, int selected) {
        int highlight = ContextCompat.getColor(list.getContext(), R.color.selected_item_bg);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row must be laid out and have a ColorDrawable background; any other background
            // type makes this cast throw.
            int color = ((ColorDrawable) list.findViewHolderForAdapterPosition(i).itemView.getBackground()).getColor();
            assertEquals(i == selected ? highlight : Color.WHITE, color);
        }
    }

    /** The stand-in servers, around each test: stubs/ as static files on 127.0.0.1:8000. */
    static final class Stubs extends ExternalResource {
        HttpServer server;

        @Override
        protected void before() throws IOException {
            // Binds a fixed local port with the default backlog (0); creation throws if the port
            // is already taken.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
            server.createContext("/", exchange -> {
                // The request path is resolved under the stubs directory relative to the working
                // directory, so /live/slivetv.m3u8 reads stubs/live/slivetv.m3u8.
                File file = new File("stubs", exchange.getRequestURI().getPath());
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    // The declared length equals the file size, so the whole body is sent as one
                    // fixed-length response.
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } else {
                    // A length of -1 sends the 404 with no body.
                    exchange.sendResponseHeaders(404, -1);
                }
                // Closing is needed on both branches to finish the exchange and free its streams.
                exchange.close();
            });
            server.start();
        }

        @Override
        protected void after() {
            server.stop(0);
        }
    }

    /** Moves the main looper's clock on, with short real sleeps for other threads, until done. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 100 ms looper time plus a 20 ms real sleep: up to 50 seconds of
        // simulated time and about 10 seconds of sleeping.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Rechecks once more so a timeout surfaces as an assertion failure.
        assertTrue(done.getAsBoolean());
    }
}
