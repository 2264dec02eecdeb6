/*
 * View holder for one media grid cell. createView inflates the binding, sizes the cell and
 * prepares the crop options. bindData then fills the binding from a MediaInfo, loads its thumbnail
 * and wires a click. A click on a video opens the player; a click on an image starts a square
 * crop. bindData and openMedia depend on viewBinding and cropOptions having been set by
 * createView.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.MediaInfo;
import com.selvirel.sla.modules.upload.VideoPlayActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.BitmapUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class MediaPreviewItem extends BaseViewHolder {
    /**
     * Built in createView and passed to every crop this holder starts.
     */
    public UCrop.Options cropOptions;

    public MediaPreviewItem(AdapterContext ref, ViewGroup parentView) {
        super(ref, parentView);
    }

    private void openMedia(MediaInfo item, View view) {
        // Videos go to the player and return before any crop setup.
        if (item.isVideo()) {
            VideoPlayActivity.openActivity(this.adapterContext.getContext(), item.getPath(), item.getName());
            return;
        }
        String imageExtension = BitmapUtils.getImageExtension(item.getPath());
        // The crop output is written to the cache directory, named by the current time in
        // milliseconds plus the source image's extension, so each crop gets a new file.
        UCrop of = UCrop.of(Uri.fromFile(new File(item.getPath())), Uri.fromFile(new File(BitmapUtils.getCacheDirectory(this.adapterContext.getContext()), System.currentTimeMillis() + imageExtension)));
        // The result is forced to a 1:1 ratio and at most 160 by 160. The adapter context must be
        // a BaseActivity, or the cast throws.
        of.withAspectRatio(1.0f, 1.0f).withMaxResultSize(160, 160).withOptions(this.cropOptions).start((BaseActivity) this.adapterContext.getContext());
    }

    @Override // unnamed.BaseViewHolder
    public void createView(ViewGroup viewGroup) {
        // Attaching to the parent during inflation gives the root its parent's layout params, so
        // the next line reads non-null params whose height is then set in place.
        this.viewBinding = MediaItemBinding.inflate(this.inflater, viewGroup, true);
        ViewGroup.LayoutParams layoutParams = this.viewBinding.getRoot().getLayoutParams();
        // Page type 123 gives cells a third of the screen width in height; any other page type
        // gives a quarter.
        if (this.adapterContext.getPageType() == 123) {
            layoutParams.height = ScreenUtils.getScreenWidth() / 3;
        } else {
            layoutParams.height = ScreenUtils.getScreenWidth() / 4;
        }
        this.cropOptions = new UCrop.Options();
        this.cropOptions.setToolbarColor(ContextCompat.getColor(this.adapterContext.getContext(), R.color.blue_dark));
        this.cropOptions.setToolbarWidgetColor(ContextCompat.getColor(this.adapterContext.getContext(), R.color.white));
        this.cropOptions.setToolbarCancelDrawable(R.drawable.title_back_white);
        this.cropOptions.setStatusBarColor(ContextCompat.getColor(this.adapterContext.getContext(), R.color.blue_dark));
        this.cropOptions.setCircleDimmedLayer(true);
        this.cropOptions.setHideBottomControls(true);
        // Toolbar title reads 裁剪 (crop); the dimmed layer is circular and bottom controls are
        // hidden.
        this.cropOptions.setToolbarTitle("裁剪");
    }

    @Override // unnamed.BaseViewHolder
    public void bindData(BaseModel baseModel, int position) {
        MediaInfo mediaInfo = (MediaInfo) baseModel;
        MediaItemBinding mediaItemBinding = (MediaItemBinding) this.viewBinding;
        mediaItemBinding.setMediaInfo(mediaInfo);
        // Only videos show a duration; the overlay color also differs between videos and images.
        if (mediaInfo.isVideo()) {
            mediaItemBinding.durationText.setText(TimeUtils.formatMediaTime(mediaInfo.getTime()));
            mediaItemBinding.overlay.setBackgroundColor(ResourceUtils.getColor(R.color.blue_dark));
        } else {
            mediaItemBinding.overlay.setBackgroundColor(ResourceUtils.getColor(R.color.parting_line));
        }
        RequestHelper.loadImageOnce(mediaItemBinding.thumbnail, mediaInfo.getPath(), 0, 0);
        // The listener captures this position's MediaInfo and replaces the previous listener when
        // the holder is rebound.
        mediaItemBinding.thumbnail.setOnClickListener(view -> openMedia(mediaInfo, view));
    }
}
