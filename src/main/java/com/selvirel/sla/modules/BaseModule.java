/*
 * Base for modules that report request results through one shared ResultLiveData. getObserver
 * builds a callback that posts both success and failure payloads to it, and screens observe it
 * through getLiveData. The activity is held through a WeakReference, so a module does not keep it
 * reachable.
 */
package com.selvirel.sla.modules;

import androidx.lifecycle.LiveData;

import com.selvirel.sla.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public abstract class BaseModule {
  public ResultLiveData<ApiResult> liveData = new ResultLiveData<>();

  public WeakReference<BaseActivity> activityRef;

  public BaseModule(BaseActivity activityRef) {
    this.activityRef = new WeakReference<>(activityRef);
  }

  public LiveData<ApiResult> getLiveData() {
    return liveData;
  }

  public FileCallback getObserver() {
    return createObserver(liveData);
  }

  /**
   * Both branches cast the payload to ApiResult, so only ApiResult objects may be passed in.
   * Observers tell success from failure by the result itself.
   */
  public FileCallback createObserver(ResultLiveData<ApiResult> liveData) {
    return new FileCallback() {
      @Override
      public void onSuccess(Object o) {
        liveData.post((ApiResult) o);
      }

      @Override
      public void onFailure(Object o) {
        liveData.post(((ApiResult)o));
      }
    };
  }

  /**
   * Does nothing by default; subclasses can override it.
   */
  public void setParams(Map<String, String> params) {
  }
}
