/*
 * Robolectric tests of MainActivity's first-run agreement gate, which is keyed on a marker file
 * "agree.txt" in the cache directory, and of the news list behind it. Agreeing creates the marker
 * and shows the hot list, declining exits the process, and the agreement links, bottom tabs and
 * row taps are driven by clicks. Rows are bound by hand through the adapter to read their texts.
 * Each Intent the activity starts is replayed into a real WebViewActivity to see what it loads.
 */
package com.ixrelio.game.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tags of every row, in adapter order, for the hot and new tabs. Both hold the same nine tags
     * in different orders, so comparing whole lists checks ordering and count, not just content.
     */
    private static final List<String> HOT = Arrays.asList("英雄联盟手游", "幻塔", "使命召唤", "真三国无双", "解神者",
            "密特拉之星", "天涯明月刀", "战双帕弥什", "原神");
    private static final List<String> NEW = Arrays.asList("原神", "天涯明月刀", "英雄联盟手游", "解神者", "使命召唤",
            "真三国无双", "密特拉之星", "幻塔", "战双帕弥什");

    /**
     * setup() runs create, start and resume, so layout, listeners and any startup file check have
     * run before the test touches views.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The marker must exist before launch so startup sees it. createNewFile returns false if the
     * file is already there, which would fail this assertion.
     */
    private static MainActivity agreed() throws Exception {
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "agree.txt").createNewFile());
        return launch();
    }

    /** Binds the row at position the way the RecyclerView does and returns its view. */
    private static View row(MainActivity activity, int position) {
        RecyclerView rcv = activity.findViewById(R.id.rcv_news);
        // View type 0 assumes the adapter has a single row type. Creating and binding a holder
        // directly yields a row for any position, whether or not it is laid out on screen.
        RecyclerView.ViewHolder holder = rcv.getAdapter().createViewHolder(rcv, 0);
        rcv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> tags(MainActivity activity) {
        List<String> tags = new ArrayList<>();
        RecyclerView rcv = activity.findViewById(R.id.rcv_news);
        // Looping to getItemCount means a missing or extra row changes the list length and fails
        // the equality.
        for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
            tags.add(text(row(activity, i), R.id.tv_tag));
        }
        return tags;
    }

    /** Starts WebViewActivity from the Intent that the activity sent and returns what its WebView loaded. */
    private static String openedUrl(MainActivity activity) {
        // getNextStartedActivity removes the Intent it returns, so consecutive calls see
        // consecutive starts in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String loaded = shadowOf((WebView) web.findViewById(R.id.wv_main)).getLastLoadedUrl();
        // The WebView must load exactly the "url" extra that MainActivity put into the Intent.
        assertEquals(intent.getStringExtra("url"), loaded);
        return loaded;
    }

    private static void assertHotListShown(MainActivity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.layout_user_agreements).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
        assertEquals(HOT, tags(activity));
    }

    @Test
    public void firstLaunchShowsOnlyTheAgreement() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_user_agreements).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.navigation).getVisibility());
        // A null adapter shows that the list is not filled until the user agrees.
        assertNull(((RecyclerView) activity.findViewById(R.id.rcv_news)).getAdapter());
    }

    @Test
    public void agreeCreatesTheMarkerAndLoadsTheHotList() {
        MainActivity activity = launch();
        activity.findViewById(R.id.btn_agree).performClick();
        assertTrue(new File(activity.getCacheDir(), "agree.txt").exists());
        assertHotListShown(activity);
    }

    @Test
    public void agreeFailingToCreateTheMarkerShowsTheToast() throws Exception {
        MainActivity activity = launch();
        File cache = activity.getCacheDir();
        // Replacing the cache directory with a plain file makes creating the marker inside it
        // fail. That drives the error path: a toast appears and the agreement layout stays
        // visible.
        assertTrue(cache.delete() && cache.createNewFile());
        activity.findViewById(R.id.btn_agree).performClick();
        assertEquals("程序异常了", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_user_agreements).getVisibility());
    }

    @Test
    public void returningLaunchShowsTheHotListAtOnce() throws Exception {
        MainActivity activity = agreed();
        assertHotListShown(activity);
    }

    @Test
    public void declineEndsTheProcess() {
        MainActivity activity = launch();
        SecurityManager old = System.getSecurityManager();
        // checkExit throws, which turns System.exit into a catchable exception carrying the
        // status. The empty checkPermission allows everything else, including installing this
        // manager and restoring the old one in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.findViewById(R.id.tv_disAgress).performClick();
            // This is reached only if the click returned without calling System.exit.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void agreementAndPolicyOpenInTheWebView() {
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_user_agreement).performClick();
        // Each click starts its own Intent, and openedUrl consumes it before the next click.
        assertEquals("http://agreements.example/userAgreement.html", openedUrl(activity));
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("http://agreements.example/privacyPolicy.html", openedUrl(activity));
    }

    @Test
    public void hotListRowShowsItsItem() throws Exception {
        MainActivity activity = agreed();
        // The hot tab is selected by default once the list appears.
        assertEquals(R.id.navigation_hot, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        View first = row(activity, 0);
        // getCreatedFromResId ties the row image to the exact drawable resource rather than just
        // to any image.
        assertEquals(R.drawable.lol, shadowOf(((ImageView) first.findViewById(R.id.iv_main)).getDrawable()).getCreatedFromResId());
        assertEquals("MOBA霸主，再次掀起MOBA手游狂潮，LOL 矿业峡谷 尽请期待", text(first, R.id.tv_title));
        assertEquals("英雄联盟手游", text(first, R.id.tv_tag));
        // The row texts are compared exactly as the adapter formats them, including the suffix on
        // the view count.
        assertEquals("10243 浏览", text(first, R.id.tv_view_count));
        assertEquals("10-16", text(first, R.id.tv_create_time));
    }

    @Test
    public void newTabShowsTheNewOrderAndHotTabBringsTheHotOrderBack() throws Exception {
        MainActivity activity = agreed();
        // Clicking the menu item's view switches tabs the way a user tap does.
        activity.findViewById(R.id.navigation_new).performClick();
        assertEquals(NEW, tags(activity));
        activity.findViewById(R.id.navigation_hot).performClick();
        assertEquals(HOT, tags(activity));
    }

    @Test
    public void tappingARowOpensItsArticle() throws Exception {
        MainActivity activity = agreed();
        activity.findViewById(R.id.navigation_new).performClick();
        // Row 1 on the new tab holds a different item than row 1 on the hot tab. Matching this
        // article therefore proves the click handler uses the list currently shown.
        row(activity, 1).performClick();
        assertEquals("http://newgame.17173.com/content/10222020/135953210.shtml", openedUrl(activity));
    }
}
