/*
 * Shows a grid of the device's images or videos, read from MediaStore through a CursorLoader, and
 * can return a cropped image to the caller. The isVideo intent extra, read in onInitView, sets the
 * title and the column count. It also sets the loader id that onInitData starts: 0 queries non-GIF
 * images, and 1 queries videos limited by getDurationCondition. onLoadFinished turns each cursor
 * row into a MediaInfo and hands the shared list to the adapter. When a UCrop result arrives,
 * onActivityResult wraps the cropped file path in a MediaInfo and finishes with RESULT_OK.
 */
package com.selvirel.sla.modules.upload;

import androidx.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.MediaInfo;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityPhotoListBinding;
import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ViewUtils;

public class PhotoListActivity extends BaseActivity implements View.OnClickListener {
    private ActivityPhotoListBinding mBinding;
    /**
     * Reused across loads: onLoadFinished clears and refills this same list and passes it to the
     * adapter each time.
     */
    private ArrayList<MediaInfo> mMediaInfoList = new ArrayList<>();
    private AdapterContext mAdapter;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    private boolean isVideo;
    private long videoMaxS = 0;               // 视频允许的最大时长  S
    private long videoMinS = 0;               // 视频允许的最小时长  S
    /**
     * Image filter: media type bound to the single ? argument, non-empty files, and a MIME type
     * other than GIF. NOT_GIF is a compile-time constant, so reading it here before its
     * declaration still yields its text.
     */
    private static final String SELECTION_NOT_GIF = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
            + MediaStore.MediaColumns.SIZE + ">0 AND " +
            MediaStore.MediaColumns.MIME_TYPE + PhotoListActivity.NOT_GIF;
    private static final String NOT_GIF = "!='image/gif'";

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityPhotoListBinding) DataBindingUtil.setContentView(this, R.layout.activity_photo_list);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        // Images use four columns; video mode switches to three and shows the right-hand title
        // view.
        int spanCount = 4;
        if (isVideo) {
            spanCount = 3;
            mBinding.titleBar.tvTitle.setText("选择视频");
            mBinding.titleBar.backButton.setImageResource(R.drawable.close);
            ViewUtils.setVisibility(mBinding.titleRightView, View.VISIBLE);
        } else {
            mBinding.titleBar.tvTitle.setText("所有照片");
            ViewUtils.setVisibility(mBinding.titleRightView, View.GONE);

        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        mAdapter.setPageType(123);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mBinding.setClickListener(this);
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            // Column order matters: onLoadFinished and the sort order read these by index (1 path,
            // 2 date added, 3 display name, 4 duration).
            private final String[] projection = {
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DURATION
            };

            @Override
            @NonNull
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // Only ids 0 (images) and 1 (videos) build a loader; both query the external Files
                // table, newest first by date added.
                if (id == 0) {
                    String selection = SELECTION_NOT_GIF;
                    String[] selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                    return new CursorLoader(
                            PhotoListActivity.this,
                            MediaStore.Files.getContentUri("external"),
                            projection,
                            selection,
                            selectionArgs,
                            projection[2] + " DESC");
                } else if (id == 1) {
                    // Video filter: the media type argument, a non-zero size and a duration range;
                    // with the arguments passed here this is 1000 <= duration and duration <=
                    // 60000.
                    String selection = getSelectionArgsForSingleMediaCondition(getDurationCondition(60 * 1000,
                            1000L));
                    String[] selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                    return new CursorLoader(
                            PhotoListActivity.this,
                            MediaStore.Files.getContentUri("external"),
                            projection,
                            selection,
                            selectionArgs,
                            projection[2] + " DESC");
                }

                return null;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // A null cursor leaves the current list and adapter untouched.
                if (data != null) {
                    mMediaInfoList.clear();
                    int size = data.getCount();
                    // moveToFirst runs before the count check, so an empty cursor skips the loop
                    // and the adapter is given an empty list.
                    data.moveToFirst();
                    if (size > 0) {
                        do {

                            String uri = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            String name = data.getString(data.getColumnIndexOrThrow(projection[3]));
                            int duration = data.getInt(data.getColumnIndexOrThrow(projection[4]));

                            // Path and thumbnail both come from the same data column; there is no
                            // separate thumbnail lookup.
                            String thumbnailPath = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            MediaInfo photoInfo = new MediaInfo(name, thumbnailPath, uri, duration, false, isVideo);
                            mMediaInfoList.add(photoInfo);

                        } while (data.moveToNext());
                    }

                    mAdapter.setData(mMediaInfoList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        };
        // Starts, or reconnects to, the loader whose id matches the mode; the id must match a
        // branch in onCreateLoader.
        LoaderManager.getInstance(this).initLoader(isVideo ? 1
                : 0, null, loaderCallbacks);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    public static void openActivity(Context context, boolean isVideo) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra("isVideo", isVideo);
        context.startActivity(intent);
    }

    /**
     * Opens the picker in image mode: no isVideo extra is set, so it reads as false. context must
     * be a BaseActivity, or the cast throws.
     */
    public static void openActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop returns a result; the path of UCrop's output Uri becomes the
        // MediaInfo handed back under the key mediaInfo.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            String cropPic = UCrop.getOutput(data).getPath();

            MediaInfo info = new MediaInfo("", cropPic, true);
            PhotoListActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtra("mediaInfo", info));
            PhotoListActivity.this.finish();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showShort(this, UCrop.getError(data).getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The analytics event is sent after super.finish and only in video mode, both for the back
        // button and for a completed crop.
        if (isVideo) {
            MobclickAgent.onEvent(this, "sc_fanhui");
        }
    }

    /**
     * 获取独立的媒体类型的搜索参数
     */
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        // One-element array that fills the single ? placeholder on the media type column.
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * 获取独立的媒体条件的搜索参数
     */
    private static String getSelectionArgsForSingleMediaCondition(String condition) {
        // Same prefix as SELECTION_NOT_GIF without the GIF clause; condition is appended as raw
        // SQL, so it must be a valid expression.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                + MediaStore.MediaColumns.SIZE + ">0 AND " + condition;
    }


    private String getDurationCondition(long exMaxS, long exMinS) {

        // A limit of 0 means no limit: videoMaxS 0 becomes Long.MAX_VALUE before the caller's cap
        // is applied.
        long maxS = videoMaxS == 0 ? Long.MAX_VALUE : videoMaxS;
        if (exMaxS != 0) {
            maxS = Math.min(maxS, exMaxS);
        }
        // Example: exMaxS 60000 and exMinS 1000, with both fields 0, give maxS 60000 and minS
        // 1000, so the result is "1000 <= duration and duration <= 60000". With minS 0 the lower
        // bound turns strict: "0 < duration".
        long minS = Math.max(exMinS, videoMinS);
        return String.format(Locale.CHINA,
                "%d <%s duration and duration <= %d",
                minS,
                minS == 0 ? "" : "=",
                maxS);
    }
}
