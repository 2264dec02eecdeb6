/*
 * Glide loader from Uri to InputStream for MediaStore video URIs. It accepts a request only when
 * the requested size counts as a thumbnail size and the VideoDecoder.TARGET_FRAME option is set to
 * exactly -1. It then returns a ThumbFetcher for the video, keyed by the URI. The Factory creates
 * a new loader on each build call and has nothing to tear down.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Serves only URIs that MediaStoreUtil.isVideoUri accepts, and only at the sizes it allows.
 */
public class UriModelLoader
    implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriModelLoader(Context context) {
        // Keeps the application context instead of the one passed in, so the loader does not hold
        // on to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    private boolean isFrameTimeInvalid(Options options) {
        Long frameTime = options.get(VideoDecoder.TARGET_FRAME);
        // Returns true only when the option is present and equals -1; an absent option gives
        // false.
        if (frameTime != null && frameTime == -1L)
            return true;
        return false;
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri,
                                                int width, int height,
                                                @NonNull Options options) {
        boolean sizeSupported = MediaStoreUtil.isThumbnailSize(width, height);
        boolean frameInvalid = isFrameTimeInvalid(options);
        // Both conditions are required; otherwise null is returned and this loader yields no data
        // for the request. The cache key is an ObjectKey on the URI alone, so width and height are
        // not part of it.
        if (sizeSupported && frameInvalid)
            return new ModelLoader.LoadData<>(new ObjectKey(uri),
                    ThumbFetcher.buildVideoFetcher(context,
                            uri));
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Only the URI kind is checked here; size and the frame option are checked later, in
        // buildLoadData.
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class Factory
        implements ModelLoaderFactory<Uri, InputStream>
    {
        private final Context context;

        public Factory(Context context)
        {
            // Stored as passed; the loader converts it to the application context when it is
            // built.
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory)
        {
            return new UriModelLoader(context);
        }

        @Override
        public void teardown()
        {
        }
    }

}
