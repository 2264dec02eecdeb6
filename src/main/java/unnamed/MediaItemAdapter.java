/*
 * View holder for one media grid item. createView inflates the item into the parent and sizes it;
 * bindData then fills it from a MediaInfo. A click on the thumbnail reports the position to the
 * adapter's event listener, if one is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.MediaInfo;
import com.selvirel.sla.network.RequestHelper;

public class MediaItemAdapter extends BaseViewHolder {

  public MediaItemAdapter(AdapterContext adapterContext, ViewGroup parent) {
    super(adapterContext, parent);
  }

  private void onItemClick(int position, View view) {
    // The listener is optional. Without one, clicks are ignored.
    if (adapterContext.getOnAdapterEventListener() != null) {
      adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
    }
  }

  @Override
  public void createView(ViewGroup parent) {
    // attachToRoot is true, so the inflated item is added to parent straight away.
    viewBinding = ItemMediaBinding.inflate(inflater, parent, true);
    // Makes the row height one third of the screen width; on a screen 1080 px wide, for example,
    // that is 360 px.
    viewBinding.getRoot().getLayoutParams().height = ScreenUtils.getScreenWidth()/3;
  }

  @Override
  public void bindData(BaseModel data, int position) {
    // Assumes each item given to this holder is a MediaInfo; any other BaseModel would fail this
    // cast.
    MediaInfo model = (MediaInfo) data;
    ItemMediaBinding binding = (ItemMediaBinding) this.viewBinding;
    binding.setMediaInfo(model);
    binding.timeText.setText(TimeUtils.formatMediaTime(model.getTime()));
    binding.container.setBackgroundColor(ResourceUtils.getColor(R.color.blue_dark));
    // Both branches set an image, so a recycled view never keeps the previous item's check state.
    if (model.getChecked()) {
      binding.checkIcon.setImageResource(R.drawable.circle_checked);
    } else {
      binding.checkIcon.setImageResource(R.drawable.circle_check);
    }

    // 加载封面
    RequestHelper.loadImageOnce(binding.thumbnail, model.getPath(), 0, 0);
    // The lambda captures the position passed to bindData, so a click reports the position of the
    // last bind.
    binding.thumbnail.setOnClickListener(view -> {
      onItemClick(position, view);
    });
  }
}
