/*
 * Draws one video grid cell and, while an upload is running, keeps its progress bar current.
 * bindData first clears state a reused holder may carry (retry listener, progress bar, pending
 * progress polls), then lays out the title and date by page type, loads the cover and picks the
 * status overlay. For status -5, updateProgress polls ResourceCache every 500ms, and
 * progressGeneration is raised on each bind and each poll so only the newest poll chain keeps
 * going. Payload updates can restart the polling or show a failure without a full bind.
 */
package com.selvirel.sla.modules.mine.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvirel.sla.R;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.ThreadUtil;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ScreenUtils;
import unnamed.TimeUtils;
import unnamed.VideoGridItemBinding;
import unnamed.ViewUtils;

/**
 * Grid item for one video. The video status picks the overlay: 1 published, -1 under review, -3
 * source deleted, -4 upload failed with retry, -5 uploading, and anything else rejected (a draft: 草稿).
 */
public class VideoViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Payload type strings handled by onPayloadUpdate.
     */
    public static final String PROGRESS_UPDATE = "progress_update";
    public static final String UPDATE_FAIL = "uodate_fail";
    /**
     * Position from the last bind, sent with the item events from the cell tap and the retry tap.
     */
    private int position;
    /**
     * A delayed poll runs only if no bind or newer poll has changed this counter since the poll
     * was scheduled.
     */
    private int progressGeneration;


    public VideoViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = VideoGridItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel m, int position) {
        this.position = position;

        VideoGridItemBinding binding = (VideoGridItemBinding) viewBinding;
        binding.setClickListener(this);
        // Cancels any progress poll scheduled for the item this holder showed before.
        progressGeneration++;
        // Clears the retry listener that status -4 may have set on an earlier bind.
        binding.statusText.setOnClickListener(null);
        binding.statusText.setClickable(false);
        ViewUtils.setVisibility(binding.progressLayout, View.GONE);

        VideoInfo video = (VideoInfo) m;

        binding.titleText.setText(video.getVideo().getSubTitle());
        FrameLayout.LayoutParams titleLP = (FrameLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Type 150 shows the posted date below a 12dp top margin; a draft has none. postedAt is
        // multiplied by 1000, so it is read as seconds and formatted from milliseconds.
        if(adapterContext.getPageType() == 150){
            titleLP.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 12);
            ViewUtils.setVisibility(binding.timeText, video.isDraft() ? View.GONE : View.VISIBLE);
            binding.timeText.setText(StringUtil.formatDotDateTime(video.getVideo().getPostedAt() * 1000L));
        }else{
            titleLP.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 0);
            titleLP.gravity = Gravity.CENTER_VERTICAL;
            ViewUtils.setVisibility(binding.timeText, View.GONE);
        }
        binding.titleText.setLayoutParams(titleLP);
        // Without a cover URL, the video URL is loaded as the image; if both are empty, the cover
        // is hidden and the status text shows instead.
        String coverUrl;
        if(TextUtils.isEmpty(video.getVideo().getCoverURL())){
            coverUrl = video.getVideo().getVideoUrl();
        }else{
            coverUrl = video.getVideo().getCoverURL();
        }

        if (TextUtils.isEmpty(coverUrl)) {
            ViewUtils.setVisibility(binding.coverImage, View.GONE);
            ViewUtils.setVisibility(binding.statusText, View.VISIBLE);
            ViewUtils.setVisibility(binding.statusMask, View.GONE);
            ViewUtils.setVisibility(binding.durationText, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.coverImage, View.VISIBLE);
            RequestHelper.loadRoundedCenterCropImage(ScreenUtils.dpToPx(adapterContext.getContext(), 4), binding.coverImage, coverUrl,
                    R.drawable.white12, R.drawable.white12);
        }
        // Duration stays hidden unless the status is 1 and the page type is not 150.
        ViewUtils.setVisibility(binding.durationText, View.GONE);
        final int status = video.getVideo().getStatus();
        switch (status) {
            case 1:
                // A published video with no video URL still reads as under review.
                if(TextUtils.isEmpty(video.getVideo().getVideoUrl())){
                    showStatusText("视频审核中");
                }else{
                    ViewUtils.setVisibility(binding.statusText, View.GONE);
                    ViewUtils.setVisibility(binding.statusMask, View.GONE);
                    binding.titleText.setAlpha(1.0F);
                }
                if(adapterContext.getPageType() != 150){
                    // Duration is multiplied by 1000 before formatting, so it is read as seconds:
                    // 75 becomes 75000 ms.
                    binding.durationText.setText(TimeUtils.formatMediaTime(video.getVideo().getDuration() * 1000));
                    ViewUtils.setVisibility(binding.durationText, View.VISIBLE);
                }
                break;
            case -1:
                // With no cover, the text also says that there is no cover.
                if (TextUtils.isEmpty(coverUrl)) {
                    showStatusText("暂无封面\n视频审核中");
                } else {
                    showStatusText("视频审核中");
                }
                break;
            case -3:
                showStatusText("原视频已删除");
                break;
            case -4:
                ViewUtils.setVisibility(binding.statusText, View.VISIBLE);
                binding.statusText.setText("上传失败\n点击重试");
                ViewUtils.setVisibility(binding.statusMask, View.VISIBLE);
                // The retry tap sends item event type 1 for this position.
                binding.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(position, 1, 0);
                        }
                    }
                });
                ViewUtils.setVisibility(binding.durationText, View.GONE);
                ViewUtils.setVisibility(binding.timeText, View.GONE);
                break;
            case -5:
                ViewUtils.setVisibility(binding.progressLayout, View.VISIBLE);
                ViewUtils.setVisibility(binding.statusText, View.GONE);
                // The bar starts at 0, and updateProgress then fills it at once from the cached
                // upload.
                binding.progressView.setProgress(0.0F);
                ViewUtils.setVisibility(binding.statusMask, View.VISIBLE);

                updateProgress();
                ViewUtils.setVisibility(binding.durationText, View.GONE);
                ViewUtils.setVisibility(binding.timeText, View.GONE);
                break;
            default:
                showStatusText(video.isDraft() ? "草稿" : "审核不通过");
        }
    }

    /**
     * Shows a message over the masked cover and dims the title to 0.3; only status 1 with a video
     * URL sets the alpha back to 1.0.
     */
    private void showStatusText(String txt) {

        VideoGridItemBinding binding = (VideoGridItemBinding) viewBinding;
        ViewUtils.setVisibility(binding.statusText, View.VISIBLE);
        binding.statusText.setText(txt);
        ViewUtils.setVisibility(binding.statusMask, View.VISIBLE);
        binding.titleText.setAlpha(0.3F);
    }

    @Override
    public void onPayloadUpdate(BaseModel m, int position, String type) {
        // PROGRESS_UPDATE hides the status text and starts a new poll chain that ends any earlier
        // one; UPDATE_FAIL shows 上传失败 without the retry tap that a bind gives status -4.
        super.onPayloadUpdate(m, position, type);

        switch (type) {
            case PROGRESS_UPDATE:
                ViewUtils.setVisibility(((VideoGridItemBinding) viewBinding).statusText, View.GONE);
                updateProgress();
                break;
            case UPDATE_FAIL:
                showStatusText("上传失败");
                break;
        }
    }

    /**
     * Reads the single uploading model from ResourceCache. When there is no model or the percent
     * has reached 100 or more, the bar hides and the item shows as under review. Otherwise the bar
     * shows the percent and polls again after 500ms, until one of those end states is reached or
     * the holder is bound or refreshed again.
     */
    private void updateProgress() {
        // Example: if bind left the counter at 5, this poll takes 6, and its delayed task runs
        // only while the field is still 6.
        final int generation = ++progressGeneration;

        UploadRawModel model = ResourceCache.getInstance().getPendingUpload();

        VideoGridItemBinding binding = (VideoGridItemBinding) viewBinding;

        // 100 counts as complete, and the same percent value goes straight to the progress view.
        if (model == null || model.getPercent() >= 100) {
            ViewUtils.setVisibility(binding.progressLayout, View.GONE);
            binding.progressView.setProgress(0.0F);
            showStatusText("视频审核中");
        } else {
            ViewUtils.setVisibility(binding.progressLayout, View.VISIBLE);
            binding.progressView.setProgress(model.getPercent());
            // 上传未完成时每 500ms 刷新一次进度
            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    if (generation == progressGeneration) {
                        refreshProgress(VideoViewHolder.this);
                    }
                }
            }, 500);
        }
    }

    /**
     * Static entry point the delayed task uses to poll the given holder again.
     */
    public static void refreshProgress(final VideoViewHolder viewHolder) {
        viewHolder.updateProgress();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Only a tap on the fl_raw view is handled, sent as item event type 0 with the last bound
        // position.
        if(id == R.id.fl_raw){
            if (adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        }
    }
}
