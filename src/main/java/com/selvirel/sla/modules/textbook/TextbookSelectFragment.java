/*
 * Lets the user pick a grade, then a textbook in that grade, then a unit, storing each choice in
 * AppSettings. onInitView builds a four-column grade grid and a three-column book grid, observes
 * the view model's catalog and chapter results, and starts loadGrades. When the catalog arrives,
 * the grade saved in AppSettings is checked again and its books are shown. Tapping a book saves
 * its id and calls loadChapters, whose result opens a UnitPickerDialog: a free unit with a video
 * id is saved and reported through OnContinueListener, while a non-free unit opens MemberActivity.
 * Argument type 1 selects a compact layout; otherwise a saved video title shows a bottom bar that
 * also reports continue.
 */
package com.selvirel.sla.modules.textbook;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BookCapter;
import com.selvirel.sla.model.GradeModel;
import com.selvirel.sla.model.TextBookModel;
import com.selvirel.sla.model.UnitModel;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.ui.dialogs.UnitPickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.FragmentTextbookSelectBinding;
import unnamed.OnAdapterEventListener;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;
import unnamed.ViewUtils;

public class TextbookSelectFragment extends BaseFragment implements View.OnClickListener{
    private FragmentTextbookSelectBinding binding;
    private TextbookViewModel viewModel;
    private FilterAdapter gradeAdapter;
    private FilterAdapter bookAdapter;
    private List<GradeModel> gradeList = new ArrayList<>();
    /**
     * Holds the "type" argument read in onInitView: 1 selects the compact layout, and any other
     * value, including 0 from a missing bundle, selects the full layout.
     */
    private int type;

    /**
     * Ignores null, failed or empty-data results. Only the first grade equal to the saved one is
     * checked and has its books shown; if none matches, or no grade is saved, the book grid is not
     * touched.
     */
    private void onGradeListLoaded(ApiResult apiResult) {
        if (apiResult == null || !apiResult.isSuccess() || apiResult.data == null)
            return;
        gradeList = (List<GradeModel>) apiResult.data;
        if (!TextUtils.isEmpty(AppSettings.getGrade()) && gradeList.size() > 0){
            for (GradeModel g : gradeList) {
                if (TextUtils.equals(AppSettings.getGrade(), g.getGrade())) {
                    g.setChecked(true);
                    bookAdapter.setData((List)g.getBookList());
                    bookAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The grade grid gets the whole list, including the grade just checked, so the check mark
        // shows on first display.
        gradeAdapter.setData((List<Object>)apiResult.data);
        gradeAdapter.notifyDataSetChanged();
    }

    /**
     * Called when a unit is confirmed or the bottom title bar is tapped; it may be null, and every
     * call site checks for that.
     */
    private OnContinueListener listener;

    /**
     * Ignores null, failed or empty results. The data is cast to BookCapter, and its chapter list
     * becomes the picker's units.
     */
    private void onChapterListLoaded(ApiResult apiResult) {
        if (apiResult == null || !apiResult.isSuccess() || apiResult.data == null)
            return;
        new UnitPickerDialog.Builder(activity).setUnits(((BookCapter) apiResult.data).getChapterList()).setListener(new UnitPickerDialog.Listener() {
            @Override
            public void onUnitPicked(DialogInterface dialog, UnitModel unit) {
                dialog.dismiss();
                // A non-free unit diverts to the membership screen and saves nothing.
                if (!unit.isFree()) {
                    MemberActivity.openActivity(activity);
                    return;
                }
                // A free unit without a video id only closes the picker.
                if (!TextUtils.isEmpty(unit.getVideoId())) {
                    // The same video id is stored as both the unit text and the unit.
                    AppSettings.setUnitText(unit.getVideoId());
                    AppSettings.setUnit(unit.getVideoId());
                    if (listener != null)
                        listener.onContinue();
                }
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }).build().show();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onInitView(Bundle savedInstance) {
        super.onInitView(savedInstance);
        // getInt returns 0 when the key is absent, so only an explicit 1 gives the compact layout.
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        if (type == 1){
            // Both applyCompactLayout and setVideoTitle do nothing while binding is null.
            applyCompactLayout();
        } else {
            if (!TextUtils.isEmpty(AppSettings.getVideoTitleRead())) {
                setVideoTitle(AppSettings.getVideoTitleRead());
            }
        }
        viewModel = new TextbookViewModel((BaseActivity) activity);
        binding.setLifecycleOwner(this);
        gradeAdapter = new FilterAdapter(activity, new DefaultItemStyle());
        bookAdapter = new FilterAdapter(activity, new DefaultItemStyle());
        // Vertical scrolling is off in both grids, and nested scrolling is disabled below, so a
        // drag moves the enclosing layout rather than a grid.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvGrade.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dpToPx(activity, 6.0F),ScreenUtils.dpToPx(activity, 6.0F), false));
        binding.rvGrade.setLayoutManager(layoutManager);
        binding.rvGrade.setAdapter(gradeAdapter);
        binding.rvGrade.setNestedScrollingEnabled(false);
        binding.rvBook.setNestedScrollingEnabled(false);
        binding.llBottomTitle.setOnClickListener(this);

        gradeAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int viewType, int event) {
                // Every checked grade is unchecked first, so exactly one grade is checked after
                // the tap, and only rows that changed are redrawn.
                for (int i = 0; i < gradeAdapter.getItemCount(); i++) {
                    if (gradeAdapter.getItem(i) instanceof GradeModel){
                        GradeModel gradeModel = (GradeModel)gradeAdapter.getItem(i);
                        if (gradeModel.isChecked()){
                            gradeModel.setChecked(false);
                            gradeAdapter.notifyItemChanged(i);
                        }
                    }
                }
                // The tapped grade is saved; onGradeListLoaded uses this value to check it again
                // on the next load.
                AppSettings.setGrade(((GradeModel)gradeAdapter.getItem(position)).getGrade());
                ((GradeModel)gradeAdapter.getItem(position)).setChecked(true);
                gradeAdapter.notifyItemChanged(position);
                bookAdapter.clear();
                binding.layoutContent.clearFocus();
                bookAdapter.setData((List)((GradeModel)gradeAdapter.getItem(position)).getBookList());
                bookAdapter.notifyDataSetChanged();
            }
        });
        // Catalog results come through getLiveData() and chapter lists through chapterLiveData, so
        // each request type has its own observer, tied to this fragment's lifecycle.
        viewModel.getLiveData().observe(this, this::onGradeListLoaded);
        viewModel.chapterLiveData.observe(this, this::onChapterListLoaded);

        GridLayoutManager bookLayoutManager = new GridLayoutManager(activity, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvBook.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dpToPx(activity, 20.0F),ScreenUtils.dpToPx(activity, 20.0F), false));
        binding.rvBook.setLayoutManager(bookLayoutManager);
        binding.rvBook.setAdapter(bookAdapter);

        viewModel.loadGrades();
        bookAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int viewType, int event) {
                // The book id is saved first, then its chapters are requested; the result reaches
                // onChapterListLoaded and opens the unit picker.
                AppSettings.setTextbook(((TextBookModel)bookAdapter.getItem(position)).getBookId());
                viewModel.loadChapters(((TextBookModel)bookAdapter.getItem(position)).getBookId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_bottom_title:
                // Only the bottom title bar is handled here: it records an analytics event and
                // reports continue without choosing a new unit.
                MobclickAgent.onEvent(activity, "sy_jc_jixubofang");
                if (listener != null)
                    listener.onContinue();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTextbookSelectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setVideoTitle(String videoTitle){
        if (binding != null) {
            // A null or empty title hides the bar. Otherwise the bar is shown and the title is
            // formatted into the video_title string resource.
            ViewUtils.setVisibility(binding.llBottomTitle, TextUtils.isEmpty(videoTitle) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(videoTitle))
                binding.tvVideoTitle.setText(String.format(ResourceUtils.getString(R.string.video_title), videoTitle));
        }
    }

    /**
     * Hides the top and bottom sections and zeroes the book list's bottom margin and the content's
     * top margin so the lists fill the space. Both views must use RelativeLayout parameters, or
     * the casts throw.
     */
    public void applyCompactLayout(){
        if (binding != null) {
            ViewUtils.setVisibility(binding.layoutTop, View.GONE);
            ViewUtils.setVisibility(binding.layoutBottom, View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)binding.rvBook.getLayoutParams();
            layoutParams.bottomMargin = 0;
            binding.rvBook.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)binding.layoutContent.getLayoutParams();
            layoutParams1.topMargin = 0;
            binding.layoutContent.setLayoutParams(layoutParams1);
        }
    }

    public interface OnContinueListener {
        void onContinue();
    }

    public void setListener(OnContinueListener listener) {
        this.listener = listener;
    }
}
