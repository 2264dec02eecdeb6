package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LiveData;

import com.selvirel.sla.model.UserFanCountModel;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.mine.MineViewModel;
import com.selvirel.sla.modules.mine.PageListViewModel;
import com.selvirel.sla.modules.mine.UserRemarkActivity;
import com.selvirel.sla.modules.studySetting.SetAgeActivity;
import com.selvirel.sla.model.UserOptionInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
    public void removingALikeTakesTheVideoOffMyLikes() throws Exception {
        ApiResult likes = next(model.listResult, () -> model.loadUserVideos(true, LILY));
        assertEquals(2, ((List<?>) likes.data).size());
        ApiResult removed = next(model.itemResult, () -> model.removeVideoOfType("v3", 0, 1, "video"));
        assertTrue(removed.isSuccess());
        assertEquals(1, removed.extra);
        assertEquals(1, info(LILY).getStatInfo().getMyLikeCount());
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

    private UserOptionInfoModel options() throws InterruptedException {
        ApiResult r = next(model.infoResult, () -> model.loadUserInfo());
        assertTrue(r.message, r.isSuccess());
        return (UserOptionInfoModel) r.data;
    }

    /** The option rows of a SetAgeActivity, laid out (row 0 is the explanation). */
    private RecyclerView optionList(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void picksAnAgeRangeAndHandsItBack() throws Exception {
        SetAgeActivity.openActivity(main, options(), 0, 0x67);
        Intent intent = TestSupport.nextStarted(main);
        SetAgeActivity screen = Robolectric.buildActivity(SetAgeActivity.class, intent).setup().get();
        RecyclerView list = optionList(screen);
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(2).findViewById(R.id.option_layout).performClick();
        screen.findViewById(R.id.btn_next).performClick();

        assertTrue(TestSupport.waitUntil(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        UserOptionInfoModel.AgeOrVocabulary chosen = (UserOptionInfoModel.AgeOrVocabulary)
                shadowOf(screen).getResultIntent().getSerializableExtra("title");
        assertEquals("age2", chosen.getId());
        assertEquals("age2", options().getUserOption().getAgeRange().getId());
    }

    @Test
    public void firstSetupTakesVocabularyThenAgeAndSavesBoth() throws Exception {
        SetAgeActivity.openActivity(main, options(), 1, false);
        SetAgeActivity stage = Robolectric.buildActivity(SetAgeActivity.class, TestSupport.nextStarted(main)).setup().get();
        assertEquals("下一步", ((android.widget.Button) stage.findViewById(R.id.btn_next)).getText().toString());
        optionList(stage).getChildAt(3).findViewById(R.id.option_layout).performClick();
        stage.findViewById(R.id.btn_next).performClick();
        assertFalse(server.requests().contains("POST /user/setMyInfo"));

        SetAgeActivity age = Robolectric.buildActivity(SetAgeActivity.class, TestSupport.nextStarted(stage)).setup().get();
        optionList(age).getChildAt(1).findViewById(R.id.option_layout).performClick();
        age.findViewById(R.id.btn_next).performClick();
        assertTrue(TestSupport.waitUntil(age::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        UserOptionInfoModel saved = options();
        assertEquals("voc3", saved.getUserOption().getVocabulary().getId());
        assertEquals("age1", saved.getUserOption().getAgeRange().getId());
        assertEquals("3000词以上", AppSettings.getVocabularySetting());
    }

    @Test
    public void savesMyIntroButNotAnEmptyOne() throws Exception {
        UserRemarkActivity.openActivity(main, "Friends fan", 0x66);
        UserRemarkActivity screen = Robolectric.buildActivity(UserRemarkActivity.class, TestSupport.nextStarted(main)).setup().get();
        EditText text = screen.findViewById(R.id.et_remark);
        assertEquals("Friends fan", text.getText().toString());

        text.setText("   ");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().contains("POST /user/setMyInfo"));

        text.setText("Learning with sitcoms");
        screen.findViewById(R.id.btn_save).performClick();
        assertTrue(TestSupport.waitUntil(screen::isFinishing));
        assertEquals("Learning with sitcoms", shadowOf(screen).getResultIntent().getStringExtra("title"));
        assertEquals("Learning with sitcoms", info(LILY).getUser().getDesc());
    }
}
