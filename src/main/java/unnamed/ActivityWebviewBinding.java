/*
 * Holds the views of the activity_webview layout: a FrameLayout container, a ProgressBar, a
 * BridgeWebView and the included toolbar binding, plus one bindable click listener. Inflation and
 * binding go through ViewDataBinding.inflateInternal and ViewDataBinding.bind with
 * R.layout.activity_webview. The short overloads add DataBindingUtil's default component, written
 * here with its full package name instead of an import. Setting the listener is left to a
 * subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.jsbridge.BridgeWebView;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout webContainer;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final IncludedLayoutBinding toolbar;

   /**
    * Typed as BridgeWebView rather than a general view type, so its own methods are reachable
    * without a cast.
    */
   @NonNull
   public final BridgeWebView webView;

   @Bindable
   public View.OnClickListener clickHandler;

   public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
       FrameLayout webContainer, ProgressBar progressBar, IncludedLayoutBinding toolbar,
       BridgeWebView webView) {
      // Super records the component, root and local field count first. The four view arguments are
      // then stored in the same order they are declared.
      super(_bindingComponent, _root, _localFieldCount);
      this.webContainer = webContainer;
      this.progressBar = progressBar;
      this.toolbar = toolbar;
      this.webView = webView;
   }

   public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

   @Nullable
   public View.OnClickListener getClickHandler() {
      return clickHandler;
   }

   @NonNull
   public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Adds the default component and delegates to the four-argument overload.
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // When root is null, attachToRoot has no effect and the layout is inflated without parent
      // layout parameters.
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview, null, false, component);
   }

   public static ActivityWebviewBinding bind(@NonNull View view) {
      // Binds a view already inflated from activity_webview, using the default component.
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityWebviewBinding) ViewDataBinding.bind(component, view, R.layout.activity_webview);
   }
}
