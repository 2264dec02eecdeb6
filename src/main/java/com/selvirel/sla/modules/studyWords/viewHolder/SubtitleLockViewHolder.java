/*
 * Full-screen word card that controls subtitle visibility over a video area. createView sizes the
 * item to the screen, and bindData sets the video area and picks a layout by the adapter's page
 * type. Only pages other than REQUEST_CODE_THIRD get the subtitle toggle and touch handling. Two
 * settings work together: SubtitleOpen holds the choice made with the toggle button, while
 * SubtitleOnOff follows what is currently shown, so a long press can reveal subtitles and a
 * release hides them again. Changes are announced with SubtitleToggleEvent on EventBus.
 */
package com.selvirel.sla.modules.studyWords.viewHolder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.NavigationBarHelper;
import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdapterContext;
import unnamed.AppSettings;
import unnamed.BaseViewHolder;
import unnamed.ItemWordBinding;
import unnamed.ScreenUtils;
import unnamed.SubtitleToggleEvent;
import unnamed.ViewUtils;

public class SubtitleLockViewHolder extends BaseViewHolder implements View.OnClickListener{

  private ItemWordBinding binding;
  /**
   * Position from the last bind, which the single-tap handler reports.
   */
  private int position;
  private GestureDetector gestureDetector;


  public SubtitleLockViewHolder(AdapterContext adapter, ViewGroup parent) {
    super(adapter, parent);

  }

  @Override
  public void createView(ViewGroup parent) {
    final ItemWordBinding b = ItemWordBinding.inflate(inflater,parent,true);
    viewBinding = b;

    // each item fills the whole screen
    final ViewGroup.LayoutParams containerLayoutParams = parent.getLayoutParams();
    // Height is the screen height minus the navigation bar when one is present; for example, 1920
    // minus a 120 bar gives 1800. Width is the full screen width. Both are written into the
    // parent's existing layout params object.
    if(NavigationBarHelper.hasNavigationBar(adapterContext.getContext())) {
      int screenHeight = ScreenUtils.getScreenHeight();
      int navigationBarHeight = ScreenUtils.getNavigationBarHeight((BaseActivity) adapterContext.getContext());
      containerLayoutParams.height = screenHeight - navigationBarHeight;
    } else {
      containerLayoutParams.height = ScreenUtils.getScreenHeight();
    }

    containerLayoutParams.width = ScreenUtils.getScreenWidth();
  }

  @Override
  public void bindData(BaseModel data, int position) {
    this.position = position;
    binding = (ItemWordBinding)viewBinding;
    RelativeLayout.LayoutParams paramsLayoutVideo = (RelativeLayout.LayoutParams) binding.videoLayout.getLayoutParams();
    // The video area is three quarters of the screen width tall; for example, a 1080 wide screen
    // gives 810.
    paramsLayoutVideo.height = ScreenUtils.getScreenWidth() * 3 / 4;
    binding.infoText.setText("");
    binding.setClickListener(this);

    // Other pages show the toggle, set its icon and cover from SubtitleOnOff, and attach the touch
    // handlers. The REQUEST_CODE_THIRD page hides the toggle, pushes the video down 67 dp and uses
    // 18 and 16 sp subtitle text, with no touch handlers attached here.
    if(adapterContext.getPageType() != BaseFragment.REQUEST_CODE_THIRD) {
      ViewUtils.setVisibility(binding.ivSubtitleOpen, View.VISIBLE);
      if(AppSettings.getSubtitleOnOff()) {
        binding.ivSubtitleOpen.setImageResource(R.drawable.subtitle_open);
        ViewUtils.setVisibility(binding.subtitleCover, View.GONE);
      } else {
        binding.ivSubtitleOpen.setImageResource(R.drawable.subtitle_close);
        ViewUtils.setVisibility(binding.subtitleCover, View.VISIBLE);
      }
      setupListeners();
    } else {
      ViewUtils.setVisibility(binding.ivSubtitleOpen, View.GONE);
      paramsLayoutVideo.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 67);
      binding.firstSubtitleText.setTextSize(18);
      binding.secondSubtitleText.setTextSize(16);
    }

    binding.videoLayout.setLayoutParams(paramsLayoutVideo);
  }

  @Override
  public void onViewBound(RecyclerView.ViewHolder holder, int position) {
    // Both subtitle lines are cleared before the base class handles the bind, so text from an
    // earlier item does not show on the reused view.
    if(viewBinding != null) {
      ((ItemWordBinding)viewBinding).firstSubtitleText.setText("");
      ((ItemWordBinding)viewBinding).secondSubtitleText.setText("");
    }
    super.onViewBound(holder, position);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_detail:
        MobclickAgent.onEvent(adapterContext.getContext(), "dcjn_suoding_chakanxiangqing");
        MemberActivity.openActivity(adapterContext.getContext());
        break;
      case R.id.iv_subtitle_open:
        // Flips SubtitleOnOff and copies it into SubtitleOpen so both agree after a tap. It then
        // matches the icon, cover and subtitle layout to the new value and posts the event with
        // true.
        AppSettings.setSubtitleOnOff(!AppSettings.getSubtitleOnOff());
        AppSettings.setSubtitleOpen(AppSettings.getSubtitleOnOff());
        if(AppSettings.getSubtitleOnOff()) {
          MobclickAgent.onEvent(adapterContext.getContext(), "zm_dakai_anniu");
          binding.ivSubtitleOpen.setImageResource(R.drawable.subtitle_open);
          ViewUtils.setVisibility(binding.subtitleCover, View.GONE);
          ViewUtils.setVisibility(binding.subtitleLayout, View.VISIBLE);
        } else {
          MobclickAgent.onEvent(adapterContext.getContext(), "zm_guanbi");
          binding.ivSubtitleOpen.setImageResource(R.drawable.subtitle_close);
          ViewUtils.setVisibility(binding.subtitleCover, View.VISIBLE);
          ViewUtils.setVisibility(binding.subtitleLayout, View.GONE);
        }
        EventBus.getDefault().post(new SubtitleToggleEvent(true));
        break;
    }
  }

  private void setupListeners() {
    // Single taps report event type 24 at the bound position.
    gestureDetector = new GestureDetector(adapterContext.getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent event) {
        return false;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent event) {
        if(adapterContext.getOnAdapterEventListener() != null) {
          adapterContext.getOnAdapterEventListener().onItemEvent(position, 24, 0);
        }
        return false;
      }
    });

    // long press shows the subtitles while the finger is down
    binding.touchLayout.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Acts only when the saved choice is off: it hides the cover, shows the subtitles, sets
        // SubtitleOnOff and posts the event with false, and returning true consumes the long
        // press. When subtitles are already chosen on, it returns false.
        if(!AppSettings.getSubtitleOpen()) {
          ViewUtils.setVisibility(binding.subtitleCover, View.GONE);
          ViewUtils.setVisibility(binding.subtitleLayout, View.VISIBLE);
          AppSettings.setSubtitleOnOff(true);
          EventBus.getDefault().post(new SubtitleToggleEvent(false));

          return true;
        }
        return false;
      }
    });

    binding.touchLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            // Undoes the temporary reveal on release or cancel while the saved choice is off:
            // SubtitleOnOff goes false, the event is posted and the cover returns. This runs on
            // every release, whether or not a long press came before it.
            if(!AppSettings.getSubtitleOpen()) {
              AppSettings.setSubtitleOnOff(false);
              EventBus.getDefault().post(new SubtitleToggleEvent(false));
              ViewUtils.setVisibility(binding.subtitleCover, View.VISIBLE);
              ViewUtils.setVisibility(binding.subtitleLayout, View.GONE);
            }
        }
        // Every event also feeds the gesture detector so single taps are recognised. Its result is
        // returned, so a false result leaves the event to the view's own handling, which drives
        // the long click.
        return gestureDetector.onTouchEvent(event);
      }
    });

  }
}
