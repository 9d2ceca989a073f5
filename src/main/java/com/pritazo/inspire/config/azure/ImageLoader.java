/*
 * Adapts AzureImage models into Glide loads that produce an InputStream. The Factory owns one
 * ModelCache with room for 500 entries and hands it to every ImageLoader it builds. For each
 * request, buildLoadData looks the model up in that cache, stores it if it is absent, and then
 * pairs an ObjectKey built from the requested image with an ImageFetcher over the cached instance.
 */
package com.pritazo.inspire.config.azure;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class ImageLoader implements ModelLoader<AzureImage, InputStream> {

    private final ModelCache<AzureImage, AzureImage> mModelCache;

    ImageLoader(ModelCache<AzureImage, AzureImage> modelCache) {
        mModelCache = modelCache;
    }

    @Override
    public boolean handles(@NonNull AzureImage azureImage) {
        // Claims every AzureImage, so Glide sends all of them to this loader.
        return true;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AzureImage azureImage, int width, int height, @NonNull Options options) {
        AzureImage model = azureImage;

        // With a null cache the incoming model is fetched directly and nothing is stored.
        if (mModelCache != null) {
            // Width and height are fixed at 0, so the cache is keyed by the model alone. Equal
            // models requested at any size share one entry, and the first instance stored is the
            // one reused.
            model = mModelCache.get(azureImage, 0, 0);
            if (model == null) {
                mModelCache.put(azureImage, 0, 0, azureImage);
                model = azureImage;
            }
        }

        // The disk and memory key comes from the requested image, while the fetcher gets the
        // cached instance.
        return new LoadData<>(new ObjectKey(azureImage), new ImageFetcher(model));
    }

    public static class Factory implements ModelLoaderFactory<AzureImage, InputStream> {
        /**
         * Held per factory, so all loaders built by the same factory share this cache.
         */
        private final ModelCache<AzureImage, AzureImage> mModelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<AzureImage, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ImageLoader(mModelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
