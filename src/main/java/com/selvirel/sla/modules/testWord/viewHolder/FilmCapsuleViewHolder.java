/*
 * Binds one film capsule card. It loads the cover with 8 dp rounded corners, then fills the count
 * line with either a fixed free label in the free_text color or the formatted sentence count in
 * the white65 color. A tap logs the capsule's own event id, then checks three cases in order. If
 * purchase is needed and the user is not a VIP member, it opens the member screen. If the user is
 * not logged in, it starts the host activity's login. Otherwise it reports the position to the
 * adapter event listener.
 */
package com.selvirel.sla.modules.testWord.viewHolder;

import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FilmCapsuleMeta;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.BaseViewHolder;
import unnamed.FilmCapsuleItemBinding;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;

/**
 * 电影胶囊
 */
public class FilmCapsuleViewHolder extends BaseViewHolder {

    public FilmCapsuleViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        this.viewBinding = FilmCapsuleItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel baseModel, int position) {
        FilmCapsuleMeta filmCapsule = (FilmCapsuleMeta) baseModel;
        FilmCapsuleItemBinding filmCapsuleItemBinding = (FilmCapsuleItemBinding) viewBinding;
        filmCapsuleItemBinding.setFilmCapsule(filmCapsule);
        // The radius is converted from dp to pixels so the corners look the same across screen
        // densities.
        RequestHelper.loadRoundedCenterCropImage(ScreenUtils.dpToPx(adapterContext.getContext(), 8), filmCapsuleItemBinding.ivCover, filmCapsule.getUrl(), 0, 0);
        // film_sentence_count is a format string filled with the count through String.format; free
        // capsules skip the formatting entirely.
        filmCapsuleItemBinding.tvCount.setText(filmCapsule.isFree() ? "免费" : String.format(ResourceUtils.getString(R.string.film_sentence_count), filmCapsule.getCount()));
        filmCapsuleItemBinding.tvCount.setTextColor(ResourceUtils.getColor(filmCapsule.isFree() ? R.color.free_text : R.color.white65));

        filmCapsuleItemBinding.layoutItem.setOnClickListener(v -> {
            MobclickAgent.onEvent(adapterContext.getContext(), filmCapsule.getEventId());
            // The VIP check runs before the login check, so a user who is neither logged in nor
            // VIP is sent to the member screen, not to login.
            if (filmCapsule.isNeedPurchase() && !AppSettings.isVipMember(AppConfig.vipMember)) { // need for vip
                MemberActivity.openActivity(adapterContext.getContext());
            } else {
                // The cast requires the adapter's context to be a BaseActivity; any other context
                // type throws ClassCastException here.
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity)adapterContext.getContext()).login();
                } else {
                    // The listener is optional; with none set, the tap only logs the event.
                    if (adapterContext.getOnAdapterEventListener() != null) {
                        adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
                    }
                }
            }
        });
    }
}
