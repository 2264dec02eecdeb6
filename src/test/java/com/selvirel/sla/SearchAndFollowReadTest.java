/*
 * Robolectric tests that drive the app's real screens against a ReplacementServer started fresh
 * for each test, checking searching, paging, rankings, hot words, following and the search
 * history. setUp resets the install and points ApiEndpoints.baseUrl at the new server before any
 * activity is built, and tearDown stops it. The helpers chain the screens together: open picks up
 * the activity a screen started and builds it, listOf finds a fragment's recycler_view, and titles
 * and titlesOnce turn adapter rows into strings that the tests compare with expected lists.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.HotSearchModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.homeSearch.RankingFragment;
import com.selvirel.sla.modules.homeSearch.SubChannelActivity;
import com.selvirel.sla.modules.search.SearchActivity;
import com.selvirel.sla.modules.search.SearchManager;
import com.selvirel.sla.modules.search.SearchUserFragment;
import com.selvirel.sla.modules.search.SearchVideoActivity;
import com.selvirel.sla.modules.search.SearchVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;
import unnamed.AdapterContext;
import unnamed.ApiEndpoints;
import unnamed.AppSettings;
import unnamed.ChannelFragment;

/**
 * The home tab's search and channel jobs against the replacement server: searching videos and
 * users from the home tab's search button, with history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndFollowReadTest {
    /**
     * Created anew in each setUp and stopped in tearDown, so its request log only holds the
     * current test's calls.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        // The server must be running before its baseUrl is read, so this step has to come before
        // the assignment below.
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        AppSettings.setPrivacyService(true);
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so a failed test does not leave a server
        // running.
        server.stop();
    }

    /**
     * Delegates to TestSupport with this test's server.
     */
    private void logInAs(String uuid) {
        TestSupport.logInAs(server, uuid);
    }

    /** Starts the screen of that type that from started last. */
    static <T extends Activity> T open(Class<T> type, Activity from) throws InterruptedException {
        // A one-slot array because the lambda can only capture effectively final locals, so it
        // writes its match into the slot.
        Intent[] intent = new Intent[1];
        TestSupport.waitUntil(() -> {
            // Each poll drains every intent queued on from, and later matches overwrite earlier
            // ones, so the last matching start wins. Intents for other activities are consumed and
            // dropped.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    intent[0] = next;
                }
            }
            return intent[0] != null;
        });
        // If the wait ends with nothing matched, the test fails here and names the missing screen.
        assertNotNull(type.getSimpleName() + " was not started", intent[0]);
        // Robolectric's setup drives the new activity through create, start, resume and visible,
        // using the captured intent and its extras.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** The list of the fragment of that type shown by activity, once it exists. */
    static RecyclerView listOf(FragmentActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitUntil(() -> {
            // Searches the top-level fragments and their direct children only. A top-level match
            // found after its children replaces a child's list, and the last match overall is the
            // one returned.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment inner : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(inner) && inner.getView() != null) {
                        list[0] = inner.getView().findViewById(R.id.recycler_view);
                    }
                }
                if (type.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            return list[0] != null;
        });
        assertNotNull(type.getSimpleName() + " is not shown", list[0]);
        return list[0];
    }

    /** The titles (or user names) of list's rows once they change from before, else the ones it has. */
    static List<String> titlesOnce(RecyclerView list, List<String> before) throws InterruptedException {
        // Passing List.of() as before just waits for the first rows. Passing page one, as in the
        // scrolling test, waits until page two has been appended. If the wait gives up, the
        // current rows are returned and the caller's assertion reports them.
        TestSupport.waitUntil(() -> !titles(list).isEmpty() && !titles(list).equals(before));
        return titles(list);
    }

    static List<String> titles(RecyclerView list) {
        // Copies the adapter's items into a new list before mapping them, so the conversion reads
        // a snapshot and is not affected by rows the adapter adds meanwhile.
        return titles(new ArrayList<>(((AdapterContext) list.getAdapter()).getItems()));
    }

    /**
     * Maps each row by its type. A video gives its title, a user gives its nickname and a category
     * gives its name. A hot-search row expands to one "#word" per hot word, and any other row type
     * is left out. For example, one hot row holding coffee, travel and friend followed by two
     * categories gives the five strings expected in browsesChannelsAndRankings.
     */
    private static List<String> titles(List<BaseModel> rows) {
        List<String> out = new ArrayList<>();
        for (BaseModel row : rows) {
            if (row instanceof VideoInfo) {
                out.add(((VideoInfo) row).getVideo().getTitle());
            } else if (row instanceof VideoInfo.User) {
                out.add(((VideoInfo.User) row).getNickname());
            } else if (row instanceof VideoCategory) {
                out.add(((VideoCategory) row).getName());
            } else if (row instanceof HotSearchModel) {
                for (HotSearchModel.HotSearchItemModel word : ((HotSearchModel) row).getHotSearchItemModels()) {
                    out.add("#" + word.getHotSearch());
                }
            }
        }
        return out;
    }

    /**
     * Builds a new MainActivity on every call. Only state that outlives the screens, such as the
     * saved history, carries over between calls within one test.
     */
    private SearchVideoActivity searchFromHome(String query) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = open(SearchActivity.class, main);
        EditText input = search.findViewById(R.id.etv_search);
        input.setText(query);
        // Fires the keyboard's search action on the box rather than clicking a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return open(SearchVideoActivity.class, search);
    }

    @Test
    public void searchesVideosAndUsersFromTheHomeTab() throws Exception {
        // The query has spaces around it. The history check below requires the saved word to be
        // trimmed and stored in double quotes.
        SearchVideoActivity results = searchFromHome("  travel ");
        assertEquals(List.of("Asking the way", "Weekend plans"),
                titlesOnce(listOf(results, SearchVideoFragment.class), List.of()));
        assertTrue(AppSettings.getSearchHistory().contains("\"travel\""));
    }

    /** A new search from the results screen while the next page of the last one is on its way shows only the new word's videos. */
    @Test
    public void searchingAgainWhileAPageLoadsShowsTheNewWordsVideos() throws Exception {
        // PAGE_SIZE is a shared static, so it is restored in finally; otherwise a failing test
        // would leave later tests with pages of two.
        int pageSize = SearchManager.PAGE_SIZE;
        // With pages of two, the query "a" fills only part of its results on the first page, which
        // leaves a next page to load.
        SearchManager.PAGE_SIZE = 2;
        try {
            SearchVideoActivity results = searchFromHome("a");
            RecyclerView found = listOf(results, SearchVideoFragment.class);
            List<String> first = titlesOnce(found, List.of());
            // The list gets a real 300px height first, so the 3000px scroll can move past its rows
            // to the end and start the next page's load.
            layOut(found, 300);
            found.scrollBy(0, 3000);
            EditText input = results.findViewById(R.id.etv_search);
            input.setText("coffee");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The wait ends once the list differs from page one. Expecting only the coffee video
            // means a late second page for "a" must not be appended to the new results.
            assertEquals(List.of("Ordering coffee"), titlesOnce(found, first));
        } finally {
            SearchManager.PAGE_SIZE = pageSize;
        }
    }

    /** Scrolling the found videos to their end loads the next page of the search. */
    @Test
    public void scrollingTheFoundVideosLoadsTheirNextPage() throws Exception {
        int pageSize = SearchManager.PAGE_SIZE;
        SearchManager.PAGE_SIZE = 2;
        try {
            RecyclerView found = listOf(searchFromHome("a"), SearchVideoFragment.class);
            // The first page of "a", holding two videos.
            assertEquals(List.of("Ordering coffee", "Meeting a friend"), titlesOnce(found, List.of()));
            layOut(found, 300);
            found.scrollBy(0, 3000);
            // Page one is passed as before, so the wait returns after page two is appended behind
            // it, with page one's order kept.
            assertEquals(List.of("Ordering coffee", "Meeting a friend", "Asking the way", "Weekend plans"),
                    titlesOnce(found, List.of("Ordering coffee", "Meeting a friend")));
        } finally {
            SearchManager.PAGE_SIZE = pageSize;
        }
    }

    @Test
    public void aFoundVideoShowsHowOftenItWasPlayed() throws Exception {
        RecyclerView found = listOf(searchFromHome("travel"), SearchVideoFragment.class);
        titlesOnce(found, List.of());
        // A row only has a view once the list has laid it out, so the play count is read only
        // after position 0 has a view.
        TestSupport.waitUntil(() -> found.getLayoutManager().findViewByPosition(0) != null);
        // "Asking the way" (v3) was played twice today (content.json plays).
        assertEquals("2", ((TextView) found.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_play_count)).getText().toString());
    }

    /**
     * A new home screen, switched to the discover tab by tapping it.
     */
    private MainActivity discoverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_discover).performClick();
        return main;
    }

    @Test
    public void browsesChannelsAndRankings() throws Exception {
        MainActivity main = discoverTab();
        // The first three entries come from the single hot-search row, and the last two are the
        // categories.
        assertEquals(List.of("#coffee", "#travel", "#friend", "日常生活", "旅行出游"),
                titlesOnce(listOf(main, ChannelFragment.class), List.of()));
        RecyclerView ranking = listOf(main, RankingFragment.class);
        List<String> today = titlesOnce(ranking, List.of());
        assertEquals(List.of("Asking the way", "Ordering coffee"), today);
        main.findViewById(R.id.tv_week_top).performClick();
        // Today's list is passed as before, so the wait ends only once the week's list has
        // replaced it.
        assertEquals(List.of("Ordering coffee", "Asking the way", "Meeting a friend"), titlesOnce(ranking, today));
    }

    @Test
    public void aRankingTabChosenWhileAnotherLoadsShowsItsOwnList() throws Exception {
        MainActivity main = discoverTab();
        RecyclerView ranking = listOf(main, RankingFragment.class);
        titlesOnce(ranking, List.of());
        // The week tab is tapped while the day tab's reload is still out.
        main.findViewById(R.id.tv_today_top).performClick();
        main.findViewById(R.id.tv_week_top).performClick();
        List<String> week = List.of("Ordering coffee", "Asking the way", "Meeting a friend");
        // The wait accepts only the exact week list. If the day reload arrived last and replaced
        // it, the wait would end without a match and the assertion would fail.
        TestSupport.waitUntil(() -> titles(ranking).equals(week));
        assertEquals(week, titles(ranking));
    }

    @Test
    public void watchesTheVideosOfAHotWord() throws Exception {
        MainActivity main = discoverTab();
        RecyclerView channels = listOf(main, ChannelFragment.class);
        titlesOnce(channels, List.of());
        // Position 0 is the hot-word row; the code accepts either the row itself or its first
        // child being the inner list.
        View row = channels.getLayoutManager().findViewByPosition(0);
        RecyclerView words = row instanceof RecyclerView ? (RecyclerView) row : (RecyclerView) ((android.view.ViewGroup) row).getChildAt(0);
        // Position 1 is the second hot word, #travel in the order browsesChannelsAndRankings
        // expects, which is why the channel shows the travel search's videos.
        words.scrollToPosition(1);
        // The item's parent is clicked, so the whole item, not just its text, takes the tap.
        TestSupport.waitUntil(() -> words.getLayoutManager().findViewByPosition(1) != null);
        ((View) words.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_hot_search).getParent()).performClick();
        SubChannelActivity channel = open(SubChannelActivity.class, main);
        assertEquals(List.of("Asking the way", "Weekend plans"),
                titlesOnce(channel.findViewById(R.id.recycler_view), List.of()));
    }

    /** Users are found by nick name; following one goes to the server and marks the row; history keeps one entry a word, newest first. */
    @Test
    public void followsAFoundUserAndKeepsHistoryNewestFirst() throws Exception {
        logInAs("u1001");
        // An earlier search for travel, so that the history already holds an older entry.
        searchFromHome("travel");
        SearchVideoActivity results = searchFromHome("mi");
        RecyclerView users = listOf(results, SearchUserFragment.class);
        assertEquals(List.of("Mia"), titlesOnce(users, List.of()));
        TextView follow = users.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_follow);
        follow.performClick();
        // waitUntil returns whether the condition came true, so the test fails if the button's
        // text never changes to the followed label.
        assertTrue(TestSupport.waitUntil(() -> "已关注".contentEquals(follow.getText())));
        // The server's log records each call as its method and path.
        assertTrue(server.requests().contains("POST /social/follow"));
        searchFromHome("travel");
        String history = AppSettings.getSearchHistory();
        // After travel is searched again, it must come before "mi" and appear only once, so
        // repeating a search moves its entry to the front rather than adding a second one.
        assertTrue(history, history.indexOf("travel") < history.indexOf("\"mi\"") && history.indexOf("travel") == history.lastIndexOf("travel"));
    }

    /**
     * An exact 1080px width and the given height, laid out from the origin, so rows get views and
     * view holders.
     */
    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /**
     * Both search boxes show the history (the results screen's once it is tapped); a history
     * entry's delete takes only that entry off the list and out of the saved history.
     */
    @Test
    public void theHistoryShowsInBothSearchBoxesAndADeleteTakesOnlyItsEntry() throws Exception {
        searchFromHome("travel");
        // The history is now travel and then mi, and since it is newest first, position 0 is mi.
        searchFromHome("mi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = open(SearchActivity.class, main);
        RecyclerView history = search.findViewById(R.id.recycler);
        // Without a layout, findViewHolderForAdapterPosition would find no holder to tap.
        layOut(history, 1920);
        assertEquals(2, history.getAdapter().getItemCount());
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        // With mi removed, only travel is left in the list.
        assertEquals("travel", ((com.selvirel.sla.model.SearchModel) ((AdapterContext) history.getAdapter()).getItem(0)).getText());
        assertTrue(AppSettings.getSearchHistory(), AppSettings.getSearchHistory().contains("travel") && !AppSettings.getSearchHistory().contains("\"mi\""));

        // The results screen's search box shows the history too, whose delete does the same.
        SearchVideoActivity results = searchFromHome("coffee");
        RecyclerView again = results.findViewById(R.id.recycler);
        // The results screen keeps its history list hidden until its search box takes focus.
        assertFalse(again.isShown());
        results.findViewById(R.id.etv_search).requestFocus();
        assertTrue(again.isShown());
        layOut(again, 1920);
        // mi was deleted earlier, and coffee has now been added, so the list holds coffee and
        // travel.
        assertEquals(2, again.getAdapter().getItemCount());
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, again.getAdapter().getItemCount());
    }
}
