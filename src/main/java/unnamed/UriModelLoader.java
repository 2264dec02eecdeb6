package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Serves only URIs that MediaStoreHelper.isVideoUri accepts, and only at the sizes it allows.
 */
public class UriModelLoader
    implements com.bumptech.glide.load.model.k<Uri, InputStream> {
    private final Context context;

    public UriModelLoader(Context context) {
        // Keeps the application context so the loader does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    private boolean isFrameTimeInvalid(LoadOptions options) {
        Long frameTime = options.get(com.bumptech.glide.load.resource.bitmap.n.f);
        // The null check comes before unboxing; comparing a missing option to -1L would throw.
        if (frameTime != null && frameTime == -1L)
            return true;
        return false;
    }

    @Override
    @Nullable
    public com.bumptech.glide.load.model.k.a<InputStream> b(@NonNull Uri uri,
                                                int width, int height,
                                                @NonNull LoadOptions options) {
        boolean sizeSupported = MediaStoreHelper.isThumbnailSize(width, height);
        boolean frameInvalid = isFrameTimeInvalid(options);
        // Returning null leaves the request to other loaders. Both the thumbnail size and the
        // option value -1 are required.
        if (sizeSupported && frameInvalid)
            return new com.bumptech.glide.load.model.k.a<>(new ModelKey(uri),
                    com.bumptech.glide.load.data.mediastore.b.d(context,
                            uri));
        return null;
    }

    @Override
    public boolean a(@NonNull Uri uri) {
        return MediaStoreHelper.isVideoUri(uri);
    }

    public static class Factory
        implements LoaderFactory<Uri, InputStream>
    {
        private final Context context;

        public Factory(Context context)
        {
            // The context is stored as given; the loader switches to the application context.
            this.context = context;
        }

        @Override
        @NonNull
        public com.bumptech.glide.load.model.k<Uri, InputStream> build(com.bumptech.glide.load.model.n multiFactory)
        {
            return new UriModelLoader(context);
        }

        @Override
        public void teardown()
        {
        }
    }

}
