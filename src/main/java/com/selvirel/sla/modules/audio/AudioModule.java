/*
 * Sends a word imitation for a video through ServerApi.addComment. The returned ApiResult, on
 * success or failure, is posted to the inherited liveData for observers.
 */
package com.selvirel.sla.modules.audio;

import android.content.Context;

import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;

public class AudioModule extends BaseModule {

  public AudioModule(BaseActivity activityRef) {
    super(activityRef);
  }

  public void submitImitate(String videoId, WordImitateInfoModel wordImitateInfoModel) {
    // If the activity has already been collected, no request is made and nothing is posted, so
    // observers see no update.
    Context context = activityRef.get();
    if (context != null) {
      ServerApi.addComment(context, videoId, wordImitateInfoModel, new FileCallback() {
        @Override
        public void onSuccess(Object o) {
          liveData.post((ApiResult) o);
        }

        @Override
        public void onFailure(Object o) {
          liveData.post((ApiResult) o);
        }
      });
    }
  }
}
