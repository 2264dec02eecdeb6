/*
 * Supports the invite screen: loadInviteData pushes the home request's outcome into the inherited
 * liveData, and createShareImage renders a view into a share image. Both methods act only while
 * the activity held in activityRef is alive; otherwise the load is skipped and the image is null.
 */
package com.selvirel.sla.modules.inviteFriend;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.socialize.media.UMImage;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ViewBitmapUtils;

class InviteViewModel extends BaseModule {
    public InviteViewModel(BaseActivity activity) {
        super(activity);
    }

    public void loadInviteData(){
        Context context = activityRef.get();
        if(context != null){
            // Success and failure both go into liveData as an ApiResult, so the observer has to
            // check isSuccess itself.
            ServerApi.getHome(context, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    liveData.setValue((ApiResult) data);
                }

                @Override
                public void onFailure(Object err) {
                    liveData.setValue((ApiResult) err);
                }
            });
        }
    }

    public UMImage createShareImage(View view) {
        Context context = activityRef.get();
        if (context != null) {
            // The bitmap is a fixed 580 x 1000, twice the reward poster's 290 x 500 design size.
            Bitmap bitmap = ViewBitmapUtils.createBitmap(view, 290 * 2, 500 * 2);
            if (bitmap != null) {
                // The same bitmap also serves as the thumbnail, and both images use SCALE
                // compression.
                UMImage umImage = new UMImage(context, bitmap);
                UMImage thumb = new UMImage(context, bitmap);
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                umImage.setThumb(thumb);
                return umImage;
            }
        }
        return null;
    }
}
