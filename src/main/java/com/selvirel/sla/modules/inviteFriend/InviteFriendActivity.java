/*
 * Shows an invite poster scaled to fit the screen, with a QR code sized to match, and turns that
 * poster into a share image offered in a horizontal row of share targets. The intent's "state"
 * extra chooses one of two poster designs; onInitView sizes the poster container from that
 * design's numbers and sizes the QR view in the same proportion. onInitData starts the invite load
 * and calls getData when the load succeeds, or at once if AppConfig.redPackHome is already set.
 * getData draws the QR from the invite URL, then captures the poster through
 * InviteViewModel.createShareImage and hands the result to the adapter.
 */
package com.selvirel.sla.modules.inviteFriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.selvirel.sla.R;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.util.Hashtable;
import java.util.List;

import unnamed.ScreenUtils;
import unnamed.ViewUtils;
import unnamed.DefaultItemStyle;
import unnamed.AppConfig;
import unnamed.GridSpacingDecoration;
import unnamed.InviteFriendBinding;
import unnamed.AdapterContext;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
    private InviteFriendBinding mBinding;
    private InviteViewModel mViewModel;
    private AdapterContext mAdapter;
    /**
     * 1 selects the trial poster with a local background; any other value, including the default
     * 0, selects the reward poster, whose background getData loads from the server.
     */
    private int state;
    /**
     * Design sizes of the chosen poster; the QR size and margins are only used as ratios against
     * imageWidth, so their units cancel out.
     */
    private int imageWidth;
    private int imageHeight;
    private int QrWidth;
    private int marginBottom;
    private int marginRight;

    @Override
    public void setDataBindingContentView() {
        mBinding = (InviteFriendBinding) DataBindingUtil.setContentView(
                this, R.layout.activity_invite_friend);
    }

    /**
     * The context is cast to BaseActivity, so callers must be one; no extra is added, so the
     * screen reads state 0.
     */
    public static void openActivity(Context context) {
        BaseActivity activity = (BaseActivity) context;
        activity.isCreateNewActivity = true;
        Intent intent = new Intent(context, InviteFriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but passes status as the "state" extra read in onInitView.
     */
    public static void openActivity(Context context,int status) {
        BaseActivity activity = (BaseActivity) context;
        activity.isCreateNewActivity = true;
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtra("state",status);
        context.startActivity(intent);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.setClickListener(this);
        mViewModel = new InviteViewModel(this);
        state = getIntent().getIntExtra("state",0);
        if(state == 1){
            mBinding.titleBar.tvTitle.setText("邀请好友免费试用");
            mBinding.ivInviteBg.setImageResource(R.drawable.share_invite_friend);
            ViewUtils.setVisibility(mBinding.rewardHint,View.GONE);
            // Each design value is halved, e.g. 750/2 = 375 and 1314/2 = 657; only the ratios
            // between them matter for the layout below.
            imageWidth = 750/2;
            imageHeight = 1314/2;
            QrWidth = 120/2;
            marginBottom = 122/2;
            marginRight = 64/2;
        }else{
            mBinding.titleBar.tvTitle.setText("邀请好友领打赏基金");
            mBinding.ivInviteBg.setImageResource(R.drawable.reward);
            ViewUtils.setVisibility(mBinding.rewardHint,View.VISIBLE);
            imageWidth = 580/2;
            imageHeight = 1000/2;
            QrWidth = 92/2;
            marginBottom = 60/2;
            marginRight = 42/2;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.layoutShareContent.getLayoutParams();
                /**
                 * 屏幕高度（尺寸 - （头部 + 底部）距离
                 * 图片宽度 * 屏幕高度（尺寸 - （头部 + 底部的距离））/ 图片高度得到的尺寸
                 * 假如大于 了屏幕的尺寸  重新计算
                 */
                int itemHeight = ScreenUtils.getScreenHeight() - (
                        ScreenUtils.dpToPx(this, 230.0f) +
                        ScreenUtils.getNavigationBarHeight(InviteFriendActivity.this) +
                                ScreenUtils.getStatusBarHeight()
                );
                // The available height is the screen height minus 230 dp and the navigation and
                // status bars, and the width follows the design ratio, e.g. 1300 px available
                // gives 290*1300/500 = 754 px for the reward poster.
                int itemWidth = (imageWidth * itemHeight) / imageHeight;
                // When the ratio-derived width would fill or exceed the screen, the width is set
                // to the screen minus 84 dp and the height is recomputed from it, so the poster
                // keeps its aspect ratio.
                if (itemWidth >= ScreenUtils.getScreenWidth()){
                    itemWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(this, 42.0f + 42.0f);
                    itemHeight = (imageHeight * itemWidth) / imageWidth;
                }
                lp.width = itemWidth;
                lp.height = itemHeight;
                mBinding.layoutShareContent.setLayoutParams(lp);

        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mBinding.ivQrCode.getLayoutParams();
        // QR size and margins scale by itemWidth/imageWidth, e.g. 46*754/290 = 119 px for the
        // reward poster; integer division rounds down.
        lp1.width = (QrWidth * itemWidth) / imageWidth;
        lp1.height = (QrWidth * itemWidth) / imageWidth;
        lp1.bottomMargin = (marginBottom * itemWidth) / imageWidth;
        lp1.rightMargin = (marginRight * itemWidth) / imageWidth;
        mBinding.ivQrCode.setLayoutParams(lp1);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mAdapter = new AdapterContext(this,new DefaultItemStyle());
        // The page type is passed through to the adapter unchanged.
        mAdapter.setPageType(139);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.addItemDecoration(new GridSpacingDecoration(0, 5,this));
        // The load is started before the observer is attached; the observer only calls getData for
        // a successful result that carries data.
        mViewModel.loadInviteData();
        mViewModel.getLiveData().observe(this,result->{
            if(result != null && result.isSuccess() && result.data != null){
                getData();
            }
        });
        // Covers data that is already present, so the poster is filled without waiting for the
        // load.
        if(AppConfig.redPackHome != null){
            getData();
        }
    }

    /**
     * getData reads AppConfig.redPackHome, so it runs only after that has been checked or reported
     * as loaded.
     */
    private void getData(){
        // Only the reward poster swaps in the remote image, using the local reward drawable as
        // placeholder and error image.
        if(state == 0){
            RequestHelper.loadImageOnce(mBinding.ivInviteBg, AppConfig.redPackHome.getInviteInfo().getImg(), R.drawable.reward, R.drawable.reward);
        }
        setQrImage();
        // Posting defers the capture until after the current message, so the new background and QR
        // bitmap can be applied to the poster before it is drawn into a bitmap.
        mBinding.ivInviteBg.post(()->{
            UMImage umImage = mViewModel.createShareImage(mBinding.layoutShareContent);
            // A null image means the activity was gone or the capture failed, and then the share
            // row is left unchanged.
            if(umImage != null){
                List shares = ShareUtils.buildImageShareModels(new int[]{1, 0},umImage,true);
                mAdapter.setData(shares);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // Logs the analytics event before leaving the screen.
            MobclickAgent.onEvent(InviteFriendActivity.this, "ds_yq_fanhui");
            onBackPressed();
        }
    }

    /**
     * 设置二维码的图片
     */
    public void setQrImage() {
        // Any failure, including a missing redPackHome or an encoding error, is printed, and the
        // QR view keeps its previous image.
        try {
            String url = AppConfig.redPackHome.getInviteInfo().getUrl();
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符转码格式
            hints.put(EncodeHintType.MARGIN, 0); //设置空白边距的宽度
            // The bitmap is QrWidth + 4 dp on each side, e.g. 50 dp for the reward poster, and the
            // margin hint of 0 adds no quiet-zone border.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, ScreenUtils.dpToPx(InviteFriendActivity.this, QrWidth + 4),
                    ScreenUtils.dpToPx(InviteFriendActivity.this, QrWidth + 4), hints);
            mBinding.ivQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
