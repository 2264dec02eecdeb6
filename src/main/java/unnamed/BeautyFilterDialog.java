/*
 * Bottom-anchored dialog with two horizontal picker lists: one of six fixed beauty levels and one
 * of filters supplied by the caller. Tapping the filter or beauty tab shows one list at a time. A
 * Builder collects the context, listener and filter list, and build() creates the dialog. The
 * dialog's constructor sets up the window, then calls initView to attach the adapters. Tapping an
 * item makes it the only checked model in its list, refreshes that list and passes the choice to
 * the listener. Closing the dialog calls the listener's onDismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BeautyModel;
import com.selvirel.sla.model.FilterModel;
import com.selvirel.sla.record.BeautyLevel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BeautyFilterDialog implements View.OnClickListener {

    private Dialog dialog;
    private Builder builder;

    /**
     * Holds everything the dialog reads. The dialog keeps a reference to the Builder and flips the
     * models' checked flags in place, so after use the lists passed in show the latest selection.
     */
    public static class Builder {

        private Context context;
        private OnSelectListener listener;
        private List<FilterModel> filterModels;
        private List<BeautyModel> beautyModels;

        public Builder(Context context){
            this.context = context;
            this.filterModels = new ArrayList<>();
            this.beautyModels = new ArrayList<>();

            // A level starts checked only if it is == DomainConfig.beautyLevel at the moment the
            // Builder is constructed. If that value matches no level, none starts checked, and
            // later changes to it are not seen.
            beautyModels.add(new BeautyModel(BeautyLevel.BEAUTY_LEVEL_ZERO, "0", BeautyLevel.BEAUTY_LEVEL_ZERO == DomainConfig.beautyLevel, "gdsy_my_0"));
            beautyModels.add(new BeautyModel(BeautyLevel.BEAUTY_LEVEL_ONE, "1", BeautyLevel.BEAUTY_LEVEL_ONE == DomainConfig.beautyLevel, "gdsy_my_1"));
            beautyModels.add(new BeautyModel(BeautyLevel.BEAUTY_LEVEL_TWO, "2", BeautyLevel.BEAUTY_LEVEL_TWO == DomainConfig.beautyLevel, "gdsy_my_2"));
            beautyModels.add(new BeautyModel(BeautyLevel.BEAUTY_LEVEL_THREE, "3", BeautyLevel.BEAUTY_LEVEL_THREE == DomainConfig.beautyLevel, "gdsy_my_3"));
            beautyModels.add(new BeautyModel(BeautyLevel.BEAUTY_LEVEL_FOUR, "4", BeautyLevel.BEAUTY_LEVEL_FOUR == DomainConfig.beautyLevel, "gdsy_my_4"));
            beautyModels.add(new BeautyModel(BeautyLevel.BEAUTY_LEVEL_FIVE, "5", BeautyLevel.BEAUTY_LEVEL_FIVE == DomainConfig.beautyLevel, "gdsy_my_5"));
        }

        public BeautyFilterDialog build() {
            return new BeautyFilterDialog(this);
        }

        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Replaces the default empty list. The list is stored, not copied; a null list gives no
         * filter items, because initView checks for null before using it.
         */
        public Builder setFilterModels(List<FilterModel> filterModels) {
            this.filterModels = filterModels;
            return this;
        }

    }

    private FilterDialogBinding binding;
    private FilterAdapter filterAdapter;
    private FilterAdapter beautyAdapter;

    /**
     * initView must run last, because it needs both the binding and the dialog created above.
     */
    public BeautyFilterDialog(Builder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context, R.style.FilterDialogStyle);
        binding = FilterDialogBinding.inflate(
                LayoutInflater.from(builder.context), null, false);
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The window spans the full width, is as tall as its content and is pinned to the bottom
        // edge, with DialogBottomAnim as its animation.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
        initView();
    }

    /**
     * position indexes builder.beautyModels, the same list passed to beautyAdapter.setData, so it
     * must be a valid index into it; viewType and id are ignored. Clearing every flag and then
     * setting one leaves exactly one level checked. For example, tapping position 3 unchecks the
     * old choice and checks the fourth model.
     */
    private void onBeautySelected(int position, int viewType, int id) {
        if (builder.beautyModels.size() > 0) {
            for (BeautyModel beautyModel : builder.beautyModels) {
                beautyModel.setChecked(false);
            }
            builder.beautyModels.get(position).setChecked(true);
            beautyAdapter.notifyDataSetChanged();
            if (builder.listener != null) {
                builder.listener.onBeautyLevelSelected(builder.beautyModels.get(position).getBeautyLevel());
            }
        }
    }

    /**
     * Same single-choice pass for filters, except the listener receives the whole FilterModel
     * rather than a level.
     */
    private void onFilterSelected(int position, int viewType, int id) {
        if (builder.filterModels.size() > 0) {
            for (FilterModel filterModel : builder.filterModels) {
                filterModel.setChecked(false);
            }
            builder.filterModels.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();
            if (builder.listener != null) {
                builder.listener.onFilterModelSelected(builder.filterModels.get(position));
            }
        }
    }

    /**
     * Runs for any dismissal, including a tap outside the dialog, which initView enables.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /**
     * Called from the constructor; calling it again would add a second set of item decorations to
     * both lists.
     */
    public void initView() {
        dialog.setCanceledOnTouchOutside(true);
        binding.setClickListener(this);
        binding.tvFilter.setActivated(false);
        // The beauty tab starts as the active tab.
        binding.tvBeauty.setActivated(true);

        binding.rvBeauty.addItemDecoration(new GridSpacingDecoration(
                20, 20, builder.context));
        binding.rvFilter.addItemDecoration(new GridSpacingDecoration(
                20, 20, builder.context));

        filterAdapter = new FilterAdapter(
                builder.context, new DefaultItemStyle());
        beautyAdapter = new FilterAdapter(
                builder.context, new DefaultItemStyle());

        // orientation 0: horizontal
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(builder.context);
        layoutManager1.setOrientation(0);
        binding.rvFilter.setLayoutManager(layoutManager1);
        binding.rvFilter.setAdapter(filterAdapter);

        LinearLayoutManager layoutManager0 = new LinearLayoutManager(builder.context);
        layoutManager0.setOrientation(0);
        binding.rvBeauty.setLayoutManager(layoutManager0);
        binding.rvBeauty.setAdapter(beautyAdapter);

        // Data and a click handler are attached only to a non-empty list, so an empty or null
        // filter list leaves its adapter with neither.
        if (builder.beautyModels != null && builder.beautyModels.size() > 0) {
            beautyAdapter.setData(builder.beautyModels);
            beautyAdapter.setOnAdapterEventListener((position, viewType, id) -> {
                BeautyFilterDialog.this.onBeautySelected(position, viewType, id);
            });
        }

        if (builder.filterModels != null && builder.filterModels.size() > 0) {
            filterAdapter.setData(builder.filterModels);
            filterAdapter.setOnAdapterEventListener((position, viewType, id) -> {
                BeautyFilterDialog.this.onFilterSelected(position, viewType, id);
            });
        }

        dialog.setOnDismissListener((dialogInterface) -> {
            BeautyFilterDialog.this.onDialogDismiss(dialogInterface);
        });
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Switches tabs: logs an analytics event, shows the tapped tab's list and indicator, and
        // hides the other pair. It then moves the activated state to the tapped tab and refreshes
        // the shown list so checked states redraw. Other view ids do nothing.
        switch (view.getId()) {
            case R.id.tv_filter:
                MobclickAgent.onEvent(builder.context, "gdsy_shezhi_lvjing");
                ViewUtils.setVisibility(binding.rvFilter, View.VISIBLE);
                ViewUtils.setVisibility(binding.rvBeauty, View.GONE);
                ViewUtils.setVisibility(binding.beautyIndicator, View.GONE);
                ViewUtils.setVisibility(binding.filterIndicator, View.VISIBLE);
                binding.tvFilter.setActivated(true);
                binding.tvBeauty.setActivated(false);
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_beauty:
                MobclickAgent.onEvent(builder.context, "gdsy_shezhi_meiyan");
                ViewUtils.setVisibility(binding.rvFilter, View.GONE);
                ViewUtils.setVisibility(binding.rvBeauty, View.VISIBLE);
                ViewUtils.setVisibility(binding.beautyIndicator, View.VISIBLE);
                ViewUtils.setVisibility(binding.filterIndicator, View.GONE);
                binding.tvFilter.setActivated(false);
                binding.tvBeauty.setActivated(true);
                beautyAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The listener is optional: all three call sites check builder.listener for null before
     * calling it.
     */
    public static interface OnSelectListener {
        void onBeautyLevelSelected(BeautyLevel beautyLevel);

        void onFilterModelSelected(FilterModel filterModel);

        void onDismiss();
    }

}
