package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.textbook.TextbookBottomSheetFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.AppSettings;
import unnamed.TextbookContinueEvent;

/**
 * Choosing grade, book and unit (C1) in the textbook picker, opened as the reselect button of a
 * textbook video row opens it (a TextbookBottomSheetFragment on the main screen).
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookTest {
    private ReplacementServer server;
    private MainActivity main;
    private int continued;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onContinue(TextbookContinueEvent event) {
        continued++;
    }

    private RecyclerView openPicker(String id) throws InterruptedException {
        new TextbookBottomSheetFragment().show(main.getSupportFragmentManager(), "");
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(TestSupport.waitUntil(() -> (list[0] = findList(id)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0));
        return list[0];
    }

    private RecyclerView findList(String name) {
        int id = main.getResources().getIdentifier(name, "id", main.getPackageName());
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextbookBottomSheetFragment && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ((android.view.ViewGroup) holder.itemView).getChildAt(0).performClick();
    }

    private RecyclerView pickBook(int grade, int book) throws InterruptedException {
        RecyclerView grades = openPicker("rv_grade");
        tap(grades, grade);
        RecyclerView books = findList("rv_book");
        tap(books, book);
        RecyclerView[] units = new RecyclerView[1];
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (units[0] = ShadowDialog.getLatestDialog().findViewById(
                main.getResources().getIdentifier("unit_list", "id", main.getPackageName()))) != null));
        return units[0];
    }

    @Test
    public void pickingAFreeUnitSavesItAndContinues() throws InterruptedException {
        RecyclerView units = pickBook(0, 0);
        assertEquals("一年级", AppSettings.getGrade());
        assertEquals("b1", AppSettings.getTextbook());
        tap(units, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("v2", AppSettings.getUnit());
        assertEquals(1, continued);
        assertTrue(server.requests().contains("GET /textbook/getBookChapter"));
    }

    @Test
    public void aUnitThatIsNotFreeOpensMembershipInstead() throws InterruptedException {
        RecyclerView units = pickBook(2, 0);
        tap(units, 0);
        Intent next = TestSupport.nextStarted(main);
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, continued);
        assertTrue(AppSettings.getUnit() == null || AppSettings.getUnit().isEmpty());
    }
}
