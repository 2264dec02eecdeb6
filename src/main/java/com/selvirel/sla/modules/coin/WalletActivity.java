/*
 * Wallet screen. It binds the wallet data loaded by CoinListModel, shows two CoinListFragment
 * pages under a tab strip, and shows any red packs in the wallet one after another.
 * setDataBindingContentView must run before onInitView, which creates the pager adapter and view
 * model. onInitData then attaches, observes and loads them. Moving to a tab, by swipe or by tap,
 * reloads the page it lands on.
 */
package com.selvirel.sla.modules.coin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.RedPackHomeModel;
import com.selvirel.sla.model.WalletModel;
import com.selvirel.sla.modules.inviteFriend.InviteFriendActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.RedPackDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.ActivityWalletBinding;
import unnamed.FragmentTabAdapter;
import unnamed.ResourceUtils;
import unnamed.TabSelectListener;

public class WalletActivity extends BaseActivity implements View.OnClickListener {
  private ActivityWalletBinding mBinding;
  private CoinListModel mViewModel;
  private CoinListFragment mRewardFragment;
  private CoinListFragment mRewardedFragment;
  private ArrayList<String> mTitles;
  private ArrayList<CoinListFragment> mFragments;
  private WalletPagerAdapter mFragmentAdapter;
  private WalletModel mWalletModel;
  private RedPackDialog mRedPackDialog;

  /**
   * Reloads the selected page and logs an analytics event. Index 0 is the first fragment and 1 the
   * second; other indexes are ignored.
   */
  public ViewPager.OnPageChangeListener mOnPagerChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
      switch (arg0) {
        case 0:
          MobclickAgent.onEvent(WalletActivity.this, "wd_qb_wodashang");
          mRewardFragment.loadData(true);
          break;
        case 1:
          MobclickAgent.onEvent(WalletActivity.this, "wd_qb_dashangwo");
          mRewardedFragment.loadData(true);
          break;
        default:
          break;
      }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
  };

  /**
   * Builds the titles and fragments as parallel lists sharing indexes: 0 lists rewards the user
   * gave and 1 lists rewards the user received. The pager adapter reads both lists, so this must
   * run before the adapter is attached.
   */
  private void initFragment() {
    //标题
    mTitles = new ArrayList<>();
    mFragments = new ArrayList<>();
    mTitles.add("我打赏的");
    mTitles.add("打赏我的");

    mRewardFragment = new CoinListFragment();
    mRewardedFragment = new CoinListFragment();
    mFragments.add(mRewardFragment);
    mFragments.add(mRewardedFragment);
  }

  public static void openActivity(Context context) {
    Intent intent = new Intent(context, WalletActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onInitView(Bundle savedInstanceState) {
    super.onInitView(savedInstanceState);
    // mBinding is only set by setDataBindingContentView, so that call has to come first.
    mBinding.tabLayout.setFillViewport(true);
    mFragmentAdapter = new WalletPagerAdapter(getSupportFragmentManager());
    mViewModel = new CoinListModel(this);
    mBinding.header.tvTitle.setText("我的钱包");
    mBinding.secondTextView.setText(String.format(ResourceUtils.getString(R.string.invite_friend_for_money), 200));
    mBinding.setClickListener(this);
  }

  /**
   * Shows one red pack. mRedPackDialog always points to the latest dialog, and onOpen uses that.
   * Inviting removes this pack from the wallet list and shows the new first pack, so packs appear
   * in list order. Closing ends the chain until the wallet loads again.
   */
  private void showDialog(RedPackHomeModel.RedPack redPack) {
    mRedPackDialog = new RedPackDialog.Builder(WalletActivity.this)
            .setInvited(false)
            .setRedPack(redPack)
            .setListener(new RedPackDialog.Listener() {
              @Override
              public void onInvite(DialogInterface dlg) {
                dlg.dismiss();
                mWalletModel.getRedPack().remove(redPack);

                if (mWalletModel.getRedPack().size() > 0) {
                  showDialog(mWalletModel.getRedPack().get(0));
                }
              }

              @Override
              public void onClose(DialogInterface dlg, boolean invited) {
                dlg.dismiss();
              }

              @Override
              public void onOpen(DialogInterface dlg) {
                mRedPackDialog.claimOrShow();
              }

              @Override
              public void onClaimed(DialogInterface dlg) {
                // 钱数更新
                mWalletModel.getBalance().setAmount(mWalletModel.getBalance().getAmount() + redPack.getAmount());
                mBinding.setWallet(mWalletModel);
              }
            })
            .build();

    mRedPackDialog.claimOrShow();
  }

  @Override
  public void onInitData() {
    super.onInitData();

    initFragment();
    // Attached after initFragment so getCount sees both titles; before that call it reports 0
    // pages.
    mBinding.viewPager.setAdapter(mFragmentAdapter);
    mBinding.tabLayout.setViewPager(mBinding.viewPager);
    // With two fragments the limit is 2, so both pages stay alive offscreen.
    mBinding.viewPager.setOffscreenPageLimit(mFragments.size());
    mBinding.viewPager.addOnPageChangeListener(mOnPagerChangeListener);
    mBinding.tabLayout.setCurrentTab(0);
    mBinding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
      @Override
      public void onTabSelect(int i) {
        switch (i) {
          case 0:
            MobclickAgent.onEvent(WalletActivity.this, "wd_qb_wodashang");
            mRewardFragment.loadData(true);
            break;
          case 1:
            MobclickAgent.onEvent(WalletActivity.this, "wd_qb_dashangwo");
            mRewardedFragment.loadData(true);
            break;
          default:
            break;
        }
      }

      @Override
      public void onTabReselect(int i) {

      }
    });

    // A successful load stores and binds the wallet, then opens the first red pack if there is
    // one. A failure shows a toast only when it carries a message.
    mViewModel.getLiveData().observe(this, apiResult -> {
      if (apiResult != null) {
        if (apiResult.isSuccess() && apiResult.data != null) {
          mWalletModel = (WalletModel) apiResult.data;
          mBinding.setWallet(mWalletModel);
          if (mWalletModel.getRedPack().size() > 0) {
            showDialog(mWalletModel.getRedPack().get(0));
          }
        } else if (!TextUtils.isEmpty(apiResult.message)) {
          showToast(apiResult.message);
        }
      }
    });

    // The observer is already registered, but when offline the load is skipped and the wallet
    // stays unbound after the no-network toast.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      AppUtil.showNoNetworkToast(this);
      return;
    }

    mViewModel.loadTaskList();
  }

  @Override
  public void setDataBindingContentView() {
    mBinding = (ActivityWalletBinding) DataBindingUtil.setContentView(this, R.layout.activity_wallet);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv_invite_friend:
        MobclickAgent.onEvent(this, "wd_qb_yaoqing");
        InviteFriendActivity.openActivity(this);
        break;
      default:
        break;
    }
  }

  /**
   * Serves the fragments built by initFragment. getCount follows mTitles, which has the same size
   * as mFragments, so getItem's index stays in range.
   */
  public class WalletPagerAdapter extends FragmentTabAdapter {

    public WalletPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      if (mTitles != null && position < mTitles.size()) {
        return mTitles.get(position);
      }
      return "";
    }

    @Override
    public Fragment getItem(int position) {
      // Each call sets the fragment's arguments again, with its page position under "index".
      Bundle args = new Bundle();
      args.putInt("index", position);
      mFragments.get(position).setArguments(args);
      return mFragments.get(position);
    }
  }
}
