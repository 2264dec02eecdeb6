/*
 * Shows the device's videos in a three-column grid so the user can pick one and hand it back to
 * the caller. onInitView builds the grid and adapter. onInitData then registers the click handler,
 * a single-selection item listener and a CursorLoader. The loader queries the external MediaStore
 * files table for videos with non-zero size and a duration of 1 to 600 seconds, newest first. Each
 * load replaces mMediaInfoList and gives it to the adapter. Tapping an item makes it the only
 * checked entry and stores its path in mPath, which the upload button returns under the mediaInfo
 * extra with RESULT_OK.
 */
package com.selvirel.sla.modules.raw;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.MediaInfo;
import com.selvirel.sla.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.OnAdapterEventListener;
import unnamed.ResourceUtils;
import unnamed.SelectRawVideoBinding;
import unnamed.ViewUtils;

public class SelectRawVideoListActivity extends BaseActivity implements View.OnClickListener {

    private SelectRawVideoBinding mBinding;
    private AdapterContext mAdapter;
    /**
     * Path of the checked video; null until an item is tapped, and the upload button ignores taps
     * while it is null.
     */
    private String mPath;
    private ArrayList<MediaInfo> mMediaInfoList = new ArrayList<>();
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * Extra duration bounds in milliseconds merged into getDurationCondition; 0 means the field
     * adds no bound of its own.
     */
    private long videoMaxS = 0;
    private long videoMinS = 0;
    private static final String NOT_GIF = "!='image/gif'";
    private static final String SELECTION_NOT_GIF
            = "media_type=? AND " + MediaStore.MediaColumns.SIZE + ">0" + " AND " + MediaStore.MediaColumns.MIME_TYPE + NOT_GIF;
    /**
     * 根据最大视频时长属性设置条件
     *
     * @param videoMaxS 最大视频时长
     * @param videoMinS 最小视频时长
     */
    private String getDurationCondition(long videoMaxS, long videoMinS) {
        // A 0 from either source means unbounded: with the field at 0 and an argument of 600000,
        // maxS starts as Long.MAX_VALUE and ends as 600000.
        long maxS = this.videoMaxS == 0 ? Long.MAX_VALUE : this.videoMaxS;
        if (videoMaxS != 0) {
            maxS = Math.min(maxS, videoMaxS);
        }

        // The larger minimum wins. The comparison becomes <= only for a non-zero minS. So minS
        // 1000 and maxS 600000 give "1000 <= duration and duration <= 600000", while minS 0 gives
        // "0 < duration ...", which still excludes zero-length entries.
        long minS = Math.max(videoMinS, this.videoMinS);
        // A fixed locale keeps %d as plain ASCII digits whatever the device language, so the SQL
        // text stays valid.
        return String.format(
                Locale.CHINA,
                "%d <%s " + MediaStore.Video.VideoColumns.DURATION + " and " + MediaStore.Video.VideoColumns.DURATION + " <= %d",
                minS,
                minS == 0 ? "" : "=",
                maxS
        );
    }
    /**
     * The clause has a single ? for media_type, which must be bound by
     * getSelectionArgsForSingleMediaType; the two are used as a pair.
     */
    private static String getSelectionArgsForSingleMediaCondition(String condition) {
        return "media_type=? AND " + MediaStore.MediaColumns.SIZE + ">0" + " AND " + condition;

    }
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * The caller must be a BaseActivity or the cast throws ClassCastException; the pick comes back
     * to its onActivityResult under requestCode.
     */
    public static void openActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, SelectRawVideoListActivity.class);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            onBackPressed();
        } else if (id == R.id.tv_upload) {
            if (mPath != null) {
                // Only the path matters to the receiver, which reads it back from the mediaInfo
                // extra.
                MediaInfo info = new MediaInfo("", mPath, true);
                setResult(RESULT_OK, new Intent().putExtra("mediaInfo", info));
                finish();
            }
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Uses mBinding and mAdapter, so setDataBindingContentView and onInitView must already
        // have run.
        mBinding.setClickHandler(this);
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int itemId, int viewId, int type) {
                // itemId is used directly as an index into mMediaInfoList, so it must be the
                // tapped adapter position. Every checked entry is cleared and redrawn first,
                // keeping at most one video checked.
                if (mMediaInfoList.size() > 0) {
                    for (int i = 0; i < mMediaInfoList.size(); i++) {
                        if (mMediaInfoList.get(i).getChecked()) {
                            mMediaInfoList.get(i).setChecked(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    mMediaInfoList.get(itemId).setChecked(true);
                    mBinding.hintText.setSelected(true);
                    mBinding.hintText.setEnabled(true);
                    mBinding.hintText.setTextColor(ResourceUtils.getColor(R.color.white));
                    mAdapter.notifyItemChanged(itemId);
                    mPath = mMediaInfoList.get(itemId).getPath();
                }
            }
        });
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>(){
            // Column order matters: the callbacks read DATA, DATE_ADDED, DISPLAY_NAME and DURATION
            // by indexes 1 to 4.
            private final String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DURATION};
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
                String selection;
                String[] selectionArgs;
               // Bounds of 600000 and 1000 ms give videos from 1 second to 10 minutes; see
               // getDurationCondition for the clause this produces.
               selection = getSelectionArgsForSingleMediaCondition(getDurationCondition(10 * 60 * 1000, 1000));
               selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                return new CursorLoader(
                        SelectRawVideoListActivity.this,
                        MediaStore.Files.getContentUri("external"),
                        projection,
                        selection,
                        selectionArgs,
                        projection[2] + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                // A null cursor leaves the current list as it is. The list is cleared before
                // refilling so that a reload after a MediaStore change does not duplicate entries.
                if (cursor != null) {
                    mMediaInfoList.clear();
                    int count = cursor.getCount();
                    cursor.moveToFirst();
                    // The count check, not moveToFirst's result, guards the loop; an empty cursor
                    // still pushes an empty list to the adapter.
                    if (count > 0) {
                        do {
                            // Title and path are both read from the DATA column, the file path;
                            // DISPLAY_NAME becomes the name.
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[3]));
                            // DURATION is in milliseconds.
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                            MediaInfo info = new MediaInfo(name, path, title, duration, false);
                            mMediaInfoList.add(info);
                        } while (cursor.moveToNext());
                    }
                    mAdapter.setData(mMediaInfoList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        };
        // Loader id 1 with no arguments. initLoader reuses an existing loader with this id, for
        // example after rotation, instead of creating a new one.
        LoaderManager.getInstance(this).initLoader(1, null, loaderCallbacks);
    }

    @Override
    public void onInitView(Bundle savedInstance) {
        super.onInitView(savedInstance);
        mBinding.contentLayout.tvTitle.setText("最新项目");
        ViewUtils.setVisibility(mBinding.contentLayout.backButton, View.GONE);
        ViewUtils.setVisibility(mBinding.contentLayout.closeButton, View.VISIBLE);
        mBinding.contentLayout.closeButton.setImageResource(R.drawable.close);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mAdapter = new AdapterContext(this, new DefaultItemStyle());

        mBinding.list.setLayoutManager(manager);
        mBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (SelectRawVideoBinding) DataBindingUtil.setContentView(this, R.layout.activity_select_raw_video);
    }
}
