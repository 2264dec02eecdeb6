/*
 * Copies an asset path from the app package, either a single file or a whole directory tree, into
 * external storage on a background thread, then reports the outcome to a listener on the main
 * thread. The shared instance comes from getInstance, takes a listener through setListener, and
 * begins work with start. The background task runs copyAsset recursively, which records its result
 * in the shared succeeded and errorMessage fields, and then posts a message to the main-thread
 * handler. That handler clears the context and the shared instance, so each later copy needs a
 * fresh getInstance call.
 */
package com.selvirel.sla.video.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

public class AssetUnzipper {

    private static AssetUnzipper instance;
    /**
     * Overwritten by every recursive copyAsset call, so it holds the result of the most recently
     * copied entry.
     */
    private volatile boolean succeeded;
    private String errorMessage;
    private UnzipListener listener;
    private Context appContext;

    private ThreadPoolExecutor executor;
    private String assetDir;
    private String targetDir;

    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 0;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though the copy
     * runs on the worker.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != listener) {
                if (msg.what == MSG_SUCCESS) {
                    listener.onSuccess();
                }
                if (msg.what == MSG_FAILURE) {
                    listener.onFailure((String) msg.obj);
                }
            }
            executor.remove(unzipTask);
            appContext = null;
            // Clearing the singleton here means the next getInstance builds a new object with a
            // new context.
            instance = null;
        }
    };

    private Runnable unzipTask = new Runnable() {
        @Override
        public void run() {
            copyAsset(appContext, assetDir, targetDir);
            // Read into a local once, because release can set the field to null on the main thread
            // while this worker is still running.
            Handler resultHandler = handler;
            if (resultHandler == null) {
                return;
            }
            if (succeeded) {
                resultHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
            } else {
                resultHandler.obtainMessage(MSG_FAILURE, errorMessage).sendToTarget();
            }
        }
    };

    private void copyAsset(Context context, String assetDir, String targetDir) {
        try {
            // A file path has no children, so it yields an empty array.
            String[] files = context.getAssets().list(assetDir);
            // An asset path without children is a single file and is copied directly
            if (files.length <= 0) {
                // targetDir is relative to the external storage root, so "video/a.mp4" becomes
                // that root followed by "/video/a.mp4".
                File targetFile = new File(Environment.getExternalStorageDirectory(), targetDir);
                InputStream is = context.getAssets().open(assetDir);
                try {
                    FileOutputStream fos = new FileOutputStream(targetFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int byteCount;
                        while ((byteCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, byteCount);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            } else {
                File targetFile = new File(Environment.getExternalStorageDirectory(), targetDir);
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }
                for (String file : files) {
                    // An empty assetDir is the asset root, where children are named bare; for
                    // example, "a" is used rather than "/a".
                    if (!"".equals(assetDir)) {
                        copyAsset(context, assetDir + File.separator + file, targetDir + File.separator + file);
                    } else {
                        copyAsset(context, file, targetDir + File.separator + file);
                    }
                    // Stopping on the first failure keeps that failure's errorMessage from being
                    // overwritten by later entries.
                    if (!succeeded) {
                        return;
                    }
                }
            }
            // Reached only after the single file is written or every child has returned with
            // succeeded true.
            succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            succeeded = false;
        }
    }

    private AssetUnzipper(Context applicationContext) {
        this.appContext = applicationContext;
    }

    /**
     * Double-checked creation; the context argument is used only when no instance exists yet.
     */
    public static AssetUnzipper getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (AssetUnzipper.class) {
                if (instance == null) {
                    instance = new AssetUnzipper(applicationContext);
                }
            }
        }
        return instance;
    }

    public AssetUnzipper start(String assetDirPath, String unzipDirPath) {
        this.assetDir = assetDirPath;
        this.targetDir = unzipDirPath;
        // Each start call builds its own single-thread pool.
        executor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r, "unZipThread");
                    }
                });
        // The executor calls the wrapper Thread's run method on the pool thread, which in turn
        // runs unzipTask.
        executor.execute(Executors.defaultThreadFactory().newThread(unzipTask));
        // shutdown lets the already queued copy finish but refuses further tasks, so the pool
        // thread ends after this copy.
        executor.shutdown();
        return this;
    }

    /**
     * Removes pending result messages and nulls the handler, so a copy still running skips its
     * result post and the listener never hears from it.
     */
    public void release() {
        if (executor != null && unzipTask != null) {
            executor.remove(unzipTask);
        }
        if (handler != null) {
            handler.removeMessages(MSG_SUCCESS);
            handler.removeMessages(MSG_FAILURE);
            handler = null;
        }
        instance = null;
        listener = null;
        appContext = null;
    }

    public void setListener(UnzipListener listener) {
        this.listener = listener;
    }

    public interface UnzipListener {
        void onSuccess();

        void onFailure(String errorMessage);
    }
}
