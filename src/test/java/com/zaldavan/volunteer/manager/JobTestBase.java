/*
 * Shared harness for the job tests. Before each test it resets the app's static singletons and
 * starts a fresh stub server process, then points the JVM's HTTP proxy at it so every app request
 * reaches the stub. Activities are driven through Robolectric controllers kept in a map, so later
 * lifecycle steps can find them. The type, click, tap, pull and page helpers each idle the main
 * looper so posted work runs. Network replies arrive on other threads, so waitFor keeps idling and
 * checking until its condition holds or 15 s pass.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.ui.LoadingWindow;
import com.zaldavan.volunteer.manager.widget.TitleMuitBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Runs the app under Robolectric against a fresh backend replacement (stubs/server.py with its
 * seed), reached through the JVM's proxy setting. Activities that the app starts are launched as
 * Android would launch them: created, shown and focused.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /**
     * Credentials of the team account in the stub's seed; logIn and the hand-driven logins type
     * them.
     */
    protected static final String ACCOUNT = "sunshine";
    protected static final String PASSWORD = "123456";

    /**
     * The stub server process of the current test. restartBackend replaces it and stopBackend
     * destroys it.
     */
    private Process server;

    @Before
    public void startBackend() throws Exception {
        // The app keeps these in statics; each test starts from a new install.
        setStatic(XDBHelper.class, "db", null);
        setStatic(BitmapHelper.class, "bitmapUtils", null);
        setStatic(LoadingWindow.class, "window", null);
        AppContext.TID = 0;
        startServer("stubs/seed.json");
    }

    private void startServer(String seed) throws Exception {
        // Port 0 lets the server choose a free port. Its stderr is inherited so that server errors
        // show in the test output.
        server = new ProcessBuilder("python3", "stubs/server.py", "--port", "0", "--seed", seed)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the server prints its first line, so the proxy is set only once the server
        // is listening. The port is the text after the prefix: "listening on 54321" gives 54321.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // HttpURLConnection honours these properties for plain http. Every request from the app
        // and from the tests therefore goes to the stub, whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", line.substring("listening on ".length()));
    }

    /**
     * Starts the backend anew from the seed with one text replaced, as a backend that changed
     * under the app.
     */
    protected void restartBackend(String text, String replacement) throws Exception {
        // The old process goes before the new one starts. startServer sets the proxy port again
        // because the new server picks a new port.
        server.destroy();
        Path seed = Files.createTempFile("seed", ".json");
        // Replaces every occurrence of text in the seed. Reading and writing as UTF-8 keeps the
        // seed's non-ASCII text intact.
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)
                .replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        startServer(seed.toString());
    }

    @After
    public void stopBackend() {
        // Dropping the controllers keeps this test's activities out of the next test; the
        // activities themselves are not destroyed here.
        CONTROLLERS.clear();
        server.destroy();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class. Setting the field with
        // a null target requires it to be static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Maps each launched activity to its controller. comeBackTo and destroy work only on
     * activities that went through launch.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible. windowFocusChanged(true) then
        // gives the window focus as a real launch would, and idle runs whatever those steps
        // posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        idle();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * The user leaves the activity for another screen and comes back to it.
     */
    protected static void comeBackTo(Activity activity) {
        // Runs the lifecycle of a real return from another screen, ending in onResume, where the
        // activity can reload its data.
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /**
     * Android destroys an activity that has finished.
     */
    protected static void destroy(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().destroy();
    }

    /**
     * Launches the activity that the app started last, after checking its class.
     */
    protected static <T extends Activity> T launchStarted(Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started activity can be
        // launched only once. The intent is passed on, so the activity sees its extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return launch(type, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread run what the network threads hand it until the condition holds.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is checked only after a failed check, so a condition that already holds
        // returns at once. Between checks, the 20 ms sleep lets the network threads make progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so clicking an unwired
        // view fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Logs in through the login screen and returns the home screen it opens.
     */
    protected static MainActivity logIn() {
        UserLoginAty login = launch(UserLoginAty.class, new Intent());
        type(login, R.id.login_et_username, ACCOUNT);
        type(login, R.id.login_et_userpass, PASSWORD);
        click(login.findViewById(R.id.login_btn));
        // The login screen finishes itself once the login reply has been handled successfully.
        waitFor("login", login::isFinishing);
        MainActivity main = launchStarted(MainActivity.class);
        // The pending count reads 0 until the home data arrives, so a nonzero value means the
        // dashboard has loaded.
        waitFor("home counts", () -> !"0".equals(text(main, R.id.home_tv_vefity_number)));
        return main;
    }

    /**
     * The list on the given page of the activity's ViewPager.
     */
    protected static PullToRefreshListView pageList(FragmentActivity activity, int page) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", which
        // finds the page's fragment without the adapter. That fragment exists only once the pager
        // has created the page, hence the showPage calls before other pages.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + page);
        return (PullToRefreshListView) fragment.getView().findViewById(R.id.lv_pulltorefresh);
    }

    protected static ListAdapter rows(PullToRefreshListView list) {
        // The pull-to-refresh list wraps its adapter with header and footer views. The wrapped
        // adapter holds only the data rows, so counts and positions here leave those views out.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    protected static void waitForRows(PullToRefreshListView list, int count) {
        waitFor(count + " rows", () -> rows(list).getCount() == count);
    }

    /**
     * The row's view as the list shows it.
     */
    protected static View row(PullToRefreshListView list, int position) {
        // Builds a fresh view for the row without recycling, so it shows the row's current data
        // but is not the view on screen.
        return rows(list).getView(position, null, list.getRefreshableView());
    }

    protected static void tapRow(PullToRefreshListView list, int position) {
        ListView listView = list.getRefreshableView();
        // performItemClick counts header views in its position. Data row 2 in a list with one
        // header is therefore clicked at 3.
        int at = listView.getHeaderViewsCount() + position;
        listView.performItemClick(row(list, position), at, listView.getAdapter().getItemId(at));
        idle();
    }

    /**
     * The user pulls the list up past its end.
     */
    protected static void pullUp(PullToRefreshListView list) throws Exception {
        // The library keeps its listener in a private field, so it is read by reflection. Its
        // pull-up callback is then called as the list would call it after a drag past the end.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
        idle();
    }

    protected static void showPage(FragmentActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(page);
        idle();
    }

    protected static Dialog waitForDialog(String what, Class<? extends Dialog> type) {
        // Requires the latest dialog to be of the given type and showing, so an older dialog that
        // is still open does not satisfy the wait.
        waitFor(what, () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The count in the title bar over the given review tab.
     */
    protected static String count(Activity review, int tab) {
        // The tests use tab 0 for pending, 1 for passed and 2 for rejected, matching the pager
        // pages below the bar.
        return ((TitleMuitBar) review.findViewById(R.id.verify_title)).getTitleNumView(tab).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

}
