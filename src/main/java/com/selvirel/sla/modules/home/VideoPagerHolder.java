/*
 * A view holder for an outer RecyclerView that shows one GroupVideosModel as a full-screen,
 * horizontally paged inner list of videos. createView sizes the item to the screen and builds the
 * inner adapter and PagerLayoutManager. bindData fills the pager with the group's videos and
 * restores the group's remembered page. Inner item events, page changes and scroll-end are passed
 * to the outer adapter's listener as (outer position, event code, selectedIndex), so the listener
 * knows both the group and the page. selectedIndex and the group's stored position track the
 * visible page across rebinds, and endReached records that the user has tried to scroll past the
 * last page.
 */
package com.selvirel.sla.modules.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.NavigationBarHelper;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.GroupVideosModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.textbook.TextbookVideoFragment;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.video.PagerLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.DefaultItemStyle;
import unnamed.LayoutItemHomeVideoBinding;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.ScreenUtils;
import unnamed.VideoPagerBinding;

public class VideoPagerHolder extends BaseViewHolder {

    private AdapterContext adapter;
    private PagerLayoutManager layoutManager;
    /**
     * Outer adapter position of this holder, set in bindData and sent as the first argument of
     * every relayed event.
     */
    private int position;
    /**
     * Set in bindData; the page callbacks write to it, so they depend on bindData having run
     * first.
     */
    private GroupVideosModel groupModel;
    //当前选中的index
    private int selectedIndex = 0;
    //是否已经滑动到底
    private boolean endReached;
    //上次翻页时刻
    private long lastScrollTime;

    public VideoPagerHolder(AdapterContext context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void createView(ViewGroup container) {
        // The pager layout is attached straight to the container.
        viewBinding = VideoPagerBinding.inflateWithParent(inflater, container, true);

        // Makes the item exactly one screen: for example, a 2340 px screen with a 126 px
        // navigation bar gives a height of 2214; without a bar, the full screen height is used.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (NavigationBarHelper.hasNavigationBar(adapterContext.getContext())) {
            // Has navigation bar
            int remain = ScreenUtils.getNavigationBarHeight((BaseActivity) adapterContext.getContext());
            params.height = ScreenUtils.getScreenHeight() - remain;
        } else {
            params.height = ScreenUtils.getScreenHeight();
        }
        params.width = ScreenUtils.getScreenWidth();

        setupRecycler();
    }

    private void setupRecycler() {
        layoutManager = null;
        adapter = null;
        // The inner adapter takes the outer page type, so inner rows and the checks below see the
        // same type as the outer list.
        adapter = new AdapterContext(adapterContext.getContext(), new DefaultItemStyle());
        adapter.setPageType(adapterContext.getPageType());
        ((VideoPagerBinding) viewBinding).recyclerView.setAdapter(adapter);
        layoutManager = new PagerLayoutManager(adapterContext.getContext());
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ((VideoPagerBinding) viewBinding).recyclerView.setLayoutManager(layoutManager);
        // Codes 0, 1, 10 and 13 to 19 are passed up unchanged, with the inner index replaced by
        // selectedIndex. Code 11 moves to the next page; on the last page it sets endReached and
        // reports 7 instead (index 4 of 5 gives nextPos 5, which is not less than 5). Code 12
        // moves back one page. Every other code is dropped.
        adapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int index, int eventType, int extra) {
                switch (eventType) {
                    case 0:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    0,
                                    selectedIndex
                            );
                        }
                        break;
                    case 1:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    1,
                                    selectedIndex);
                        }
                        break;
                    case 10:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    10,
                                    selectedIndex
                            );
                        }
                        break;
                    case 11:
                        int nextPos = index + 1;
                        if (nextPos < adapter.getItemCount()) {
                            scrollToPosition(nextPos);
                        } else {
                            endReached = true;
                            if (adapterContext.getOnAdapterEventListener() != null) {
                                adapterContext.getOnAdapterEventListener().onItemEvent(
                                        position,
                                        7,
                                        selectedIndex
                                );
                            }
                        }
                        break;
                    case 12:
                        // From page 0 this asks for -1, which scrollToPosition ignores.
                        scrollToPosition(index - 1);
                        break;
                    case 13:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    13,
                                    selectedIndex
                            );
                        }
                        break;
                    case 14:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    14,
                                    selectedIndex
                            );
                        }
                        break;
                    case 15:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    15,
                                    selectedIndex
                            );
                        }
                        break;
                    case 16:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    16,
                                    selectedIndex
                            );
                        }
                        break;
                    case 17:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    17,
                                    selectedIndex
                            );
                        }
                        break;
                    case 18:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    18,
                                    selectedIndex
                            );
                        }
                        break;
                    case 19:
                        if (adapterContext.getOnAdapterEventListener() != null) {
                            adapterContext.getOnAdapterEventListener().onItemEvent(
                                    position,
                                    19,
                                    selectedIndex
                            );
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //翻页监听
        layoutManager.setPageListener(new PagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int pos, boolean isByUser) {
                // Landing on the page that is already selected changes nothing; if the user did
                // it, endReached is set so the scroll-end listener below reports event 7.
                if (selectedIndex == pos) {
                    if (isByUser) {
                        endReached = true;
                    }
                    return;
                }
                if (pos == 0) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "xiangyouhua");
                }
                endReached = false;
                //更新组的定位位置
                selectedIndex = pos;
                groupModel.setMcurrectPosition(selectedIndex);
                groupModel.setShowed(true);
                // Outside REQUEST_CODE_FIRST pages, the shared autoplay flag follows whether page
                // 0 is shown; bindData reads it to choose the first page of groups not yet seen.
                if (adapterContext.getPageType() != BaseFragment.REQUEST_CODE_FIRST) {
                    TextbookVideoFragment.isAutoPlayEnabled = (selectedIndex == 0);
                }
                if (adapterContext.getOnAdapterEventListener() != null) {
                    //item页面选中
                    int eventType = isByUser ? 2 : 3;
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, eventType, pos);
                }
            }

            @Override
            public void onPageReleased(int pos) {
                // The page and the group's position are always updated, but event 4 is sent at
                // most once per 300 ms: two releases 200 ms apart produce one event.
                selectedIndex = pos;
                //更新组的定位位置
                groupModel.setMcurrectPosition(selectedIndex);
                if (System.currentTimeMillis() - lastScrollTime > 300) {
                    lastScrollTime = System.currentTimeMillis();
                    if (adapterContext.getOnAdapterEventListener() != null) {
                        adapterContext.getOnAdapterEventListener().onItemEvent(
                                position,
                                4,
                                selectedIndex
                        );
                    }
                }
            }

            @Override
            public void onPageAttached(boolean isByUser, int pos) {
                // Reports only for the selected page, then sets selectedIndex to -1. A repeated
                // call then returns early, and the next onPageSelected counts as a change even for
                // the same page.
                if (selectedIndex != pos) {
                    return;
                }
                if (pos < 0) {
                    return;
                }
                if (adapterContext.getOnAdapterEventListener() != null) {
                    int eventType = isByUser ? 5 : 6;
                    adapterContext.getOnAdapterEventListener().onItemEvent(
                            position,
                            eventType,
                            selectedIndex
                    );
                }
                selectedIndex = -1;
            }
        });

        // 添加首页滑动监听事件
        ((VideoPagerBinding) viewBinding).recyclerView.addOnScrollListener(new OnPageEndListener() {
            // Event 7 is sent at scroll end only after endReached was set by a last-page advance
            // or a repeated user selection; any new page selection clears it.
            @Override
            public void onPageEnd() {
                if (adapterContext.getOnAdapterEventListener() != null) {
                    if (endReached) {
                        adapterContext.getOnAdapterEventListener().onItemEvent(
                                position,
                                7,
                                selectedIndex
                        );
                    }
                }
            }
        });
    }

    @Override
    public void bindData(BaseModel model, int position) {
        this.position = position;
        selectedIndex = 0;
        groupModel = (GroupVideosModel) model;
        if (groupModel.isShowed()) {
            selectedIndex = groupModel.getMcurrectPosition();
        } else {
            if (adapterContext.getPageType() != BaseFragment.REQUEST_CODE_FIRST) {
                //自动播放开启，则选中0
                selectedIndex = (TextbookVideoFragment.isAutoPlayEnabled) ? 0 : 1;
            }
        }
        List videoList = groupModel.getVideoList();
        adapter.clear();
        adapter.setData(videoList);
        adapter.notifyDataSetChanged();
        // Clamps an index past the end: a one-video group asked for page 1 starts on 0, and an
        // empty list (size - 1 = -1) always gives 0.
        if (selectedIndex > (videoList.size() - 1)) {
            selectedIndex = 0;
        }
        ((VideoPagerBinding) viewBinding).recyclerView.scrollToPosition(selectedIndex);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder, int position) {
        // Clears the description of the selected page's video row before the holder is reused;
        // nothing happens if that row is not laid out.
        HomeVideoHolder videoHolder = getVideoHolderAt(selectedIndex);
        if (videoHolder != null) {
            LayoutItemHomeVideoBinding videoBinding = (LayoutItemHomeVideoBinding) videoHolder.getBinding();
            videoBinding.textDesc.setText("");
        }
        super.onViewRecycled(holder, position);
    }

    @Override
    public void onPayloadUpdate(BaseModel model, int event, String action) {
        super.onPayloadUpdate(model, event, action);

        switch (action) {
            case "HOME_SHARE":
                adapter.updateItem(selectedIndex, "HOME_SHARE");
                break;
            case "APPEND_LIST":
                // Notifies a range from the current page to the end: with 8 items and
                // selectedIndex 3, this is notifyItemRangeInserted(3, 5).
                adapter.notifyItemRangeInserted(
                        selectedIndex,
                        adapter.getItemCount() - selectedIndex);
                break;
            //课程的视频列表
            case "NEOMAL_VIDEO_START":
                // Acts only the first time a group is shown: it moves from page 0 to page 1,
                // jumping without a smooth scroll.
                if (!groupModel.isShowed()) {
                    groupModel.setShowed(true);
                    if (selectedIndex == 0) {
                        selectedIndex = 1;
                        ((VideoPagerBinding) viewBinding).recyclerView.scrollToPosition(selectedIndex);
                    }
                }
                break;
            case "WHOLE_VIDEO_START":
                // Same first-show check, but it jumps back to page 0.
                if (!groupModel.isShowed()) {
                    groupModel.setShowed(true);
                    if (selectedIndex != 0) {
                        selectedIndex = 0;
                        ((VideoPagerBinding) viewBinding).recyclerView.scrollToPosition(selectedIndex);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取指定位置的Holder
     */
    public HomeVideoHolder getVideoHolderAt(int position) {
        // Returns a holder only for a VideoInfo row that is currently laid out, because
        // findViewHolderForAdapterPosition gives null for rows not on screen.
        BaseModel model = adapter.getItem(position);
        if (model instanceof VideoInfo) {
            if (((VideoPagerBinding) viewBinding).recyclerView.findViewHolderForAdapterPosition(
                    position) instanceof HomeVideoHolder) {
                return (HomeVideoHolder) ((VideoPagerBinding) viewBinding).recyclerView.findViewHolderForAdapterPosition(
                        position);
            }
        }
        return null;
    }

    /**
     * 添加新的视频
     */
    public void appendVideos(List<BaseModel> videos) {
        // Adds the videos to both the adapter and the group, so a later bindData still shows them:
        // with 5 items and 3 new ones, notifyItemRangeInserted(5, 3) is sent.
        int itemCount = adapter.getItemCount();
        adapter.addItems(videos);
        groupModel.addVideoList((List) videos);
        adapter.notifyItemRangeInserted(itemCount, adapter.getItemCount() - itemCount);
    }

    /**
     * True only when the inner list is neither computing a layout nor scrolling.
     */
    public boolean isIdle() {
        return !((VideoPagerBinding) viewBinding).recyclerView.isComputingLayout() &&
                ((VideoPagerBinding) viewBinding).recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * 获取当前Item的数量
     */
    public int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * 获取当前选中的索引
     */
    public int getCurrentIndex() {
        return selectedIndex;
    }

    public void updateItemTag(VideoInfo videoInfo, String tag) {
        // indexOf matches by equals; a video not in the list gives -1 and is skipped.
        int index = adapter.getItems().indexOf(videoInfo);
        if (index >= 0 && index < adapter.getItems().size()) {
            adapter.updateItem(index, tag);
        }
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        // layoutManager exists only after createView has run setupRecycler.
        layoutManager.setScrollEnabled(pagingEnabled);
    }


    public void scrollToPosition(int index) {
        // Out-of-range indexes are ignored; valid ones smooth-scroll through the
        // PagerLayoutManager rather than jumping.
        if (index >= 0 && index < adapter.getItemCount()) {
            layoutManager.smoothScrollToPosition(
                    ((VideoPagerBinding) viewBinding).recyclerView,
                    null,
                    index);
        }
    }
}
