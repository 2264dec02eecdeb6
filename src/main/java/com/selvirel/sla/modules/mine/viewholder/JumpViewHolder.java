/*
 * Binds one shortcut button from a JumpModel, setting its tag, icon and text colour; a tap logs
 * the click and hands the model to JumpCenterPresenter.
 */
package com.selvirel.sla.modules.mine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.JumpCenterPresenter;
import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.JumpModel;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ResourceUtils;
import unnamed.TrackedClickListener;
import unnamed.UserBtnItemBinding;

public class JumpViewHolder extends BaseViewHolder {


    public JumpViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = UserBtnItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel m, int position) {

        JumpModel jumpModel = (JumpModel) m;

        UserBtnItemBinding binding = (UserBtnItemBinding) viewBinding;

        binding.setModel(jumpModel);
        // The tag is set only when non-empty, so a reused view keeps the tag from its previous
        // item otherwise.
        if(!TextUtils.isEmpty(jumpModel.getTag())){
            binding.itemLayout.setTag(jumpModel.getTag());
        }
        // A resource id above 0 is applied first; a non-empty remote URL then loads into the same
        // view, with 0 for both placeholders.
        if(jumpModel.getRid() > 0){
            binding.iconImage.setImageResource(jumpModel.getRid());
        }
        if(!TextUtils.isEmpty(jumpModel.getrUrl())){
            RequestHelper.loadImageOnce(binding.iconImage, jumpModel.getrUrl(), 0, 0);
        }
        // Both branches set a colour, so a reused view never keeps the previous item's colour.
        if(jumpModel.getAbbreviation() != null){
            binding.nameText.setTextColor(ResourceUtils.getColor(R.color.url_btn));
        }else {
            binding.nameText.setTextColor(ResourceUtils.getColor(R.color.white80));
        }
        binding.itemLayout.setOnClickListener(new TrackedClickListener() {
            @Override
            public void onClick(View v) {
                trackClick(v, "layout_user_btn_item");

                // The cast requires the adapter context to be a BaseActivity.
                JumpCenterPresenter.jumpByModel((BaseActivity) adapterContext.getContext(), jumpModel);
            }
        });

    }

}
