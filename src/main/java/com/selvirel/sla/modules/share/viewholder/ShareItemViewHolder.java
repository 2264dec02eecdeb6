/*
 * Renders one share-target tile (icon, optional text, and a subtitle only for types 15 and 16) and
 * dispatches a tap by the model's type. Type 12 fetches share info from the server before sharing.
 * Type 17 builds that info from the model's own link, cover, title and content. Type 14 shares an
 * image to a platform. Types 13, 15 and 16 only report to the adapter, and 15 and 16 also log an
 * analytics event. When a listener is set, each handled type ends with onItemEvent(position, code,
 * 0). The code is 1 for type 15, 2 for type 16 and 0 otherwise, and type 12 reaches it only on a
 * successful response with data. Unknown types do nothing.
 */
package com.selvirel.sla.modules.share.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.ShareInfoModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.utils.ToastUtils;
import com.selvirel.sla.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.BaseViewHolder;
import unnamed.FileCallback;
import unnamed.ItemShareBinding;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.ShareCallback;
import unnamed.ViewUtils;

public class ShareItemViewHolder extends BaseViewHolder
{
    private int position;
    public ShareItemViewHolder(AdapterContext host, ViewGroup parent) {
        super(host, parent);
    }

    @Override
    public void createView(ViewGroup parent)
    {
        viewBinding = ItemShareBinding.inflate(inflater, parent,true);
        // Sets the width of the parent container, not just the inflated item, to 72dp. The parent
        // must already carry layout params for this assignment to work.
        parent.getLayoutParams().width = ScreenUtils.dpToPx(adapterContext.getContext(), 72.0F);
    }

    @Override
    public void bindData(final BaseModel _model, final int position)
    {
        final ShareModel shareModel = ((ShareModel) _model);
        final ItemShareBinding binding =((ItemShareBinding)this.viewBinding);
        // Kept because the two-argument shareWithInfo reads this field, not a parameter. Case 12
        // passes the tapped position instead, since its request may return after a rebind.
        this.position = position;
        binding.icon.setImageResource(shareModel.getDrawable());
        // Text visibility comes from the model's flag on each bind, since holders are reused
        // across items.
        ViewUtils.setVisibility(binding.text, (shareModel.isTextVisiable()?View.VISIBLE:View.GONE));
        binding.text.setText(shareModel.getText());
        // Every other type hides the subtitle explicitly, so a recycled tile that showed a
        // download subtitle does not keep it.
        if (shareModel.getType() == 15){
            ViewUtils.setVisibility(binding.subtitle, View.VISIBLE);
            binding.subtitle.setText(ResourceUtils.getString(R.string.download_no_subtitle));
        }else if (shareModel.getType() == 16){
            ViewUtils.setVisibility(binding.subtitle, View.VISIBLE);
            binding.subtitle.setText(ResourceUtils.getString(R.string.download_subtitle));
        }else{
            ViewUtils.setVisibility(binding.subtitle, View.GONE);
        }
        // The lambda captures this bind's model and position, so the tap acts on the item shown at
        // bind time.
        binding.getRoot().setOnClickListener(v->onItemClick(shareModel,position,v));
    }

    private void onItemClick(final ShareModel shareModel, int position, View v)
    {
        switch (shareModel.getType())
        {
            case 12:
                // load the share info first, then share it
                ServerApi.getShareInfo(adapterContext.getContext(), shareModel.getVideoId(), shareModel.getStyle(), shareModel.getPlatform(), "", new FileCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        ApiResult result = (ApiResult) obj;
                        // A failed result, or success with no data, ends silently with no share
                        // and no toast. Only onFailure shows the retry message.
                        if (result != null && result.isSuccess()) {
                            if (result.data != null) {
                                ShareInfoModel info = (ShareInfoModel) result.data;
                                shareWithInfo(info,shareModel,position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        ToastUtils.showShort(adapterContext.getContext(), "分享失败，请重试");
                    }
                });

                break;
            case 16:

                // The analytics event is logged even when no listener is set. The adapter then
                // receives code 2 to tell this choice apart from type 15.
                MobclickAgent.onEvent(adapterContext.getContext(), "xiazai_shuangyuzimu");
                if (adapterContext.getOnAdapterEventListener()!=null){
                    adapterContext.getOnAdapterEventListener().onItemEvent(position,2,0);
                }
                break;
            case 15:
                MobclickAgent.onEvent(adapterContext.getContext(), "xiazai_wuzimu");
                if (adapterContext.getOnAdapterEventListener() != null) {
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, 1, 0);
                }
                break;

            case 13:
                if (adapterContext.getOnAdapterEventListener()!=null){
                    adapterContext.getOnAdapterEventListener().onItemEvent(position,0,0);
                }

                break;
            case 14:
                // The listener is notified as soon as shareToPlatform returns, not from the
                // ShareCallback, so the event does not wait on the share's outcome.
                ShareUtils.shareToPlatform(adapterContext.getContext(), shareModel.getImg(),shareModel.getShareId(), new ShareCallback(adapterContext.getContext()));
                if (adapterContext.getOnAdapterEventListener()!=null){
                    adapterContext.getOnAdapterEventListener().onItemEvent(position,0,0);
                }
                break;
            case 17:
                // Builds the share info locally from the model, so unlike type 12 there is no
                // server round trip and no failure toast.
                ShareInfoModel info = new ShareInfoModel();
                info.setShareUrl(shareModel.getLinkUrl());
                info.setSnapshotUrl(shareModel.getCoverUrl());
                info.setStyle(0);
                info.setTitle(shareModel.getTitle());
                info.setSubTitle(shareModel.getContent());
                // Uses the two-argument overload, which reports the position stored by the most
                // recent bind.
                shareWithInfo(info, shareModel);
                break;
        }
    }

    private void shareWithInfo(ShareInfoModel info, ShareModel shareModel) {
        shareWithInfo(info, shareModel, position);
    }

    /**
     * Shares first and then reports event code 0, so the adapter hears of the tap after the share
     * has been started.
     */
    private void shareWithInfo(ShareInfoModel info, ShareModel shareModel, int position) {
        ShareUtils.share2(adapterContext.getContext(), info, shareModel);
        if (adapterContext.getOnAdapterEventListener() != null) {
            adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
        }
    }
}
