/*
 * Shows a share poster after a word-study round, opened with a lexicon id and a number. When the
 * device is online, both values go to ShareTracker. Every time data setup runs,
 * StudyWordRefreshEvent is posted, whether or not a request was made. A successful
 * ReciteShareModel from the LiveData observer fills the title, subtitle and activity text. The
 * poster, QR code and title are then scaled from a 375 by 480 design grid that follows the screen
 * width. The right button captures the poster and opens a ShareDialog; onInitView must run before
 * onInitData because it creates the tracker and reads the extras.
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
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.selvirel.sla.R;
import com.selvirel.sla.model.ReciteShareModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityShareStudyWordBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.ScreenUtils;
import unnamed.ShareDialog;
import unnamed.ShareTracker;
import unnamed.StudyWordRefreshEvent;

public class ShareTestWordActivity extends BaseActivity implements View.OnClickListener {

    private ActivityShareStudyWordBinding mBinding;
    private String mLexiconId;
    private int number;
    private ShareTracker mViewModel;
    @Override
    public void onClick(View v) {
        // Both back controls close the screen; tv_left also logs an analytics event but posts
        // nothing on the EventBus.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_left:
                if (v.getId() == R.id.tv_left) {
                    MobclickAgent.onEvent(this, "bdc_tg_jixuchuangguan");
                }
                onBackPressed();
                break;
            case R.id.tv_right:
                MobclickAgent.onEvent(this, "bdc_tg_fenxiang");
                shareDialog();
                break;
        }
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_study_word);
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

    /**
     * The context must be a BaseActivity; the extra keys must match those read in onInitView.
     */
    public static void openActivity(Context context, String lexiconId, int number) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.isCreateNewActivity = true;
        Intent intent = new Intent(context, ShareTestWordActivity.class);
        intent.putExtra("lexiconId", lexiconId);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // Null and failed results still dismiss the loading dialog; only successful non-null data,
        // which must be a ReciteShareModel, reaches initView.
        mViewModel.getLiveData().observe(this, result -> {
            cancelLoadingDialog();
            if (result == null) {
                return;
            }

            if (result.isSuccess()) {
                if (result.data != null) {
                    initView((ReciteShareModel) result.data);
                }
            }
        });

        if (networkAvailable()) {
            mViewModel.trackEventWithValue(mLexiconId, number);
        }
        // Posted whether or not the network is available, before any response arrives.
        EventBus.getDefault().post(new StudyWordRefreshEvent());
    }

    /**
     * Has no null check of its own and relies on the observer's non-null test.
     */
    private void initView(ReciteShareModel model) {
        mBinding.titleText.setText(model.getShareTitle());
        mBinding.subtitleText.setText(model.getShareSubTitle());
        mBinding.activityText.setText(model.isHasActivity());

        //设置海报比例，宽高比 375:480  二维码大小 56
        imageWidth = 375;
        imageHeight = 480;
        QrWidth = 56;
        marginBottom = 20;
        marginRight = 20;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.posterLayout.getLayoutParams();
        //预留左右占位 20dp
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(this, 40);
        int height = width * imageHeight / imageWidth;
        layoutParams.width = width;
        layoutParams.height = height;
        mBinding.posterLayout.setLayoutParams(layoutParams);

        //设置二维码边距
        layoutParams = (RelativeLayout.LayoutParams) mBinding.qrImage.getLayoutParams();
        // With width 960: QR side 56 * 960 / 375 = 143, both margins 20 * 960 / 375 = 51.
        layoutParams.width = QrWidth * width / imageWidth;
        layoutParams.height = QrWidth * width / imageWidth;
        layoutParams.alignWithParent = true;
        layoutParams.bottomMargin = marginBottom * width / imageWidth;
        layoutParams.rightMargin = marginRight * width / imageWidth;
        mBinding.qrImage.setLayoutParams(layoutParams);

        //设置title位置
        layoutParams = (RelativeLayout.LayoutParams) mBinding.titleText.getLayoutParams();
        // 148 design units down from the poster top, 378 px for width 960.
        layoutParams.topMargin = 148 * width / imageWidth;
        mBinding.titleText.setLayoutParams(layoutParams);

        // Called last because it reads QrWidth set above.
        setQrImage(model.getUrl());
    }

    /**
     * Design-grid values assigned in initView; they are 0 before it runs.
     */
    private int QrWidth;
    private int marginBottom;
    private int marginRight;
    private int imageHeight;
    private int imageWidth;


    /**
     * Encodes url as a UTF-8 QR code without margin into a bitmap of QrWidth + 4 dp per side; any
     * encoding exception is printed and the view keeps its old image.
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
        // Built from posterLayout as laid out now; a null image means no dialog.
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

        // lexiconId is null when the extra is absent and number defaults to 1; both go to
        // trackEventWithValue.
        mLexiconId = getIntent().getStringExtra("lexiconId");
        number = getIntent().getIntExtra("number", 1);
        mViewModel = new ShareTracker(this);
    }
}
