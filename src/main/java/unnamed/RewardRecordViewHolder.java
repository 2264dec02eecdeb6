/*
 * Fills a reward-record list row from a CoinRecordModel. The row becomes highlighted, with a share
 * button, colored text and a bordered avatar, only for the current user's record in position 0.
 * Every other row shows a shortened date and colors just the recipient's name. Each branch resets
 * what the other one sets, so a reused holder does not keep the previous row's look.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.CoinRecordModel;
import com.selvirel.sla.network.RequestHelper;
import com.umeng.analytics.MobclickAgent;

public class RewardRecordViewHolder extends BaseViewHolder {
    public RewardRecordViewHolder(AdapterContext context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Logs an analytics event, then forwards the row position with two zero arguments to the
     * adapter's listener, if one is set.
     */
    private void onShareClicked(int pos, View v) {
        MobclickAgent.onEvent(adapterContext.getContext(), "ds_wc_fenxiangshipin");
        if (adapterContext.getOnAdapterEventListener() != null) {
            adapterContext.getOnAdapterEventListener().onItemEvent(pos, 0, 0);
        }
    }

    @Override
    public void createView(ViewGroup parent) {
        // The inflated binding is stored in viewBinding, which bindData casts back to
        // CoinRecordItemBinding.
        viewBinding = CoinRecordItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel model, int position) {
        CoinRecordModel recordModel = (CoinRecordModel) model;
        CoinRecordItemBinding record = (CoinRecordItemBinding) viewBinding;

        record.setModel(recordModel);

        // The name, when shown, is the suffix of this string. The span below relies on that when
        // it colors the last getName().length() characters.
        String reward = recordModel.getNickname() + " " +
                ((recordModel.isShowName()) ? "打赏了 " + recordModel.getName() : "打赏了该视频");
        record.rewardText.setText(reward);
        // Only the first row whose user ID matches the logged-in user gets the highlighted layout.
        if (recordModel.getUserId().equals(AppSettings.getUserId()) && position == 0) {
            ViewUtils.setVisibility(record.shareButton, View.VISIBLE);
            ViewUtils.setVisibility(record.timeText, View.GONE);

            record.rewardText.setTextColor(ResourceUtils.getColor(R.color.purple_follow));

            record.avatarView.setHasBorder(true);
            record.avatarView.setBorderColor(ResourceUtils.getColor(R.color.reward_avatar_checked));
            record.avatarView.setBorderWidth(2);
        } else {
            ViewUtils.setVisibility(record.shareButton, View.GONE);
            ViewUtils.setVisibility(record.timeText, View.VISIBLE);

            record.avatarView.setHasBorder(false);
            // Requires at least 10 characters. Dashes become dots before the cut, and the
            // replacement keeps the length, so "YYYY-MM-DD hh:mm" shows as "YYYY.MM.DD".
            if (!TextUtils.isEmpty(recordModel.getTime()) && recordModel.getTime().length() >= 10) {
                String time = recordModel.getTime();
                time = time.replace("-", ".");
                time = time.substring(0, 10);
                record.timeText.setText(time);
            }
            // Resets the text color, because the highlighted branch may have left it purple on
            // this reused view.
            record.rewardText.setTextColor(Color.parseColor("#DDDFE1"));
            if (recordModel.isShowName()) {
                // Example: a 3-letter nickname, a space, the 4-character verb prefix and a
                // 4-letter name give 12 characters. The span then runs from 8 to 12, covering
                // exactly the name.
                SpannableString spannableString = new SpannableString(reward);
                ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor(R.color.purple_follow));
                //设置指定位置textView的前景色
                spannableString.setSpan(span,
                        reward.length() - recordModel.getName().length(), reward.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                record.rewardText.setText(spannableString);
            }
        }

        RequestHelper.loadImageOnce(record.avatarView, recordModel.getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar);

        // The lambda captures the position given to this bind call, so the click reports the row
        // as it was bound.
        record.shareButton.setOnClickListener(v -> onShareClicked(position, v));
    }
}
