/*
 * Builds a study report card and lets the user share it, with an optional check-in to a study
 * circle. onInitView reads the optional user option extra, sizes the cover and sets the check-in
 * toggle from AppSettings. onInitData wires a horizontal share-target list, observes the presenter
 * and requests report data when online. On a successful result the observer fills the card, and
 * getData loads the cover and QR code. Two posted runnables set readiness flags, and setData, once
 * both are set, waits 500 ms and builds the share list from the presenter's share image. Choosing
 * a target logs an analytics event and, with check-in on, captures the card, uploads it and passes
 * the result to the presenter.
 */
package com.selvirel.sla.modules.studyCircle;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.selvirel.sla.R;
import com.selvirel.sla.model.ShareRecordModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.BitmapUtils;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ShareUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import unnamed.ActivityShareStudyRecordBinding;
import unnamed.AdapterContext;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FileCallback;
import unnamed.GridSpacingDecoration;
import unnamed.OnAdapterEventListener;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.TimeUtils;
import unnamed.ViewCaptureUtils;
import unnamed.ViewUtils;

public class ShareStudyRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Incremented each time the cover-ready runnable posted in getData runs.
     */
    public int count = 0;
    private ActivityShareStudyRecordBinding mDataBinding;//获取绑定变量
    private StudyCirclePresenter2 mViewModel;
    private UserOptionInfoModel mUserOption;
    private AdapterContext mAdapter;
    private ShareRecordModel mShareRecordModel;
    /**
     * Set by the runnable posted to the cover view in getData; setData proceeds only when this and
     * isQrReady are both true.
     */
    private boolean isCoverReady;
    private boolean isQrReady;
    /**
     * Whether a share also checks in to the study circle; loaded from AppSettings in onInitView,
     * flipped and persisted by the ll_share_circle click, and checked before upload on every share
     * event.
     */
    private boolean isNeedShare;

    @Override
    public void onInitData() {
        super.onInitData();
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        mAdapter.setPageType(139);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.shareList.setLayoutManager(linearLayoutManager);
        mDataBinding.shareList.setAdapter(mAdapter);

        mDataBinding.shareList.addItemDecoration(new GridSpacingDecoration(0, 5, this));
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(final int event, final int position, final int shareType) {
                if(event == 0){
                    //微信
                    MobclickAgent.onEvent(ShareStudyRecordActivity.this,"xxbg_weixin");
                }else if(event == 1){
                    //朋友圈
                    MobclickAgent.onEvent(ShareStudyRecordActivity.this,"xxbg_pengyouquan");
                }else if(event == 2){
                    //QQ
                    MobclickAgent.onEvent(ShareStudyRecordActivity.this,"xxbg_qq");
                }else if(event == 3){
                    //QQ空间
                    MobclickAgent.onEvent(ShareStudyRecordActivity.this,"xxbg_qqkongjian");
                }
                // The event index only chooses the analytics event; the study circle upload runs
                // for every target while the check-in option is on and a user option was passed.
                if (isNeedShare && mUserOption != null){
                    upload();
                }
            }
        });

        // Only a successful result with non-null data fills the card; any other result just closes
        // the loading dialog opened before requestTaskData.
        mViewModel.getLiveData().observe(this, liveData -> {
            if (liveData != null && liveData.isSuccess() && liveData.data!=null) {
                mShareRecordModel = (ShareRecordModel) liveData.data;
                if (mShareRecordModel != null) {
                    RequestHelper.loadImageOnce(mDataBinding.avatarImage,mShareRecordModel.getUserData().getAvatar(), 0, 0);
                    mDataBinding.nickNameText.setText(String.format(ResourceUtils.getString(R.string.user_nick_name_report),mShareRecordModel.getUserData().getNickname()));
                    mDataBinding.setModel(mShareRecordModel);
                    // For example, a learned day of 12 gives "12天", and the span set below shrinks
                    // only the last character, the unit, to 60% size; the level text is handled
                    // the same way.
                    String dayTxt = mShareRecordModel.getUserData().getLearnedDay() + "天";
                    String timeTxt = TimeUtils.formatHourMinute(mShareRecordModel.getUserData().getStudyTime());
                    String levelTxt = mShareRecordModel.getUserData().getLearningLevel()+"级";

                    SpannableString dayspanStr = new SpannableString(dayTxt);
                    SpannableString timespanStr = new SpannableString(timeTxt);
                    SpannableString levelspanStr = new SpannableString(levelTxt);
                    RelativeSizeSpan dayTxtSizespan = new RelativeSizeSpan(0.6f);
                    RelativeSizeSpan minutespan = new RelativeSizeSpan(0.6f);
                    RelativeSizeSpan levelspan = new RelativeSizeSpan(0.6f);
                    RelativeSizeSpan hoursspan = new RelativeSizeSpan(0.6f);

                    // The hour and minute unit characters are shrunk only when formatHourMinute
                    // produced them, and only at their first occurrence; flag 17 is
                    // SPAN_INCLUSIVE_EXCLUSIVE.
                    if (timeTxt.indexOf("时")>=0){
                        timespanStr.setSpan(hoursspan,timeTxt.indexOf("时"),timeTxt.indexOf("时")+1,17);
                    }
                    if (timeTxt.indexOf("分")>=0){
                        timespanStr.setSpan(minutespan,timeTxt.indexOf("分"),timeTxt.indexOf("分")+1,17);
                    }
                    // dayTxt and levelTxt always end with a unit character, so length()-1 is never
                    // negative; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    dayspanStr.setSpan(dayTxtSizespan,dayTxt.length()-1,dayTxt.length(),33);
                    levelspanStr.setSpan(levelspan,levelTxt.length()-1,levelTxt.length(),33);
                    mDataBinding.learnedDayText.setText(dayspanStr);
                    mDataBinding.studyTimeText.setText(timespanStr);
                    mDataBinding.levelText.setText(levelspanStr);
                    // Both calls read mShareRecordModel, so they must follow the assignment above;
                    // getData starts the cover and QR readiness chain.
                    spannableString();
                    getData();
                }
            } else {
                cancelLoadingDialog();
            }
        });

        mViewModel.resultLiveData.observe(this, liveData -> {
            if (liveData != null) {
                liveData.isSuccess();
            }
        });

        // When offline no request is made and no loading dialog is shown, so the card and share
        // list stay empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingDialog();
            mViewModel.requestTaskData();
        } else {
            AppUtil.showNoNetworkToast(this);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new StudyCirclePresenter2(this);
        // The extra may be null when the activity is started without it; a null option hides the
        // circle layout here, and the share listener skips upload for it.
        mUserOption = (UserOptionInfoModel) getIntent().getSerializableExtra("userOption");
        mDataBinding.toolbar.tvTitle.setText("分享学习报告");
        mDataBinding.setEventHandler(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.coverImage.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer arithmetic gives a 16:9 box from screen height minus 40dp; e.g. a 1920 px screen
        // at density 3 gives (1920-120)*9/16 = 1012 px after truncation.
        layoutParams.height = (ScreenUtils.getScreenHeight()-ScreenUtils.dpToPx(this,40f))*9/16;
        mDataBinding.coverImage.setLayoutParams(layoutParams);

        // Short-circuit evaluation means the vocabulary name is only read when mUserOption is
        // non-null; an empty name also hides the check-in row.
        if(mUserOption == null || TextUtils.isEmpty(mUserOption.getUserOption().getVocabulary().getName())){
            ViewUtils.setVisibility(mDataBinding.shareCircleLayout, View.GONE);
        }else {
            // The label strips these words from the vocabulary name, so a name such as "大学英语四级词汇"
            // yields "同时打卡到四级学习圈".
            mDataBinding.shareCircleText.setText("同时打卡到"+mUserOption.getUserOption().getVocabulary().getName().replace("词汇", "").replace("大学","").replace("英语","")+"学习圈");
            ViewUtils.setVisibility(mDataBinding.shareCircleLayout, View.VISIBLE);
        }
        isNeedShare = AppSettings.getShareCircle();
        if (isNeedShare){
            mDataBinding.shareCircleIcon.setImageResource(R.drawable.circle_checkd);
        }else {
            mDataBinding.shareCircleIcon.setImageResource(R.drawable.circle);
        }
    }

    @Override
    public void setDataBindingContentView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_study_record);
    }

    /**
     * The model travels as a Serializable extra under "userOption", the same key onInitView reads;
     * passing null is allowed and hides the check-in row.
     */
    public static void openActivity(Context context, UserOptionInfoModel model) {
        Intent intent = new Intent(context, ShareStudyRecordActivity.class);
        intent.putExtra("userOption", model);
        context.startActivity(intent);
    }

    /**
     * Encodes the share URL as a square QR bitmap 51dp per side with zero margin and UTF-8 text;
     * any exception is printed and leaves the QR view unchanged, while getData still marks the QR
     * as ready afterwards.
     */
    public void setQrImage() {
        try {
            String msg = mShareRecordModel.getShareUrl();//这里是要生成二维码的内容
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置编码utf-8
            hints.put(EncodeHintType.MARGIN, 0);//设置边距为0

            BarcodeEncoder qrCodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = qrCodeEncoder.encodeBitmap(msg, BarcodeFormat.QR_CODE, ScreenUtils.dpToPx(this,51f), ScreenUtils.dpToPx(this,51f),hints);
            mDataBinding.qrImage.setImageBitmap(bitmap);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void spannableString(){
        if (mShareRecordModel != null){
            int timeStartIndex;
            int colorId = R.color.yellow_share;

            // The first highlight starts at the fixed offset 14 rather than at a searched marker,
            // so it depends on the length of the text before the time value in user_study_record.
            timeStartIndex = 14;
            String timeValue = TimeUtils.formatHourMinute(mShareRecordModel.getUserData().getTodayStudyTime());
            int wordCount = mShareRecordModel.getUserData().getTodayLearnedWords();
            int followCount = mShareRecordModel.getUserData().getTodayImitateCount();
            int upgradeCount = mShareRecordModel.getUserData().getLevelUp();
            String timeSource  = String.format(ResourceUtils.getString(R.string.user_study_record),timeValue,wordCount,followCount,upgradeCount);

            SpannableString spanStr  = new SpannableString(timeSource);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(colorId));
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ResourceUtils.getColor(colorId));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ResourceUtils.getColor(colorId));
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ResourceUtils.getColor(colorId));
            // The other boundaries are found by searching marker text in the formatted string, so
            // they follow the length of each number; e.g. the word range runs from three
            // characters past "，学习" up to "单词", covering the count between them.
            spanStr.setSpan(foregroundColorSpan,timeStartIndex,timeSource.indexOf("钟")+2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(foregroundColorSpan1,timeSource.indexOf("，学习")+3,timeSource.indexOf("单词"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(foregroundColorSpan2,timeSource.indexOf("跟读")+2,timeSource.indexOf("次")+1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The last highlight stops one character before the end, leaving the closing character
            // uncoloured.
            spanStr.setSpan(foregroundColorSpan3,timeSource.indexOf("提升")+2,timeSource.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mDataBinding.recordText.setText(spanStr);

        }

    }
    private void getData(){

        String url = mShareRecordModel.getVideo().getCoverURL();
        RequestHelper.loadImageOnce(mDataBinding.coverImage, url, 0, 0);
        setQrImage();
        // Each post queues a runnable on its view's message queue; whichever runs second finds
        // both flags set and lets setData continue, so their order does not matter.
        mDataBinding.coverImage.post(() -> {
            count += 1;
            isCoverReady = true;
            setData();
        });
        mDataBinding.qrImage.post(() -> {
            isQrReady = true;
            setData();
        });
    }

    private void setData() {
        if (isCoverReady && isQrReady) {
            // The 500 ms delay runs before the presenter builds the share image from the card
            // view; the share list is filled only when that image is non-null, otherwise it stays
            // empty after the dialog closes.
            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    cancelLoadingDialog();
                    UMImage coverImg = mViewModel.createShareImage(mDataBinding.shareCardView);
                    if (coverImg != null) {
                        int[] list = {1, 0};
                        List shareList = ShareUtils.buildImageShareModels(list, coverImg, false);
                        mAdapter.setData(shareList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, 500L);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                MobclickAgent.onEvent(this,"xxbg_fanhui");
                onBackPressed();
                break;
            case R.id.ll_share_circle:
                //点击同时打卡到学习圈
                MobclickAgent.onEvent(this,"xxbg_dakaxxq");
                // The icon is chosen from the value before it is flipped, then the new value is
                // persisted so the next visit to this screen starts with it.
                mDataBinding.shareCircleIcon.setImageResource(isNeedShare ? R.drawable.circle : R.drawable.circle_checkd);
                isNeedShare = !isNeedShare;
                AppSettings.setShareCircle(isNeedShare);
                break;
        }
    }

    private void upload(){
        // A millisecond timestamp names the PNG in the share directory, so each upload writes a
        // new file.
        String shareImageName = FileUtils.getShareDir() + File.separator + System.currentTimeMillis() + ".png";
        Bitmap topBitmap = ViewCaptureUtils.captureView(mDataBinding.shareCardView);
        BitmapUtils.saveBitmapAsPng(topBitmap, shareImageName);
        // Both callbacks move their work to the main thread with ThreadUtil.postOnMain before
        // touching the dialog or presenter; a failure only closes the loading dialog.
        OssUploader.uploadAudio(this, 4, shareImageName, new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                ThreadUtil.postOnMain(()->handleUploadResult(result));
            }

            @Override
            public void onFailure(Object error) {
                ThreadUtil.postOnMain(()->hideLoading());
            }
        }, null);
    }

    private void hideLoading(){
        cancelLoadingDialog();
    }


    /**
     * Network is checked again after the upload; when offline the dialog closes, a toast appears
     * and the circle request is skipped. mUserOption is non-null here because upload only runs
     * behind the null check in the share listener.
     */
    private void handleUploadResult(Object result) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            cancelLoadingDialog();
            AppUtil.showNoNetworkToast(this);
            return;
        }
        mViewModel.requestCircleData(result.toString(),mUserOption.getUserOption().getVocabulary().getId());
    }
}
