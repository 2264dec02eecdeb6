/*
 * Static helpers that connect screens to the networking and image layers. The network methods take
 * a builder from a HttpClientManager singleton, tag the request (usually with the caller's
 * context, so HttpClientManager.cancelByTag can drop it), and pass the result to a FileCallback.
 * They treat an empty body as failure -1. Most string handlers first run checkLoginExpired, which
 * queues a logout on the main thread when the server returns a relogin code. The image methods use
 * Glide. Those bound to an ImageView skip finished BaseActivity contexts and replace a 0 resource
 * id with R.color.placeholder. Several also key local files by their modification time so that
 * edited files reload.
 */
package com.selvirel.sla.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.network.response.JsonResponseHandler;
import com.selvirel.sla.network.response.StringResponseHandler;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.JsonUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DownloadCallback;
import unnamed.FileCallback;
import unnamed.PostRequestBuilder;
import unnamed.ToggleState;

/**
 * 网络请求
 */
public class RequestHelper {
	// 返回数据key-状态码
	public static final String KEY_CODE = "code";
	// 返回数据key-信息
	public static final String KEY_MSG = "msg";
	// 返回数据key-数据
	public static final String KEY_DATA = "data";
	// 返回的请求uri
	public static final String KEY_URI = "uri";


	// 服务器返回这些状态码时需要重新登录
	private static final int CODE_LOGIN_REQUIRED = 40100;
	/**
	 * Along with CODE_LOGIN_REQUIRED, one of the three server codes that checkLoginExpired treats
	 * as requiring a new login.
	 */
	private static final int CODE_TOKEN_EXPIRED = 40101;
	private static final int CODE_ACCOUNT_INVALID = 40102;


	//================使用Glide加载图片，本地文件以修改时间作为缓存签名===============
	public static void loadImage(ImageView imageview, String url, int placeHolder, int faileHolder){
		// Loading into a finishing activity, or a context that is not a BaseActivity, is skipped
		// without any callback.
		if(imageview.getContext()  == null
				|| !(imageview.getContext() instanceof BaseActivity)
				|| ((BaseActivity)imageview.getContext()).isFinishing()){
			return;
		}

		// A 0 resource id means the caller gave no placeholder. The color placeholder stands in
		// for both the loading and the error image.
		if(placeHolder == 0){
			placeHolder = R.color.placeholder;
		}
		if(faileHolder == 0){
			faileHolder = R.color.placeholder;
		}

		// GIFs are cached on disk only as decoded resources and skip the memory cache. Other
		// images use every disk cache strategy.
		if(isGifUrl(url)){
			RequestOptions mRequestOptions =
					new RequestOptions()
							.error(faileHolder)
							.placeholder(placeHolder)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.skipMemoryCache(true);
			Glide.with(imageview.getContext()).asGif().apply(mRequestOptions).load(url).into(imageview);
		}else{
			RequestOptions mRequestOptions =
					new RequestOptions()
							.error(faileHolder)
							.placeholder(placeHolder)
							.diskCacheStrategy(DiskCacheStrategy.ALL);

			if (!isWebUrl(url)) {
				// Local paths get their last-modified time as the cache signature. For example, a
				// file saved again at a later time yields a new key and a fresh decode, not the
				// stale cached bitmap. A missing file gives 0.
				mRequestOptions.signature(new ObjectKey("" + new File(url).lastModified()));
			}

			Glide.with(imageview.getContext()).asBitmap().load(url).apply(mRequestOptions).into(imageview);
		}

	}

	/**
	 * Same as loadImage, but dontAnimate shows the result without Glide's fade-in.
	 */
	public static void loadImageOnce(ImageView imageview, String url, int placeHolder, int faileHolder){
		if(imageview.getContext()  == null
				|| !(imageview.getContext() instanceof BaseActivity)
				|| ((BaseActivity)imageview.getContext()).isFinishing()){
			return;
		}

		if(placeHolder == 0){
			placeHolder = R.color.placeholder;
		}
		if(faileHolder == 0){
			faileHolder = R.color.placeholder;
		}
		RequestOptions originalRequestOptions =
				new RequestOptions()
						.error(faileHolder).placeholder(placeHolder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.skipMemoryCache(true).dontAnimate();

		if(isGifUrl(url)){
			Glide.with(imageview.getContext())
					.asGif()
					.load(url)
					.apply(originalRequestOptions)
					.into(imageview);
		}else{
			RequestOptions mRequestOptions =
					new RequestOptions()
							.error(faileHolder)
							.placeholder(placeHolder)
							.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();

			if (!isWebUrl(url)) {
				mRequestOptions.signature(new ObjectKey("" + new File(url).lastModified()));
			}

			Glide.with(imageview.getContext())
					.asBitmap()
					.load(url)
					.apply(mRequestOptions)
					.into(imageview);
		}
	}


	/**
	 * Same options as loadImage: no dontAnimate, GIFs skip the memory cache, and local files are
	 * signed by modification time.
	 */
	public static void loadImagePlain(ImageView imageview, String url, int placeHolder, int faileHolder){
		if(imageview.getContext()  == null
				|| !(imageview.getContext() instanceof BaseActivity)
				|| ((BaseActivity)imageview.getContext()).isFinishing()){
			return;
		}

		if(placeHolder == 0){
			placeHolder = R.color.placeholder;
		}
		if(faileHolder == 0){
			faileHolder = R.color.placeholder;
		}
		RequestOptions originalRequestOptions =
				new RequestOptions()
						.error(faileHolder).placeholder(placeHolder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.skipMemoryCache(true);

		if(isGifUrl(url)){
			Glide.with(imageview.getContext())
					.asGif()
					.load(url)
					.apply(originalRequestOptions)
					.into(imageview);
		}else{
			RequestOptions mRequestOptions =
					new RequestOptions()
							.error(faileHolder)
							.placeholder(placeHolder)
							.diskCacheStrategy(DiskCacheStrategy.ALL);

			if (!isWebUrl(url)) {
				mRequestOptions.signature(new ObjectKey("" + new File(url).lastModified()));
			}

			Glide.with(imageview.getContext())
					.asBitmap()
					.load(url)
					.apply(mRequestOptions)
					.into(imageview);
		}
	}


	// 以控件宽度的一半为圆角半径加载图片
	public static void loadRoundedImageByWidth(ImageView imageview, String url, int placeHolder, int faileHolder){
		// getWidth is 0 before layout, which gives a radius of 0 and square corners. A laid-out
		// width of 120 gives a radius of 60, which makes a square view a circle.
		int width = imageview.getWidth();
		int radius = width/2;
		loadRoundedBitmapImage(radius, imageview, url, placeHolder, faileHolder);
	}

	/**
	 * 判断登录是否过期
	 * @param string 返回的string数据
	 * @return true过期
	*/
	public static boolean isLoginExpired(String string) {
		// Calling this can also schedule a logout as a side effect, not just return a result.
		return checkLoginExpired(string);
	}

	/**
	 * 下载文件
	 * @param context 上下文
	 * @param uri 下载地址
	 * @param filePath 保存路径
	 * @param listener 监听器
	 */
	public static void downloadFile(Context context, String uri, String filePath, DownloadCallback listener){
		// The application context is passed so that the download does not keep the calling
		// activity alive.
		HttpClientManager.getInstance().newDownloadBuilder().source(uri)
				.savePath(filePath)
				.context(context.getApplicationContext())
				.start(listener);
	}



	/**
	 * On success, an empty body becomes onFailure(-1). A body carrying a relogin code becomes
	 * onFailure(body) after the logout has been queued. Otherwise the raw body goes to onSuccess.
	 */
	public static void getRequest(Context context, String uri, Map<String, String> params, final FileCallback listener) {

		HttpClientManager.getInstance().newGetBuilder().url(uri)
				.params(params) // 添加请求参数
				.tag(context) // 添加请求tag
				.enqueue(new StringResponseHandler(true) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							if (isLoginExpired(responseString)) {
								listener.onFailure(responseString);
							} else {
								listener.onSuccess(responseString);
							}
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}



	/**
	 * Differs from getRequest only in passing false to StringResponseHandler.
	 */
	public static void getRequestNoRetry(Context context, String uri, Map<String, String> params, final FileCallback listener) {

		HttpClientManager.getInstance().newGetBuilder().url(uri)
				.params(params) // 添加请求参数
				.tag(context) // 添加请求tag
				.enqueue(new StringResponseHandler(false) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							if (isLoginExpired(responseString)) {
								listener.onFailure(responseString);
							} else {
								listener.onSuccess(responseString);
							}
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}


	/**
	 * Uses the 5-second, no-retry client, and logs the uri when the server asks for a new login.
	 */
	public static void getWithLog(Context context, String uri, Map<String, String> params, final FileCallback listener) {

		HttpClientManager.getShortTimeoutInstance().newGetBuilder().url(uri)
				.params(params) // 添加请求参数
				.tag(context) // 添加请求tag
				.enqueue(new StringResponseHandler(true) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							if (isLoginExpired(responseString)) {
								Log.i("wdddd", "doGet" + uri);
								listener.onFailure(responseString);
							} else {
								listener.onSuccess(responseString);
							}
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}


	/**
	 * Tags the call with the given tag rather than a context, so cancelByTag(tag) cancels exactly
	 * these requests.
	 */
	public static void getWithTag(Context context, Object tag, String uri, Map<String, String> params, final FileCallback listener) {

		HttpClientManager.getInstance().newGetBuilder().url(uri)
				.params(params) // 添加请求参数
				.tag(tag) // 添加请求tag
				.enqueue(new StringResponseHandler(true) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							if (isLoginExpired(responseString)) {
								listener.onFailure(responseString);
							} else {
								listener.onSuccess(responseString);
							}
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}

	/**
	 * Uses the regular 30-second client, unlike getWithLog. It logs the uri when a relogin code
	 * comes back.
	 */
	public static void postWithLog(Context context, String uri, Map<String, String> params, final FileCallback listener) {
		HttpClientManager.getInstance().newPostBuilder().url(uri)
				.params(params) // 添加请求参数
				.tag(context) // 添加请求tag
				.enqueue(new StringResponseHandler(true) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							if (isLoginExpired(responseString)) {
								Log.i("wdddd", "doPost" + uri);
								listener.onFailure(responseString);
							} else {
								listener.onSuccess(responseString);
							}
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}

	/**
	 * Form POST with the same empty-body and relogin handling as getRequest, and with false passed
	 * to StringResponseHandler.
	 */
	public static void postRequest(Context context, String uri, Map<String, String> params
			,
                                   final FileCallback listener) {
		HttpClientManager.getInstance().newPostBuilder().url(uri)
				.params(params) // 添加请求参数
				.tag(context) // 添加请求tag
				.enqueue(new StringResponseHandler(false) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							if (isLoginExpired(responseString)) {
								listener.onFailure(responseString);
							} else {
								listener.onSuccess(responseString);
							}
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}

	/**
	 * Sends params as a JSON body; params must be non-null because toString is called on it. The
	 * JSON handler delivers either an array or an object to onSuccess. No relogin check is run
	 * here.
	 */
	public static void postJson(Context context, String uri, JSONObject params
			,
								final FileCallback listener) {
        HttpClientManager.getInstance().newPostBuilder().url(uri)
                .jsonBody(params.toString())
                .tag(context) // 添加请求tag
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        listener.onFailure(responseString);
                    }

                    @Override
                    public void onArraySuccess(int statusCode, JSONArray response) {
                        if (response != null) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailure(-1);
                        }
                    }

                    @Override
                    public void onObjectSuccess(int statusCode, JSONObject response) {
                        if (response != null) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailure(-1);
                        }
                    }
                });
	}

	// 同步返回的请求
	public static Response postSync(Context context, String uri, Map<String, String> params) {
		// Builds the same tagged form POST as postRequest but returns the builder's Response
		// directly. There is no empty-body or relogin handling, so the caller must check the code
		// itself.
		PostRequestBuilder postBuilder = HttpClientManager.getInstance().newPostBuilder().url(uri);

		return postBuilder
				.params(params) // 添加请求参数
				.tag(context) // 添加请求tag
				.execute();
	}

	/**
	 * Tagged with the application context, so cancelling by an activity tag does not stop the
	 * upload. Any non-empty body counts as success, with no relogin check.
	 */
	public static void uploadBytes(Context context, String uri, Map<String, String> params, String keyName, String tempFileName, byte[] bytes, final FileCallback listener) {

		HttpClientManager.getInstance().newUploadBuilder().url(uri)
				.params(params) // 添加请求参数
				.addBytes(keyName, tempFileName, bytes) // 添加请求文件数据
				.tag(context.getApplicationContext()) // 添加请求tag
				.enqueue(new StringResponseHandler(false) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							listener.onSuccess(responseString);
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}

	/**
	 * Same flow as uploadBytes, but the part's data comes from a file rather than a byte array.
	 */
	public static void uploadFile(Context context, String uri, Map<String, String> params, String keyName, File file, final FileCallback listener) {

		HttpClientManager.getInstance().newUploadBuilder().url(uri)
				.params(params) // 添加请求参数
				.addFile(keyName, file) // 添加请求文件数据
				.tag(context.getApplicationContext()) // 添加请求tag
				.enqueue(new StringResponseHandler(false) {
					@Override
					public void onFailure(int statusCode, String responseString) {
						listener.onFailure(responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString) {
						if (!TextUtils.isEmpty(responseString)) {
							listener.onSuccess(responseString);
						} else {
							listener.onFailure(-1);
						}
					}
				});
	}

	// 在线程池中预加载图片
	public static void preloadImage(final String url, FileCallback listener) {
		// Runs on the pool because future.get() blocks until Glide finishes. Integer.MIN_VALUE is
		// Glide's SIZE_ORIGINAL, so the image is fetched at full size.
		ThreadUtil.submitToPool(new Runnable() {
			@Override
			public void run() {
				Future future = Glide.with(MainApplication.getInstance()).load(url)
						.submit(Integer.MIN_VALUE,Integer.MIN_VALUE);

				try{
					// A null result, an interruption or a load error all report -1. Success
					// reports the url itself.
					if(future.get() != null){
						listener.onSuccess(url);
					}else{
						listener.onFailure(-1);
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
					listener.onFailure(-1);
				} catch (ExecutionException e) {
					e.printStackTrace();
					listener.onFailure(-1);
				}
			}
		});
	}

	// 文件是否存在
	public static boolean fileExists(String realPath)
	{
		try
		{
			// Any exception while building or checking the File, such as a null path, returns
			// false rather than being thrown.
			File f=new File(realPath);
			if(f.exists()) return true;
		}
		catch(Exception e)
		{
		}
		return false;
	}

	public static boolean isGifUrl(String imageUrl) {
		if(TextUtils.isEmpty(imageUrl)){
			return false;
		}

		// The check is case-sensitive and needs the path to end in ".gif". "a.gif" matches, but
		// "a.GIF" and "a.gif?v=2" do not and load as bitmaps.
		if(imageUrl.endsWith(".gif")){
			return true;
		}

		return false;
	}

	public static boolean isWebUrl(String imageUrl) {
		try{
			// A null input makes the matcher throw, which is caught and reported as not a web URL.
			// Callers then treat the value as a local path.
			return Patterns.WEB_URL.matcher(imageUrl).matches();
		}catch (Exception e){
			return false;
		}
	}

	private static void logoutAndNotify(String msg) {
		// Does nothing when no activity is on top, so there is no screen to send to login.
		// Otherwise it clears the stored user, opens login, posts a ToggleState(false) event and
		// shows the server message, if there is one.
		if(BaseActivity.getTopActivity() != null){
			AppSettings.clearUser();
			BaseActivity.getTopActivity().login();
			EventBus.getDefault().post(new ToggleState(false));

			if (!TextUtils.isEmpty(msg)) {
				ToastUtils.showLong(MainApplication.getInstance(), msg);
			}
		}
	}

	private static boolean checkLoginExpired(String response) {

		try {
			// A body that is not a JSON object throws here and returns false. Plain-text responses
			// therefore pass through as successes.
			JSONObject jsonObject = new JSONObject(response);
			int code = JsonUtils.getIntOrNull( jsonObject, KEY_CODE);
			String uri = JsonUtils.getStringOrNull( jsonObject, KEY_URI);

			if (code == CODE_LOGIN_REQUIRED || code == CODE_TOKEN_EXPIRED || code == CODE_ACCOUNT_INVALID) {
				String msg = JsonUtils.getStringOrNull( jsonObject, KEY_MSG);

				// The logout touches activities and shows a toast, so it is posted to the main
				// thread. This method itself runs in a response callback and returns at once.
				ThreadUtil.postOnMain(() -> logoutAndNotify(msg));
				return true;
			} else if (!TextUtils.isEmpty(uri)) {
			}

		} catch (Exception e) {
			return false;
		}

		return false;
	}

	//============================异步加载指定大小的Bitmap=======================
	public static void loadBitmap(String uri, int width, int height, FileCallback listener) {
		// The target size fixes the decoded dimensions. A failure reports -2, which tells a Glide
		// load error apart from the -1 used elsewhere.
		loadIntoTarget(uri, new SimpleTarget<Bitmap>(width, height) {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				listener.onSuccess(resource);
			}

			@Override
			public void onLoadFailed(@Nullable Drawable placeholder) {
				super.onLoadFailed(placeholder);
				listener.onFailure(-2);
			}

		});
	}

	public static void preloadBitmap(String uri, FileCallback listener) {
		// Only warms Glide's caches: the listener is never called, whether the load succeeds or
		// fails.
		loadIntoTarget(uri, new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				// 只预加载，结果不回调
			}

			@Override
			public void onLoadFailed(@Nullable Drawable placeholder) {
				super.onLoadFailed(placeholder);
			}

		});
	}

	// 返回指定大小的bitmap, 同步方法
	public static Bitmap loadBitmapSync(String uri, int width, int height) {
		// Blocks until the bitmap is decoded, so it must run off the main thread. Interruption or
		// a failed load returns null.
		try {
			RequestOptions requestOptions = new RequestOptions();
			boolean isWebUrl = isWebUrl(uri);
			if (!isWebUrl) {
				requestOptions.signature(new ObjectKey("" + new File(uri).lastModified()));
			}
			return Glide.with(MainApplication.getInstance()).asBitmap().load(uri).apply(requestOptions).submit(
					width, height).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Uses the application context, so the load is not tied to any screen's lifecycle. Local files
	 * get the same modification-time signature as in loadImage.
	 */
	public static void loadIntoTarget(String uri, Target<Bitmap> target) {
		RequestOptions requestOptions = new RequestOptions();
		boolean isWebUrl = isWebUrl(uri);
		if (!isWebUrl) {
			requestOptions.signature(new ObjectKey("" + new File(uri).lastModified()));
		}

		Glide.with(MainApplication.getInstance()).asBitmap().load(uri).apply(requestOptions).into(target);
	}

	/**
	 * The radius is cast to int, so 7.9 becomes 7. CenterCrop runs before RoundedCorners, so the
	 * corners are cut on the cropped bitmap that fills the view. Reversing the order would crop
	 * away part of the rounding.
	 */
	public static void loadRoundedCenterCropImage(float radius, ImageView imageview, String url, int placeHolder, int faileHolder){
		if(imageview.getContext()  == null
				|| !(imageview.getContext() instanceof BaseActivity)
				|| ((BaseActivity)imageview.getContext()).isFinishing()){
			return;
		}
		if(placeHolder == 0){
			placeHolder = R.color.placeholder;
		}
		if(faileHolder == 0){
			faileHolder = R.color.placeholder;
		}
		//RoundedCorners圆角主要在这里修改
		RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int)radius));

		RequestOptions mRequestOptions =
				requestOptions
				.error(faileHolder).placeholder(placeHolder).skipMemoryCache(true);
		Glide.with(imageview.getContext())
				.asBitmap()
				.load(url)
				.apply(mRequestOptions)
				.into(imageview);
	}

	/**
	 * Like loadRoundedCenterCropImage without the corners. The memory cache is skipped, and no
	 * disk strategy is set, so Glide's default applies.
	 */
	public static void loadCenterCropImage(ImageView imageview, String url, int placeHolder, int faileHolder){
		if(imageview.getContext()  == null
				|| !(imageview.getContext() instanceof BaseActivity)
				|| ((BaseActivity)imageview.getContext()).isFinishing()){
			return;
		}
		if(placeHolder == 0){
			placeHolder = R.color.placeholder;
		}
		if(faileHolder == 0){
			faileHolder = R.color.placeholder;
		}
		RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());

		RequestOptions mRequestOptions =
				requestOptions
						.error(faileHolder).placeholder(placeHolder).skipMemoryCache(true);
		Glide.with(imageview.getContext())
				.asBitmap()
				.load(url)
				.apply(mRequestOptions)
				.into(imageview);
	}

	/**
	 * Rounds at display time, not in the loaded bitmap. The target wraps each bitmap in a
	 * RoundedBitmapDrawable with the given radius, so the radius stays a float.
	 */
	public static void loadRoundedBitmapImage(final float radius, final ImageView imageview, String url, int placeHolder, int faileHolder){
		if(imageview.getContext()  == null
				|| !(imageview.getContext() instanceof BaseActivity)
				|| ((BaseActivity)imageview.getContext()).isFinishing()){
			return;
		}

		if(placeHolder == 0){
			placeHolder = R.color.placeholder;
		}
		if(faileHolder == 0){
			faileHolder = R.color.placeholder;
		}
		RequestOptions mRequestOptions =
				new RequestOptions()
						.error(faileHolder).placeholder(placeHolder).skipMemoryCache(true);

		Glide.with(imageview.getContext())
				.asBitmap()
				.load(url)
				.apply(mRequestOptions)
				.into(new BitmapImageViewTarget(imageview) {
					@Override
					public void setResource(Bitmap resource) {
						// Replaces BitmapImageViewTarget's direct setImageBitmap, so the view
						// always receives the rounded drawable.
						RoundedBitmapDrawable circularBitmapDrawable =
								RoundedBitmapDrawableFactory.create(imageview.getContext().getResources(), resource);
						circularBitmapDrawable.setCornerRadius(radius);
						imageview.setImageDrawable(circularBitmapDrawable);
					}
				});
	}

}
