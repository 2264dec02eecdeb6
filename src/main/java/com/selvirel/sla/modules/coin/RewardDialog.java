/*
 * Bottom sheet for tipping a video with a chosen gift. It reads the count and video id from its
 * arguments, loads the gift list and the balance, and keeps one gift selected. The reward button
 * first checks coins through loadCoins. A success opens a confirm sheet whose confirm button sends
 * the reward through loadRecords, and a failure opens the recharge prompt. Each step answers on
 * its own LiveData of the CoinViewModel, all wired in onReward. Outcomes go to the host through
 * RewardListener.
 */
package com.selvirel.sla.modules.coin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.GoodModel;
import com.selvirel.sla.model.WalletModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.BottomDialog;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.BaseBottomSheetFragment;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ResourceUtils;
import unnamed.RewardGiftDialogBinding;

public class RewardDialog extends BaseBottomSheetFragment implements View.OnClickListener {
  private RewardGiftDialogBinding binding;

  private RewardListener listener;

  private FilterAdapter adapter;

  private CoinViewModel presenter;

  /**
   * The selected gift. It is null until a non-empty list loads, and while it is null the reward
   * button sends no request.
   */
  private GoodModel good;

  private int count;

  private String videoId;

  /**
   * Result of getLiveData. The first gift is pre-checked and stored as the selection, then the
   * whole list goes to the adapter. A failed result, or one with no data, shows its own error.
   */
  private void onGoodsLoaded(ApiResult apiResult) {
    if (apiResult != null && apiResult.isSuccess() && apiResult.data != null) {
      List<GoodModel> goodModels = (List<GoodModel>) apiResult.data;
      if (goodModels.size() > 0 && goodModels.get(0) instanceof GoodModel) {
        GoodModel model = goodModels.get(0);
        model.setChecked(true);

        good = goodModels.get(0);
      }
      adapter.setData((List<BaseModel>) apiResult.data);
      adapter.notifyDataSetChanged();
    } else {
      apiResult.showError();
    }
  }

  private void onBalanceLoaded(ApiResult apiResult) {
    if (apiResult != null && apiResult.isSuccess()) {
      WalletModel.BalanceModel summaryModel = (WalletModel.BalanceModel)apiResult.data;
      binding.fourthText.setText(summaryModel.getAmount() + "");
    }
  }

  /**
   * Outcome of loadRecords, delivered by coinHistory. It first closes the loading dialog opened
   * when the confirm button was pressed.
   */
  private void onRewardResult(ApiResult result) {
    ((BaseActivity)getActivity()).cancelLoadingDialog();

    if (result != null && result.isSuccess() && result.data != null) {
      WalletModel model = (WalletModel)result.data;
      // Only a result carrying a balance updates the stored user amount, shows the success toast
      // and notifies the listener. Any successful result still dismisses the sheet.
      if (model != null && model.getBalance() != null) {
        AppSettings.setUserAmount(model.getBalance().getAmount());
        ToastUtils.showShort(getActivity(), "打赏成功");
        if (listener != null) {
          listener.onRewardSuccess();
        }
      }

      dismiss();
    } else{
      if (result != null) {
        // Code 10018 opens the recharge prompt instead of showing the server message. A null
        // result gets a generic failure toast.
        if (result.code == 10018) {
          showRechargeDialog();
        } else {
          ToastUtils.showShort(getActivity(), result.message);
        }
      }else {
        ToastUtils.showShort(getActivity(), "打赏失败");
      }
    }
  }

  /**
   * Result of the coin check from coinList. A success moves on to the confirm sheet; any failure,
   * including a null result, opens the recharge prompt.
   */
  private void onCanReward(ApiResult apiResult) {
    if (apiResult != null && apiResult.isSuccess()) {
      showRewardConfirm();
    } else {
      showRechargeDialog();
    }
  }

  /**
   * Keeps a single selection: every gift is unchecked, then the item at the first callback
   * argument is checked and stored in good. The position and layout id are not used.
   */
  private void onGoodSelected(int itemViewType, int position, int layoutResId) {
    if (adapter.getData().size() > 0) {
      List<BaseModel> baseModels = adapter.getData();

      for (BaseModel baseModel : baseModels) {
        GoodModel model = (GoodModel) baseModel;
        model.setChecked(false);
      }

      GoodModel vType = (GoodModel) adapter.getItem(itemViewType);
      vType.setChecked(true);
      good = vType;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Forces the bottom sheet to its expanded state when the dialog shows, so the whole gift grid is
   * visible without dragging, then requests a new layout pass. The cast assumes the dialog is a
   * BottomSheetDialog.
   */
  private static void expandBottomSheet(DialogInterface dialog) {
    FrameLayout bottomSheet = ((com.google.android.material.bottomsheet.BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
      BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);  // 设置展开
      parent.getParent().requestLayout();
    }
  }

  /**
   * Only the confirm button reaches the listener, through onRecharge; cancel and the bottom action
   * just close the prompt.
   */
  private void showRechargeDialog() {
    new BottomDialog.BottomDialogBuilder(getActivity())
            .setMainTitle(ResourceUtils.getString(R.string.amount_not_enough))
            .setSubTitle(ResourceUtils.getString(R.string.subtitle_amount_not_enough))
            .setMessageText(String.format(ResourceUtils.getString(R.string.invite_friend_for_money), 200))
            .setShowMessage(true)
            .setShowDivider(true)
            .setListener(new BottomDialog.BottomDialogListener() {
              @Override
              public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                if (listener != null) {
                  listener.onRecharge();
                }
              }

              @Override
              public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
              }

              @Override
              public void onBottomClick(DialogInterface dialog) {
                dialog.dismiss();
              }
            })
            .build().show();
  }

  /**
   * This is reached only from onCanReward, which follows loadCoins. The click handler calls
   * loadCoins only when good is set, so good is non-null here.
   */
  private void showRewardConfirm() {
    new BottomDialog.BottomDialogBuilder(getActivity())
            .setMainTitle(ResourceUtils.getString(R.string.title_reward_confirm))
            .setSubTitle(String.format(ResourceUtils.getString(R.string.sub_title_reward_video_confirm), good.getName(), good.getAmount() + ""))
            .setConfirmText(ResourceUtils.getString(R.string.confirm))
            .setShowMessage(false)
            .setShowDivider(false)
            .setListener(new BottomDialog.BottomDialogListener() {
              @Override
              public void onConfirm(DialogInterface dialog) {
                MobclickAgent.onEvent(getActivity(), "ds_qrds_dashang");
                ((BaseActivity)getActivity()).showLoadingDialog();
                // The result arrives through coinHistory in onRewardResult, which cancels the
                // loading dialog shown just above.
                presenter.loadRecords(videoId, good.getUuid());
                dialog.dismiss();
              }

              @Override
              public void onCancel(DialogInterface dialog) {
                MobclickAgent.onEvent(getActivity(), "ds_qrds_quxiao");
                dialog.dismiss();
              }

              @Override
              public void onBottomClick(DialogInterface dialog) {
                dialog.dismiss();
              }
            }).build().show();
  }

  /**
   * Needs binding and presenter, both set in onCreateView. It sets a four-column gift grid and
   * binds four observers to this fragment's lifecycle, then starts the balance and gift-list
   * requests.
   */
  public void onReward() {
    binding.setClickListener(this);
    binding.fifthText.setText(String.format(ResourceUtils.getString(R.string.reward_users), count + ""));
    adapter = new FilterAdapter(getActivity(), new DefaultItemStyle());
    GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);

    binding.recyclerView.setLayoutManager(manager);
    binding.recyclerView.setAdapter(adapter);
    adapter.setOnAdapterEventListener((itemViewType, position, layoutResId) -> onGoodSelected(itemViewType, position, layoutResId));
    presenter.getLiveData().observe(this, result -> onGoodsLoaded(result));
    presenter.coinSummary.observe(this, result -> onBalanceLoaded(result));
    presenter.coinList.observe(this, result -> onCanReward(result));
    presenter.coinHistory.observe(this, result -> onRewardResult(result));
    presenter.loadSummary();
    presenter.loadTaskList();
  }

  public void setListener(RewardListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  /**
   * Cancel and invite dismiss the sheet before notifying the listener, while look-over only
   * notifies. The reward button notifies the listener and then starts the coin check, which
   * continues in onCanReward.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_cancel:
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
        break;
      case R.id.tv_invite_friend:
        dismiss();
        if (listener != null) {
          listener.onInviteFriend();
        }
        break;
      case R.id.tv_look_over:
        if (listener != null) {
          listener.onLookOver();
        }
        break;
      case R.id.tv_reward:
        if (listener != null) {
          listener.onReward();
        }

        if (good != null) {
          presenter.loadCoins(good.getUuid());
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(2, R.style.CustomBottomSheetDialogTheme);

    // Without arguments, count stays 0 and videoId stays null; a null videoId is passed on
    // unchanged to loadRecords.
    if (getArguments() != null) {
      count = getArguments().getInt("count", 0);
      videoId = getArguments().getString("videoId");
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = RewardGiftDialogBinding.inflate(inflater, container, false);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));

    // The presenter must exist before onViewCreated calls onReward, which observes and loads
    // through it.
    presenter = new CoinViewModel((BaseActivity) getActivity());
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onReward();
  }

  /**
   * Callbacks to the host. Every call site checks for a null listener, so setting one is optional.
   */
  public interface RewardListener {
    void onRecharge();

    void onReward();

    void onLookOver();

    void onInviteFriend();

    void onRewardSuccess();

    void onCancel();
  }
}
