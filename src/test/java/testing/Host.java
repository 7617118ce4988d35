/*
 * Shared helpers for Robolectric tests and the launcher, built around one in-process HTTP server
 * that starts when the class loads. A system property then carries the server's address to the
 * app. Each test calls app() for its own application, which closes the Room database left from an
 * earlier application, re-enables ButterKnife clicks and initialises Firebase once. The remaining
 * helpers drive the UI as a user would (sign in, tap rows, pull to refresh, navigate up) and then
 * poll with await or awaitFrames, because network answers arrive on other threads. The helpers
 * sent and cache read back what the server received and what the app stored.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.followapp.data.UserDaoImpl;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.SignInActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import stub.StubServer;

/** The host's part for tests and the launcher: the server stand-in, the app pointed at it, Firebase initialised. */
public final class Host {
    /**
     * Started once, when Host is first loaded, and shared by every test in the JVM; nothing here
     * stops it.
     */
    public static final StubServer SERVER = StubServer.start();

    static {
        // Runs in the static initialiser right after SERVER exists, so the property is set before
        // any Host method can be called.
        System.setProperty("followapp.server", SERVER.baseUrl());
    }

    /**
     * The application that app() saw last; a different one marks a new test.
     */
    private static Application last;

    /** The application of this test, with Firebase initialised and Room's process-wide database opened anew for it. */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        // AppDatabase.instance is static, so without closing and clearing it here a new test's
        // application would keep the database opened for the previous one.
        if (app != last && AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        last = app;
        try { // ButterKnife's clicks re-enable themselves through the main looper, which a test may end before
            // The flag is static, so forcing it true keeps a click debounced in an earlier test
            // from swallowing this test's first click.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Firebase is initialised only once per application, since initialising the default app a
        // second time throws.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        return app;
    }

    /** The texts a user sees in a view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view (INVISIBLE or GONE) hides its whole subtree, so it returns before looking
        // at any children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Walks depth first in child order, so the texts come out in the tree's order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Idles the main looper until cond holds (Volley answers on background threads), up to 10 s. */
    public static boolean await(BooleanSupplier cond) throws InterruptedException {
        // Runs 200 turns of idle plus a 50 ms sleep. On timeout it returns false rather than
        // throwing, so each caller decides: signIn ignores the result, while pullToRefresh asserts
        // on it.
        for (int i = 0; i < 200; i++) {
            // Idling first runs callbacks already posted, so a condition met by queued work is
            // seen at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            // Sleeping in real time gives background threads a chance to post their answers to the
            // looper.
            Thread.sleep(50);
        }
        return false;
    }

    /** Signs a child in as the app does (SignInActivity's form, the stand-in answers); returns the intent to StartActivity it starts. */
    public static Intent signIn(String user, String pass) throws InterruptedException {
        ((UserDaoImpl) AppDatabase.provider.getDatabase(app()).userDao()).clearSignIn();
        // setup() takes the activity through create, start and resume, so its fields and button
        // exist before the form is filled.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.username.setText(user);
        activity.password.setText(pass);
        activity.findViewById(R.id.sign_in_button).performClick();
        // The wait's result is ignored, so a sign-in that does not finish in time returns whatever
        // was started by then, possibly null.
        await(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a toolbar's navigation (up) button. */
    public static void navigateUp(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** Taps a list's row as a finger does (down and up at its centre), for lists that take taps through an item touch listener. */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the row must be on
        // screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Computes the row's centre in the list's coordinates; for example, a 100-high row at y
        // 200 gives y 250.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, well short of a long press,
        // so it counts as a tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a row once, as tap does, and returns the one screen this starts; a tap that starts two fails. */
    public static Intent tapOnce(android.app.Activity activity, androidx.recyclerview.widget.RecyclerView list, int position) {
        tap(list, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertNull("one tap started a second screen", shadowOf(activity).getNextStartedActivity());
        return started;
    }

    /** Refreshes as a pull does: the layout shows its spinner and hands its listener onRefresh. */
    public static void refresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public getter for its listener, and setRefreshing(true) does
        // not call it, so the listener is read by reflection and called directly.
        java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Refreshes a list as a pull does, and waits until it shows a new adapter's rows. */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout, androidx.recyclerview.widget.RecyclerView list)
            throws Exception {
        // The wait ends only when a different adapter instance shows at least one row, so a
        // refresh that reuses the same adapter never satisfies it.
        Object shown = list.getAdapter();
        refresh(layout);
        org.junit.Assert.assertTrue("the pull refreshed the list", awaitFrames(() -> list.getAdapter() != shown && list.getChildCount() > 0));
    }

    /** Whether the stand-in got a form at endpoint holding all these fields (name, value, name, value...). */
    public static boolean sent(String endpoint, String... fields) {
        for (java.util.Map<String, String> form : SERVER.requests(endpoint)) {
            boolean all = true;
            // The fields alternate name and value: sent("Login.php", "username", "a", "password",
            // "b") needs one form holding both pairs. A missing name gives null, which matches no
            // value.
            for (int i = 0; i < fields.length; i += 2) all &= fields[i + 1].equals(form.get(fields[i]));
            if (all) return true;
        }
        return false;
    }

    /** The rows a query on the app's std_mng.db cache gives, each its columns joined by " ". */
    public static List<String> cache(String sql) {
        List<String> rows = new ArrayList<>();
        try (android.database.sqlite.SQLiteDatabase db = app().openOrCreateDatabase("std_mng.db", 0, null);
             android.database.Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                // A NULL column shows as "null": the first through String.valueOf, the rest
                // through append.
                StringBuilder row = new StringBuilder(String.valueOf(c.getString(0)));
                for (int i = 1; i < c.getColumnCount(); i++) row.append(' ').append(c.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Like await, letting 100 ms of the main looper's clock pass each turn (frames, Glide's size check and answer). */
    public static boolean awaitFrames(BooleanSupplier cond) throws InterruptedException {
        return await(() -> {
            // Runs inside each of await's turns, which advances 100 ms of looper time, including
            // delayed messages, before await idles and sleeps; 200 turns let about 20 s of looper
            // time pass.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }
}
