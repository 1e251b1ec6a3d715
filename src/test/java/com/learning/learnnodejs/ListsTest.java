/*
 * Drives the three list screens under Robolectric and checks their rows, read ticks, stored read
 * counts, search filtering, up arrow and the Intents that rows start. Small helpers launch a
 * screen, flush the main looper so the RecyclerView lays out, read a row's views and tap a row.
 * assertReadFlow runs the same read scenario for any list once it is given that list's ids and
 * keys. Within one test, relaunching a screen sees the SharedPreferences written earlier, which is
 * how lasting ticks are checked.
 */
package com.learning.learnnodejs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static Activity launch(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Idling the main looper runs pending layout passes, so the RecyclerView has child rows
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(Activity activity, int listId) {
        // Idles again because a query change or a relaunch can post list updates that have not run
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(listId);
    }

    private static String text(RecyclerView list, int row, int viewId) {
        // getChildAt indexes laid-out children, not adapter positions, so row matches an item
        // index only while no rows are scrolled off the top.
        return ((TextView) list.getChildAt(row).findViewById(viewId)).getText().toString();
    }

    private static boolean ticked(RecyclerView list, int row) {
        // A row counts as read when its image_done view is visible.
        return list.getChildAt(row).findViewById(R.id.image_done).getVisibility() == View.VISIBLE;
    }

    /** Scrolls a row into view, taps it and returns the Intent it starts. */
    private static Intent tap(Activity activity, RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled in and the looper idled first.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // getNextStartedActivity removes the Intent it returns, so each tap's Intent is read once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensTutorial(Intent intent, int uri, int type) {
        assertEquals(Tutorial.class.getName(), intent.getComponent().getClassName());
        // The -1 default separates a missing extra from a real index of 0.
        assertEquals(uri, intent.getIntExtra("uri", -1));
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    /** The first tap marks and stores a title, a second adds nothing, and the tick lasts. */
    private static void assertReadFlow(Class<? extends Activity> screen, int listId, int arrayId,
                                       int isReadKey, int totalReadKey, int type) {
        Activity activity = launch(screen);
        RecyclerView list = list(activity, listId);
        String[] titles = activity.getResources().getStringArray(arrayId);
        // Every title is expected to be laid out at once: the child count must equal the array
        // length.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list, i, R.id.txtTitle));
            // txtNum is one-based, e.g. row 0 shows "1".
            assertEquals(String.valueOf(i + 1), text(list, i, R.id.txtNum));
            assertFalse(ticked(list, i));
        }

        SharedPreferences data = activity.getSharedPreferences(activity.getString(R.string.data_storage_file), Context.MODE_PRIVATE);
        String totalKey = activity.getString(totalReadKey);
        assertOpensTutorial(tap(activity, list, 1), 1, type);
        assertTrue(ticked(list, 1));
        // The per-title key is the isread key plus "_" and the index, so tapping index 1 writes
        // the key ending "_1".
        assertTrue(data.getBoolean(activity.getString(isReadKey) + "_1", false));
        assertEquals(1, data.getInt(totalKey, 0));
        // A second tap still opens the tutorial, but the total stays 1, so the count rises only on
        // the first read of a title.
        assertOpensTutorial(tap(activity, list, 1), 1, type);
        assertEquals(1, data.getInt(totalKey, 0));

        // A fresh activity rebuilds its ticks from stored flags: row 1 is ticked and row 0 is not.
        RecyclerView relaunched = list(launch(screen), listId);
        assertTrue(ticked(relaunched, 1));
        assertFalse(ticked(relaunched, 0));
    }

    @Test
    public void basicMarksReadAndOpensTutorial() {
        assertReadFlow(Basic.class, R.id.rvBasicTutorial, R.array.basic_tutorial,
                R.string.basic_tutorial_isread_key, R.string.basic_tutorial_totalread_key, 1);
    }

    @Test
    public void advanceMarksReadWithItsOwnKeys() {
        // Reading Basic's row 0 must leave Advance's row 0 unticked, which shows that each list
        // uses its own keys.
        RecyclerView basic = list(launch(Basic.class), R.id.rvBasicTutorial);
        basic.getChildAt(0).performClick();
        assertFalse(ticked(list(launch(Advance.class), R.id.rvAdvanceTutorial), 0));

        assertReadFlow(Advance.class, R.id.rvAdvanceTutorial, R.array.advance_tutorial,
                R.string.advance_tutorial_isread_key, R.string.advance_tutorial_totalread_key, 2);
    }

    @Test
    public void conceptRowOpensItsPage() {
        Activity activity = launch(Concept.class);
        RecyclerView list = list(activity, R.id.rvConcept);
        // Uses the adapter's count, not the child count, because all 10 rows need not be laid out.
        assertEquals(10, list.getAdapter().getItemCount());
        Intent intent = tap(activity, list, 1);
        // Concept rows start an ACTION_VIEW Intent with a web address instead of opening Tutorial.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("/video-streaming-with-nodejs"));
        assertEquals("https://jsonworld.com/demo/github-authentication-using-nodejs",
                tap(activity, list, 6).getDataString());
    }

    /** Taps the toolbar's search icon, as a user does, and returns its SearchView. */
    private static SearchView openSearch(Activity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        // performIdentifierAction expands the search item as a tap would, which makes its action
        // view a SearchView.
        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    @Test
    public void searchFiltersEachListAndAFilteredRowOpensItsOwnItem() {
        Activity basic = launch(Basic.class);
        // The upper-case query checks that matching ignores case, and it yields two Basic rows.
        openSearch(basic, R.id.tbBasicTutorial).setQuery("MODULE", false);
        RecyclerView list = list(basic, R.id.rvBasicTutorial);
        assertEquals(2, list.getChildCount());
        assertEquals("Modules and require", text(list, 0, R.id.txtTitle));
        // Filtered rows are renumbered from 1, so the second match shows "2".
        assertEquals("2", text(list, 1, R.id.txtNum));
        // The second filtered row must open index 3, its position in the full array, not its
        // filtered position 1.
        assertOpensTutorial(tap(basic, list, 1), 3, 1);
        openSearch(basic, R.id.tbBasicTutorial).setQuery("", false);
        list = list(basic, R.id.rvBasicTutorial);
        // Clearing the query restores all 5 rows, and row 3 is ticked because the filtered tap
        // marked original index 3.
        assertEquals(5, list.getChildCount());
        assertTrue(ticked(list, 3));

        Activity advance = launch(Advance.class);
        openSearch(advance, R.id.tbAdvanceTutorial).setQuery("express", false);
        list = list(advance, R.id.rvAdvanceTutorial);
        assertEquals(1, list.getChildCount());
        // Advance's only match opens original index 3 with type 2.
        assertOpensTutorial(tap(advance, list, 0), 3, 2);

        Activity concept = launch(Concept.class);
        openSearch(concept, R.id.tbConcept).setQuery("Strapi", false);
        list = list(concept, R.id.rvConcept);
        assertEquals(2, list.getChildCount());
        // The second Strapi match opens the repository address, again mapped from the filtered
        // position.
        assertEquals("https://github.com/strapi/strapi", tap(concept, list, 1).getDataString());
    }

    @Test
    public void upArrowClosesEachList() {
        Class<?>[] screens = {Basic.class, Advance.class, Concept.class};
        int[] toolbars = {R.id.tbBasicTutorial, R.id.tbAdvanceTutorial, R.id.tbConcept};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = launch(screens[i].asSubclass(Activity.class));
            Toolbar toolbar = activity.findViewById(toolbars[i]);
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                // The up arrow is a navigation ImageButton child of the toolbar, so every such
                // child is clicked.
                if (toolbar.getChildAt(c) instanceof ImageButton) {
                    toolbar.getChildAt(c).performClick();
                }
            }
            // isFinishing shows that the click ended the screen.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void tappedLessonLoadsItsOwnPage() throws Exception {
        Class<?>[] screens = {Basic.class, Advance.class};
        int[] lists = {R.id.rvBasicTutorial, R.id.rvAdvanceTutorial};
        int[] arrays = {R.array.basic_tutorial, R.array.advance_tutorial};
        int[] rows = {1, 3};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = launch(screens[i].asSubclass(Activity.class));
            Intent intent = tap(activity, list(activity, lists[i]), rows[i]);
            // Passing the tapped Intent to Tutorial reproduces a real launch, including its type
            // and uri extras.
            Activity tutorial = Robolectric.buildActivity(Tutorial.class, intent).setup().get();
            String url = shadowOf((WebView) tutorial.findViewById(R.id.wvTutorial)).getLastLoadedUrl();
            String prefix = "file:///android_asset/";
            assertTrue(url.startsWith(prefix));
            // Removes the asset prefix to get the path inside assets; for example, Basic row 1
            // gives "basic/1.html".
            try (InputStream page = tutorial.getAssets().open(url.substring(prefix.length()))) {
                String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
                String title = activity.getResources().getStringArray(arrays[i])[rows[i]];
                // The page must carry the tapped title as its h1, which ties each array index to
                // its HTML file.
                assertTrue(html.contains("<h1>" + title + "</h1>"));
            }
        }
    }
}
