/*
 * Maps a layout resource id to the binding class that wraps it. createBinding compares the id
 * against a fixed chain of layouts, builds the matching binding around the given root view, and
 * throws for an id it does not know. The data binding library uses this mapper when
 * DataBindingUtil inflates a layout, which is how inflate helpers such as BaseRowBinding.inflate
 * and CoinRecordItemBinding.inflate get their concrete classes. createBindings forwards with the
 * first root only, getLayoutId gives 0 and getBindingName gives null.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * The app's binding mapper: makes the binding of each data-bound layout from its root view.
 */
public class DataBinderMapperImpl extends BindingMapper {

    /**
     * The chain is tested top to bottom and returns at the first equal id. A layout near the end,
     * such as layout_item, costs well over a hundred int comparisons for each binding created. The
     * view must be the root inflated from layoutId: the constructors shown here look children up
     * by id under it, and a root from another layout leaves those fields null or fails a cast.
     */
    @Override
    public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each branch is a plain int comparison against an R.layout value. A new data-bound layout
        // needs its own branch here; otherwise creating its binding falls through to the exception
        // at the end.
        if (layoutId == R.layout.layout_review_player) {
            // A branch builds a new binding object on every call and nothing is cached, so
            // inflating the same layout twice gives two separate bindings.
            return new ReviewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_study_record) {
            return new ActivityStudyRecordBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_audio_score) {
            return new DialogAudioScoreBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_textbook_video) {
            return new FragmentTextbookVideoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_test_word) {
            return new FragmentTestWordBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_authorize) {
            return new ActivityAuthorizeBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_splash) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_privacy) {
            return new DialogPrivacyBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_bottom) {
            return new DialogBottomBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_guide_course) {
            return new ActivityGuideCourseBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_course_video_play) {
            return new ActivityCourseVideoPlayBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_login) {
            return new LoginBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_select_country) {
            return new ActivitySelectCountryBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_country_list) {
            // activity_country_list gives CountryListBindingImpl, which makes its own
            // IncludedLayoutBinding for the title bar instead of coming back through this mapper
            // for it.
            return new CountryListBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.layout_country) {
            // layout_country gives CountryLayoutBindingImpl. Its constructor casts the root to
            // RelativeLayout, so a root of another type throws a ClassCastException from inside
            // this branch.
            return new CountryLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_settings) {
            return new SettingsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_webview) {
            return new ActivityWebviewBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_notice) {
            return new NoticeBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_home_video) {
            return new LayoutItemHomeVideoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_base_title_bar) {
            // layout_base_title_bar maps to IncludedLayoutBinding, the same class
            // CountryListBindingImpl constructs directly around its included title bar. Both paths
            // therefore give one binding type for that layout.
            return new IncludedLayoutBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_member) {
            return new ActivityMemberBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_payment_select) {
            return new DialogPaymentSelectBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_selection) {
            return new ItemSelectionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_pay_status) {
            return new PayStatusBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_create_group) {
            return new ActivityCreateGroupBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_task_first_step) {
            return new TaskFirstStepBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_task_second_step) {
            return new ActivitySecondStepTaskBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_module_item) {
            return new ModuleItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_second_task_item) {
            return new SecondTaskItemBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_textbook_tab) {
            return new FragmentTextbookTabBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_textbook_select) {
            return new FragmentTextbookSelectBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_textbook_bottom_sheet) {
            return new FragmentTextbookBottomSheetBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_unit_picker) {
            // Neighbouring entries such as dialog_unit_picker, layout_grade, layout_text_book and
            // layout_unit can be reordered freely as long as no id appears twice, because only the
            // first equal comparison counts.
            return new UnitPickerDialogBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_grade) {
            return new GradeBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_text_book) {
            return new TextBookBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_unit) {
            return new UnitBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_episode) {
            return new EpisodeItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_film_capsule) {
            return new FilmCapsuleItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_recite_info) {
            return new ReciteInfoItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_sentence_info) {
            return new SentenceItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_word_explain) {
            return new WordExplainItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_text_book_word) {
            return new WordItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_book_video_word) {
            return new ActivityBookVideoWordBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_select_level) {
            return new ActivitySelectLevelBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_select_lexicon) {
            return new SelectLexiconBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_sentence_video_list) {
            return new ActivitySentenceVideoListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_test_word) {
            return new ActivityTestWordBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_share_test_video) {
            return new ActivityShareTestVideoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_share_study_word) {
            return new ActivityShareStudyWordBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_study_video_info) {
            return new StudyVideoInfoBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_test_result) {
            return new DialogTestResultBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_test) {
            // Binding class names here do not always echo the layout name; for example,
            // activity_test gives AudioSettingsBinding and fragment_home gives VideoUploadBinding.
            // Find the branch instead of deriving a class from a layout name.
            return new AudioSettingsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_word_list) {
            return new ActivityWordListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_study_words) {
            return new ActivityStudyWordsBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_select_word) {
            return new SelectWordListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_user_option) {
            return new ItemUserOptionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_error) {
            return new ItemErrorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_word) {
            return new ItemWordBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_study_words) {
            return new StudyWordsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_home_channel) {
            return new HomeChannelBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_main) {
            return new MainFragmentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_home_feed) {
            return new FragmentHomeBinding2(bindingComponent, view);
        } else if (layoutId == R.layout.item_video_pager) {
            return new VideoPagerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_ranking) {
            return new RankingBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_sub_channel) {
            return new SubChannelBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.layout_billboard_video) {
            // layout_billboard_video gives BillboardVideoBindingImpl. Its constructor resolves
            // sixteen child views with findViewById, once per binding created, and setVideoInfo
            // later only writes into them.
            return new BillboardVideoBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_hot_search) {
            return new HotSearchItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_category) {
            // item_category gives CategoryItemBinding. It keeps the root itself as itemLayout and
            // looks up only the category name view.
            return new CategoryItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_classify) {
            return new LayoutClassifyBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_study_circle) {
            return new FragmentStudyCircleBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_study_circle_mine) {
            return new StudyCircleBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_study_record) {
            return new FragmentStudyRecordBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_study_circle3) {
            return new FragmentStudyCircle3Binding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_study_circle4) {
            return new FragmentStudyCircle4Binding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_group) {
            return new FragmentGroupBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_group_task_rank) {
            return new GroupTaskRankItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_study_record_item) {
            return new StudyRecordItemBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_share_study_record) {
            return new ActivityShareStudyRecordBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_photo_view) {
            return new ActivityPhotoViewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_error) {
            return new DialogErrorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_search) {
            // activity_search gives SearchRecyclerBinding, the implementation that
            // BaseSearchBinding's own comment names. The screen's fields are filled from the view
            // passed here.
            return new SearchRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_search_history) {
            return new SearchItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_search_result) {
            return new ActivitySearchResultBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_search_list) {
            return new FragmentSearchListBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_search_user) {
            return new ItemSearchUserBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_invite_friend) {
            return new InviteFriendBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_share) {
            return new ItemShareBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_wallet) {
            return new ActivityWalletBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_wallet) {
            return new FragmentWalletBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_red_pack) {
            return new RedPackDialogBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_reward_gift) {
            return new RewardGiftDialogBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_reward) {
            return new DialogRewardBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_good) {
            return new GoodItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_coin_record) {
            // item_coin_record gives CoinRecordItemBinding. CoinRecordItemBinding.inflate asks
            // DataBindingUtil for this layout and ends up here.
            return new CoinRecordItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_mine) {
            return new FragmentMineBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_fan_list) {
            return new ActivityFanListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_user_follow_item) {
            // layout_user_follow_item maps to UserInfoBindingBase. Because the class is
            // instantiated here with new, it must be a concrete class despite its name.
            return new UserInfoBindingBase(bindingComponent, view);
        } else if (layoutId == R.layout.activity_profile) {
            return new ActivityProfileBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_user) {
            return new FragmentUserBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_mine_video) {
            return new MineVideoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_video_grid_item) {
            return new VideoGridItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_upload_list) {
            return new ActivityUploadListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_upload) {
            return new ActivityUploadBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_select_raw_video) {
            return new SelectRawVideoBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.user_btn_item) {
            return new UserBtnItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_set_age) {
            return new ActivitySetAgeBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_age_text) {
            return new AgeTextItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_user_remark) {
            return new ActivityUserRemarkBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_user_info) {
            return new ActivityUserInfoBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_imitate_comment) {
            return new ImitateCommentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_read_comment) {
            return new ReadCommentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_comment) {
            return new LayoutCommentBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_check_box_button) {
            return new ItemCheckBoxButtonBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_photo_list) {
            return new ActivityPhotoListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_media_preview) {
            return new MediaItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_media) {
            return new ItemMediaBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_raw_video) {
            return new RawVideoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_upload_raw) {
            return new UploadRawBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_full_screen) {
            return new DialogFullScreenBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_translate) {
            return new TranslateDialogBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_word_guide) {
            return new DialogWordGuideBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_video_sentence_audio) {
            return new ActivityVideoSentenceAudioBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_input) {
            return new DialogInputBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_record) {
            return new WaveViewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_home) {
            // Both constructor signatures seen among these bindings, taking Object or
            // DataBindingComponent, accept the component passed in unchanged. The component from
            // the inflate call reaches every binding built by this chain.
            return new VideoUploadBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_select_video) {
            return new RecyclerViewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_video_reward) {
            return new RewardedUsersBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_share) {
            return new ShareDialogBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_video_play) {
            return new VideoItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_select_gender) {
            return new GenderListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_feedback_text) {
            return new ViewTitleBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_video_group) {
            return new GroupDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_subtitle_onoff) {
            return new DialogSubtitleOnoffBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_study_mode) {
            return new DialogStudyModeBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_normal) {
            return new DialogNormalBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_course_gif) {
            return new DialogCourseGifBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_video_list) {
            return new FragmentVideoListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_video) {
            return new ActivityVideoBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_text) {
            // dialog_text gives TextRowBinding. BaseRowBinding.inflate depends on this branch,
            // since its inferred return type only works if the binding built here extends
            // BaseRowBinding.
            return new TextRowBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_beauty_filter) {
            return new FilterPanelBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_selected_lexicon) {
            return new FragmentSelectedLexiconBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.layout_item) {
            // layout_item is the last entry. Any id still unmatched at this point, including a
            // layout without data binding, reaches the throw below.
            return new ItemBinding(bindingComponent, view);
        }
        // getResourceName turns the id into a readable package:type/name for the message. For an
        // id the resources do not know, it throws Resources.NotFoundException instead of the
        // IllegalArgumentException.
        throw new IllegalArgumentException("no binding for layout " + view.getResources().getResourceName(layoutId));
    }

    @Override
    public ViewDataBinding createBindings(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only views[0] is passed on, so a layout with several root views is bound from its first
        // root alone. An empty array fails with an ArrayIndexOutOfBoundsException.
        return createBinding(bindingComponent, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for any tag, so looking up a layout id by tag finds nothing through this
        // mapper.
        return 0;
    }

    @Override
    public String getBindingName(int layoutId) {
        // Returns null for any id, so callers asking this mapper for a binding class name get no
        // answer.
        return null;
    }
}
