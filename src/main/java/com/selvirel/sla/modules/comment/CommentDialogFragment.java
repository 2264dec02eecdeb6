/*
 * Bottom-sheet dialog that shows the paged comments of the video passed as "videoInfo", plays
 * voice comments one at a time, and lets a logged-in user post a comment. onCreate reads the
 * argument and builds the footer. onCreateView inflates the view and creates the presenter.
 * onViewCreated calls initViews, which wires the adapter, the paging listener, the adapter events
 * and the two presenter observers. page, loading and noMore control paging. playingPosition,
 * playing and mediaPlayer track the single voice clip. EventBus PlaybackControlEvents pause or
 * resume the main video around that clip, and CommentEvents push the changed comment count
 * outward.
 */
package com.selvirel.sla.modules.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvirel.sla.R;
import com.selvirel.sla.model.CommentModel;
import com.selvirel.sla.model.CommentDataModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.InputDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.BaseBottomSheetFragment;
import unnamed.CommentEvent;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.LayoutCommentBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.PlaybackControlEvent;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

@SuppressWarnings({"rawtypes"})
public class CommentDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener {

    // Once a first page has arrived, this is the last adapter item, and later pages are inserted
    // above it.
    private FooterModel footerModel;
    private boolean loading = false;
    private boolean noMore = false;
    // Counts pages received successfully; it is both the page requested next and the test for a
    // first page.
    private int page = 0;
    private FilterAdapter adapter;

    private LayoutCommentBinding binding;

    private VideoInfo videoInfo;
    // Created in onCreateView; initViews observes it and loadComments calls it, so both depend on
    // that order.
    private ImitateDataPresenter commentRepository;

    private MediaPlayer mediaPlayer;
    // Adapter index of the comment last played or paused; every stop or reset is aimed at it.
    private int playingPosition;
    private boolean playing;
    private InputDialog inputDialog;

    private void initViews() {
        // Without a videoInfo argument, none of the views, listeners or observers are set up.
        if (videoInfo == null) return;
        binding.content.setText("评论 " + videoInfo.getSocialInfo().getCommentCount());
        binding.setClickListener(this);

        adapter = new FilterAdapter(getActivity(), new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadComments(false);
            }
        });

        adapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int type, int data) {
                if (position < 0) return;
                switch (type) {
                    // 删除评论
                    case 2:
                        adapter.removeItem(position);
                        adapter.notifyItemRemoved(position);
                        // Rebinds the items after the removed one, e.g. removing index 3 of 10
                        // refreshes positions 3 to 8 of the 9 left.
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);

                        //删除后，正在播放列表后面的item索引需要-1
                        if (playingPosition >= position) {
                            playingPosition--;
                        }
                        //更新评论总数量
                        long num = videoInfo.getSocialInfo().getCommentCount() - 1;
                        videoInfo.getSocialInfo().setCommentCount(num);
                        //评论数量
                        binding.content.setText("评论" + num);
                        //更新视频列表的评论数量
                        EventBus.getDefault().post(new CommentEvent("ADD_COMMENT", videoInfo));
                        break;
                    // 0 暂停，1 播放
                    case 0:
                    case 1:
                        if (adapter.getItem(position) instanceof CommentModel) {
                            CommentModel commentModel = (CommentModel) adapter.getItem(position);
                            // Type 1 means play and 0 means pause, and the flag is set before
                            // startPlayback so onPrepared sees it.
                            playing = type == 1;
                            //开始播放
                            if (playing) {
                                startPlayback(commentModel.getComment().getCommentUnify().getUrl(), position);
                                //暂停主视频播放
                                if (playing) {
                                    EventBus.getDefault().post(new PlaybackControlEvent(videoInfo.getVideo().getVideoId(), false));
                                }
                            } else {
                                //停止播放
                                releasePlayer();
                                //恢复视频播放
                                EventBus.getDefault().post(new PlaybackControlEvent(videoInfo.getVideo().getVideoId(), true));
                            }
                            // Recorded for both play and pause, so later stops target this item.
                            playingPosition = position;
                            break;
                        }
                        break;
                    // 停止播放
                    case 3:
                        // Only a playing item is marked stopped in the adapter, but the player is
                        // released in every case.
                        if (playing) {
                            //主动停止播放
                            if (adapter.getItem(playingPosition) instanceof CommentModel) {
                                ((CommentModel) adapter.getItem(playingPosition)).setPlay(false);
                            }
                            adapter.updateItem(playingPosition, "STOP_PLAY");
                        }
                        releasePlayer();
                        break;
                    default:
                        break;
                }
            }
        });

        // Page results and post results arrive on separate LiveData and are handled separately.
        commentRepository.getLiveData().observe(this, result -> handleCommentsResult(result));
        commentRepository.results.observe(this, result -> handleCommentAdded(result));
        loadComments(true);
    }

    private void handleCommentsResult(ApiResult result) {
        ViewUtils.setVisibility(binding.loadingBar, View.GONE);
        // loading is cleared even on failure; page advances only on success, so a failure retries
        // the same page.
        loading = false;
        if (result != null) {
            if (result.isSuccess()) {
                List list = ((CommentDataModel) result.data).getComments();

                if (list != null && list.size() > 0) {
                    if (page == 0) {
                        noMore = false;
                        // A first page with fewer than 10 comments is treated as complete, e.g. 7
                        // comments sets noMore and the end-of-list footer text.
                        if (list.size() >= 10) {
                            footerModel.setMessage("正在加载...");
                        } else {
                            footerModel.setMessage("已加载全部");
                            //标记为没有更多了
                            noMore = true;
                        }
                        // The footer is added to the received list before that list becomes the
                        // adapter's data.
                        list.add(footerModel);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.scrollToPosition(0);
                    } else {
                        //加载更多放到footer的上面
                        int startIndex = adapter.getItemCount() - 1;
                        adapter.getItems().addAll(adapter.getItemCount() - 1, list);
                        adapter.notifyItemRangeInserted(startIndex, list.size());
                    }
                } else {
                    // The first page replaces everything with the footer alone; a later page only
                    // rewrites the footer text in place.
                    noMore = true;
                    if (page == 0) {
                        footerModel.setMessage("跟读句子练习口语");
                        adapter.clear();
                        adapter.addItem(footerModel);
                        adapter.notifyDataSetChanged();
                    } else {
                        footerModel.setMessage("已加载全部");
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
                // Also reached after an empty page, although noMore then blocks further
                // non-refresh loads.
                page++;
            } else {
                ((BaseActivity) getActivity()).showToast(result.message);
            }
        }
    }


    // On success it bumps the shown count, notifies other screens, reloads from page 0 and resets
    // playback; on failure it only shows the message.
    private void handleCommentAdded(ApiResult result) {
        ViewUtils.setVisibility(binding.loadingBar, View.GONE);
        if (result != null) {
            if (result.isSuccess()) {
                long num = videoInfo.getSocialInfo().getCommentCount() + 1;
                videoInfo.getSocialInfo().setCommentCount(num);
                //评论数量
                binding.content.setText("评论" + num);

                //更新视频列表的评论数量
                EventBus.getDefault().post(new CommentEvent("ADD_COMMENT", videoInfo));

                // Required because loadComments(true) bypasses noMore but never resets page
                // itself.
                page = 0;
                loadComments(true);

                //列表已刷新，这里需要重置播放
                playingPosition = 0;
                playing = false;
                releasePlayer();
            } else {
                ((BaseActivity) getActivity()).showToast(result.message);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the sheet cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.getAttributes();
        // The keyboard neither resizes nor pans this window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    //让dialog完整展开
    private static void expandBottomSheet(DialogInterface dialog) {
        // Setting the peek height to the sheet's own measured height shows the sheet fully in its
        // collapsed state; it runs from the show listener, once the height is known.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(bottomSheet.getHeight());
            coordinatorLayout.getParent().requestLayout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);

        if (getArguments() != null) {
            videoInfo = (VideoInfo) getArguments().getSerializable("videoInfo");
        }
        footerModel = new FooterModel();
        // The footer is created once and reused across refreshes, so only its message changes.
        footerModel.setColor(ContextCompat.getColor(getContext(), R.color.black65));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Calls onDismiss directly, which posts the resume event before dismissing.
                onDismiss(getDialog());
                break;
            case R.id.tv_comment:
                // 停止正在播放的语音评论
                releasePlayer();
                // Any voice comment is stopped before the input dialog opens, guarded by an
                // empty-list check.
                if (adapter.getItemCount() > 0) {
                    if (adapter.getItem(playingPosition) instanceof CommentModel) {
                        ((CommentModel) adapter.getItem(playingPosition)).setPlay(false);
                    }
                    adapter.updateItem(playingPosition, "STOP_PLAY");
                }
                if (AppSettings.isLoggedIn()) {
                    // Built once and reused on later taps.
                    if (inputDialog == null) {
                        InputDialog.InputBuilder builder = new InputDialog.InputBuilder(getContext());
                        inputDialog = builder
                                .setListener(new InputDialog.InputListener() {
                                    @Override
                                    public void onSend(DialogInterface dialogInterface, boolean type, String content) {
                                        // When type is true, the network is checked and the
                                        // loading bar is shown and the comment is sent; otherwise the content goes into
                                        // userName.
                                        if (type) {
                                            if (!NetworkUtils.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                                                AppUtil.showNoNetworkToast(getActivity());
                                            } else {
                                                ViewUtils.setVisibility(binding.loadingBar, View.VISIBLE);
                                                // The post result comes back through results to
                                                // handleCommentAdded, which hides the loading bar
                                                // again.
                                                commentRepository.requestWordImitate(videoInfo.getVideo().getVideoId(), new WordImitateInfoModel(1, content, null, 0, null));
                                            }
                                        } else {
                                            binding.userName.setText(content);
                                        }
                                    }

                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {

                                    }
                                })
                                .build();
                    }
                    inputDialog.show();
                } else {
                    ((BaseActivity) getActivity()).login();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = LayoutCommentBinding.inflate(inflater, container, false);
        // Divides before multiplying, e.g. a content height of 1000 gives 333 * 2 = 666.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getContentHeight((BaseActivity) getActivity()) / 3 * 2));
        // The sheet is expanded only when shown, because its height is not known before that.
        getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));
        commentRepository = new ImitateDataPresenter((BaseActivity) getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void loadComments(boolean refresh) {
        // refresh bypasses noMore but not loading, so a refresh during a running request is
        // dropped.
        if (!loading && (!noMore || refresh)) {
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                AppUtil.showNoNetworkToast(getActivity());
                return;
            }
            loading = true;
            if (page == 0) {
                //首次加载，显示loading
                ViewUtils.setVisibility(binding.loadingBar, View.VISIBLE);
            }
            // Sends the current page counter as it stands; handleCommentsResult advances it.
            commentRepository.requestSpeech(page, videoInfo.getVideo().getVideoId());
        }
    }

    //======================================= 播放相关 ===========================================

    private void onPrepared(MediaPlayer mp) {
        // Preparation is asynchronous, so a pause that lands before it finishes clears playing and
        // the clip never starts.
        if (playing) {
            //点击播放状态才播放
            mediaPlayer.start();
        }
    }

    private void onCompletion(int position, MediaPlayer mp) {
        // Clears playing, resumes the main video and marks the finished item stopped.
        playing = false;
        //播放完成，播放主视频
        EventBus.getDefault().post(new PlaybackControlEvent(videoInfo.getVideo().getVideoId(), true));
        if (adapter.getItemCount() > 0) {
            if (adapter.getItem(playingPosition) instanceof CommentModel) {
                ((CommentModel) adapter.getItem(playingPosition)).setPlay(false);
            }
            adapter.updateItem(position, "STOP_PLAY");
        }
    }

    private void startPlayback(String url, int position) {
        // A comment without a URL is ignored and the playback state stays as it was.
        if (url == null) return;
        try {
            //释放资源
            if (mediaPlayer != null) {
                // Only one player exists at a time; when another item is asked to play, the
                // previous item is marked stopped.
                mediaPlayer.release();
                //不是当前的item在播放就停掉
                if (playingPosition != position && adapter.getItemCount() > 0) {
                    if (adapter.getItem(playingPosition) instanceof CommentModel) {
                        ((CommentModel) adapter.getItem(playingPosition)).setPlay(false);
                    }
                    adapter.updateItem(playingPosition, "STOP_PLAY");
                }
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
            mediaPlayer.prepareAsync();
            // Completion uses the position captured here, not the current playingPosition.
            mediaPlayer.setOnCompletionListener(mp -> onCompletion(position, mp));

        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
            if (adapter.getItem(position) instanceof CommentModel) {
                ((CommentModel) adapter.getItem(position)).setPlay(false);
            }
            adapter.updateItem(position, "STOP_PLAY");
        }
    }

    // Releases the player without clearing the field; playing is cleared only when a player
    // existed.
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            playing = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //主动关闭对话框，要恢复视频播放
        EventBus.getDefault().post(new PlaybackControlEvent(videoInfo.getVideo().getVideoId(), true));
        super.onDismiss(dialog);
    }

    //离开页面时结束语音播放
    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
        // Cleared here even when no player was ever created.
        playing = false;
        // The guard keeps an empty adapter from being indexed.
        if (adapter.getItemCount() > 0) {
            if (adapter.getItem(playingPosition) instanceof CommentModel) {
                ((CommentModel) adapter.getItem(playingPosition)).setPlay(false);
            }
            adapter.updateItem(playingPosition, "STOP_PLAY");
        }
    }
}
