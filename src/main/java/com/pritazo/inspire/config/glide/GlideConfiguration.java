/*
 * A Glide application module that registers ImageLoader.Factory so that AzureImage models load as
 * InputStreams; applyOptions leaves the builder at its defaults.
 */
package com.pritazo.inspire.config.glide;

import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.pritazo.inspire.config.azure.AzureImage;
import com.pritazo.inspire.config.azure.ImageLoader;

import java.io.InputStream;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append places this factory after any loader already registered for AzureImage to
        // InputStream.
        registry.append(AzureImage.class, InputStream.class, new ImageLoader.Factory());
    }
}
