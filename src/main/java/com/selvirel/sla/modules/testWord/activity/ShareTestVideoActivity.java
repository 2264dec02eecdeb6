/*
 * Shows a share poster for one scored sentence, opened with a sentence id and filled from
 * ShareTracker when the device is online. The tracker's LiveData observer is the only caller of
 * initView, which fills the text and stars, scales every poster part from a 375 by 560 design
 * grid, loads the cover and draws a QR code. The left button posts a ContinueChallengeEvent before
 * closing. The right button turns the laid-out poster into an image and offers it in a
 * ShareDialog. onInitView must run before onInitData, because it creates the tracker and reads the
 * id.
 */
package com.selvirel.sla.modules.testWord.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.selvirel.sla.R;
import com.selvirel.sla.model.SentenceShare;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityShareTestVideoBinding;
import unnamed.ContinueChallengeEvent;
import androidx.databinding.DataBindingUtil;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SentenceFormatter;
import unnamed.ShareDialog;
import unnamed.ShareTracker;

public class ShareTestVideoActivity extends BaseActivity implements View.OnClickListener {

    private ShareTracker mViewModel;

    private ActivityShareTestVideoBinding mBinding;

    /**
     * Read from the "sentenceId" extra, 0 when absent, and passed to trackEvent.
     */
    private int sentenceId;

    @Override
    public void onClick(View v) {
        // iv_back and tv_left share one case; only tv_left also logs an analytics event and posts
        // ContinueChallengeEvent, and both then close through onBackPressed.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_left:
                if (v.getId() == R.id.tv_left) {
                    MobclickAgent.onEvent(this, "tl_khtg_jixutiaozhan");
                    EventBus.getDefault().post(new ContinueChallengeEvent());
                }
                onBackPressed();
                break;
            case R.id.tv_right:
                MobclickAgent.onEvent(this, "tl_khtg_fenxianghaibao");
                shareDialog();
                break;
        }
    }

    /**
     * The context must be a BaseActivity or the cast throws ClassCastException; the extra key must
     * match the one onInitView reads.
     */
    public static void openActivity(Context context, int sentenceId) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.isCreateNewActivity = true;
        Intent intent = new Intent(context, ShareTestVideoActivity.class);
        intent.putExtra("sentenceId", sentenceId);
        context.startActivity(intent);
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // A null or failed result still dismisses the loading dialog; only successful non-null
        // data, which must be a SentenceShare, reaches initView.
        mViewModel.getLiveData().observe(this, result -> {
            cancelLoadingDialog();
            if (result == null) {
                return;
            }

            if (result.isSuccess()) {
                if (result.data != null) {
                    initView((SentenceShare) result.data);
                }
            }
        });

        // Offline no request is made, so nothing here fills the poster.
        if (networkAvailable()) {
            mViewModel.trackEvent(sentenceId);
        }
    }

    private void initView(SentenceShare data) {
        if (data == null) return;
        mBinding.sentenceText.setText(SentenceFormatter.format(data.getOut_list()));
        mBinding.scoreText.setText(String.format(ResourceUtils.getString(R.string.share_video_word_score), data.getScore()));
        // The child at index i shows a selected star when i is below the star count; with three
        // children and a count of 2, the first two are selected. Every child must be an ImageView.
        for (int i = 0; i < mBinding.starLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) mBinding.starLayout.getChildAt(i);
            imageView.setImageResource(i < data.getStarCount() ? R.drawable.star_select : R.drawable.star_unselect);
        }
        mBinding.shareTitleText.setText(data.getShareTitle());

        //设置海报比例，宽高比 375:560
        imageWidth = 375;
        imageHeight = 560;
        // QrWidth, the margins and videoHeight use the same 375-wide design units as imageWidth;
        // each size below is value * width / imageWidth, multiplied first so integer division
        // loses under one pixel.
        QrWidth = 70;
        marginBottom = 24;
        marginRight = 20;
        videoHeight = 437;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.posterLayout.getLayoutParams();
        //预留下边占位和底部导航栏高度
        int height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(this, 385) - ScreenUtils.getNavigationBarHeight(this);
        // Example: a 2000 px screen with 770 px reserved and a 100 px navigation bar gives height
        // 1130 and width 1130 * 375 / 560 = 756.
        int width = height * imageWidth / imageHeight;
        layoutParams.width = width;
        layoutParams.height = height;
        mBinding.posterLayout.setLayoutParams(layoutParams);

        //设置二维码边距
        layoutParams = (RelativeLayout.LayoutParams) mBinding.qrImage.getLayoutParams();
        // With width 756: side 70 * 756 / 375 = 141, bottom margin 48, right margin 40.
        layoutParams.width = QrWidth * width / imageWidth;
        layoutParams.height = QrWidth * width / imageWidth;
        layoutParams.alignWithParent = true;
        layoutParams.bottomMargin = marginBottom * width / imageWidth;
        layoutParams.rightMargin = marginRight * width / imageWidth;
        mBinding.qrImage.setLayoutParams(layoutParams);

        //设置分享标题边距和大小
        layoutParams = (RelativeLayout.LayoutParams) mBinding.shareTitleText.getLayoutParams();
        layoutParams.bottomMargin = 140 * width / imageWidth;
        layoutParams.leftMargin = 20 * width / imageWidth;
        layoutParams.rightMargin = 20 * width / imageWidth;
        mBinding.shareTitleText.setLayoutParams(layoutParams);
        // The divisor is the full design width in pixels; if dpToPx(375) is 750 and width is 756,
        // 18 * 756 / 750 = 18, clamped to 16. The size always ends in 12..16 and is applied as sp.
        int shareTextSize = 18 * width / ScreenUtils.dpToPx(this, imageWidth);
        if (shareTextSize < 12)
            shareTextSize = 12;
        if (shareTextSize > 16)
            shareTextSize = 16;
        mBinding.shareTitleText.setTextSize(shareTextSize);

        //设置视频图片大小
        layoutParams = (RelativeLayout.LayoutParams) mBinding.coverImage.getLayoutParams();
        layoutParams.width = width;
        // The cover spans the full poster width and 437 design units of height, 880 px for width
        // 756.
        layoutParams.height = videoHeight * width / imageWidth;
        mBinding.coverImage.setLayoutParams(layoutParams);

        //设置tip大小边距
        layoutParams = (RelativeLayout.LayoutParams) mBinding.tipLayout.getLayoutParams();
        layoutParams.width = 216 * width / imageWidth;
        layoutParams.height = 50 * width / imageWidth;
        layoutParams.leftMargin = 20 * width / imageWidth;
        layoutParams.topMargin = 25 * width / imageWidth;
        mBinding.tipLayout.setLayoutParams(layoutParams);

        //设置footer大小边距
        layoutParams = (RelativeLayout.LayoutParams) mBinding.footerLayout.getLayoutParams();
        layoutParams.height = 160 * width / imageWidth;
        layoutParams.bottomMargin = 122 * width / imageWidth;
        mBinding.footerLayout.setLayoutParams(layoutParams);


        RequestHelper.loadCenterCropImage(mBinding.coverImage, data.getCover(), 0, 0);
        setQrImage(data.getQrUrl());
    }

    /**
     * Assigned at the top of initView and 0 before it, so setQrImage is called last there, after
     * QrWidth is set.
     */
    private int QrWidth;
    private int marginBottom;
    private int marginRight;
    private int imageHeight;
    private int imageWidth;
    private int videoHeight;

    /**
     * Encodes url as a UTF-8 QR code with no quiet-zone margin into a square bitmap of QrWidth + 4
     * dp; any encoding exception is printed and the view keeps its previous image.
     */
    public void setQrImage(String url) {
        try {

            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            Bitmap bitmap = barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, ScreenUtils.dpToPx(this, QrWidth + 4), ScreenUtils.dpToPx(this, QrWidth + 4), hints);
            mBinding.qrImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void shareDialog() {
        // The image comes from posterLayout as currently laid out; a null image shows no dialog.
        // The int array and flag go unchanged to ShareUtils.
        UMImage umImage = mViewModel.buildShareImage(mBinding.posterLayout);
        if (umImage != null) {
            List<ShareModel> models = ShareUtils.buildImageShareModels(new int[]{1, 0}, umImage, true);
            ShareDialog dialog = new ShareDialog.Builder(this)
                    .setShareModels(models)
                    .build();
            dialog.show();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.setClickListener(this);

        sentenceId = getIntent().getIntExtra("sentenceId", 0);
        mViewModel = new ShareTracker(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the screen on; on API 21 and up, content draws under a transparent status bar
        // instead of translucent bars, and the transition fades.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (AppUtil.isSdkAtLeast21()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_test_video);
    }
}
