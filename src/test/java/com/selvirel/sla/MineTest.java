package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.selvirel.sla.model.UserFanCountModel;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.mine.MineViewModel;
import com.selvirel.sla.modules.mine.PageListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.AppSettings;

/**
 * The mine tab's data against the replacement server, through MineViewModel (the model MineFragment,
 * ProfileActivity and the list screens use). MineFragment itself is not built on this branch: it
 * opens screens of other areas (settings, web pages, membership, uploads) that are not built yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private static final String LILY = "u1001", LILY_PHONE = "13800000001", MIA = "u1003";
    private ReplacementServer server;
    private MainActivity main;
    private MineViewModel model;

    @Before
    public void setUp() throws Exception {
        TestSupport.newInstall();
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(LILY_PHONE);
        model = new MineViewModel(main);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn(String phone) throws InterruptedException {
        main.login();
        Intent intent = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.tv_verify_code).performClick();
        assertTrue(TestSupport.waitUntil(() -> server.checkCodeFor(phone) != null));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.checkCodeFor(phone));
        assertTrue(TestSupport.waitUntil(login::isFinishing));
    }

    /** Runs the request, then waits for the next value the live data gets. */
    private ApiResult next(LiveData<ApiResult> data, Runnable request) throws InterruptedException {
        ApiResult[] got = new ApiResult[1];
        data.observeForever(r -> got[0] = r);
        got[0] = null;
        request.run();
        assertTrue(TestSupport.waitUntil(() -> got[0] != null));
        return got[0];
    }

    private UserInfo info(String userId) throws InterruptedException {
        ApiResult r = next(model.getLiveData(), () -> model.requestLikeStatus(userId, "1"));
        assertTrue(r.message, r.isSuccess());
        return (UserInfo) r.data;
    }

    @Test
    public void myPageShowsMyCountsFromTheServer() throws Exception {
        UserInfo me = info(AppSettings.getUserId());
        assertEquals(LILY, AppSettings.getUserId());
        assertEquals("Lily", me.getShowNickName());
        assertEquals(2, me.getStatInfo().getFansCount());
        assertEquals(3, me.getStatInfo().getAllLikedCount());
        assertEquals(2, me.getStatInfo().getMyLikeCount());
        assertEquals(3, me.getStatInfo().getHistoryCount());
        assertEquals(5400L, me.getStatInfo().getStudyTime());
        assertTrue(AppSettings.isVipMember(me.getVipMember()));
        assertEquals("学习方法", me.getAbbreviations().get(0).getName());
    }

    @Test
    public void followingAUserAddsAFanAndUnfollowingTakesItBack() throws Exception {
        int fans = info(MIA).getStatInfo().getFansCount();
        assertTrue(next(model.actionResult, () -> model.requestFollow(MIA, "1")).isSuccess());
        UserInfo mia = info(MIA);
        assertEquals(fans + 1, mia.getStatInfo().getFansCount());
        assertTrue(mia.getUser().isFollowed());

        assertTrue(next(model.actionResult, () -> model.requestFollow(MIA, "0")).isSuccess());
        assertEquals(fans, info(MIA).getStatInfo().getFansCount());
        assertFalse(next(model.actionResult, () -> model.requestFollow(LILY, "1")).isSuccess());
    }

    @Test
    public void theFanTipComparesWithTheCountsLastSavedForThisUser() {
        UserFanCountModel first = model.getOrCreateFanCount();
        assertEquals(0L, first.getFan());
        model.updateFanCount(5, 7);
        UserFanCountModel saved = new MineViewModel(main).getOrCreateFanCount();
        assertEquals(5L, saved.getFan());
        assertEquals(7L, saved.getLike());
    }

    @Test
    public void editedProfileIsKeptAndABadValueChangesNothing() throws Exception {
        ApiResult ok = next(model.getLiveData(),
                () -> model.updateUserProfile("Lily Chen", "", "", "", "", "", "", "", "", "", "age2"));
        assertTrue(ok.message, ok.isSuccess());
        assertEquals("Lily Chen", info(LILY).getShowNickName());

        ApiResult bad = next(model.getLiveData(),
                () -> model.updateUserProfile("Lily", "", "", "", "", "", "", "", "", "voc9", ""));
        assertFalse(bad.isSuccess());
        assertEquals("Lily Chen", info(LILY).getShowNickName());
    }

    @Test
    public void myWorksPageAndDeleteOnlyMyOwn() throws Exception {
        ApiResult works = next(model.listResult, () -> model.loadVideoList(true, LILY));
        assertTrue(works.refresh);
        assertEquals(2, ((List<?>) works.data).size());
        assertEquals(1, model.pageIndex);

        assertFalse(next(model.itemResult, () -> model.removeVideo("v3", 0, 0)).isSuccess());
        ApiResult removed = next(model.itemResult, () -> model.removeVideo("v4", 0, 3));
        assertTrue(removed.isSuccess());
        assertEquals(3, removed.extra);
        assertEquals(1, ((List<?>) next(model.listResult, () -> model.loadVideoList(true, LILY)).data).size());
    }

    @Test
    public void fansPageOnAndAPageWithNoRowsEndsTheList() throws Exception {
        PageListViewModel fans = new PageListViewModel(main);
        ApiResult first = next(fans.getLiveData(), () -> fans.loadList(true, LILY, 1, true));
        assertTrue(first.refresh);
        assertEquals(1, ((List<?>) first.data).size());
        ApiResult second = next(fans.getLiveData(), () -> fans.loadList(true, LILY, 1, false));
        assertFalse(second.refresh);
        assertTrue(second.isSuccess());
        ApiResult end = next(fans.getLiveData(), () -> fans.loadList(true, LILY, 1, false));
        assertEquals(null, end.data);
        assertFalse(end.refresh);
    }
}
