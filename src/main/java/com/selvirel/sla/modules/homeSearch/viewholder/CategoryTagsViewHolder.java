/*
 * Shows a category row whose child categories are laid out as tappable tags in a flow layout.
 * bindData gives the binding the parent category and its list position, builds a tag adapter over
 * the children, and sends a tap on a tag to analytics and then to SubChannelActivity for that
 * child.
 */
package com.selvirel.sla.modules.homeSearch.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.modules.homeSearch.SubChannelActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.LayoutClassifyBinding;

public class CategoryTagsViewHolder extends BaseViewHolder {

    public CategoryTagsViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = LayoutClassifyBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, int position) {
        VideoCategory category = (VideoCategory) data;
        LayoutClassifyBinding binding = (LayoutClassifyBinding) viewBinding;
        binding.setCategory(category);
        // The layout receives the row position through the binding in addition to the category.
        binding.setIndex(position);

        // The same children list backs both the tag adapter and the click listener, so a tag
        // position maps straight to its child.
        final List<VideoCategory> children = category.getChildren();
        binding.tagFlowLayout.setAdapter(new TagAdapter<VideoCategory>(children) {
            @Override
            public View getView(FlowLayout parent, int position, VideoCategory t) {
                // Each tag is a plain TextView inflated without attaching, because the flow layout
                // adds the returned view itself.
                TextView tv = (TextView) inflater.inflate(R.layout.layout_classify_item_no_databinding, binding.
                        tagFlowLayout, false);
                tv.setText(t.getName());
                return tv;
            }
        });
        binding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions outside the children list are ignored; for a valid one the child's own
                // event name is logged before its sub-channel page opens.
                if (position >= 0 && position < children.size()) {
                    MobclickAgent.onEvent(adapterContext.getContext(), children.get(position).getEventName());
                    SubChannelActivity.openActivity(adapterContext.getContext(), children.get(position));
                }
                return true;
            }
        });
    }
}
