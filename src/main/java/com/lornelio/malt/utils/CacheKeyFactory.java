/*
 * Supplies the image pipeline's cache keys, built from the string UriUtils.buildImageUrl makes of
 * a request's URI rather than from the URI itself, so requests whose URIs map to the same string
 * share cache entries. One shared instance is created lazily and reused. Decoded-bitmap keys also
 * carry the request's resize, rotation and decode options, plus the postprocessor's key and class
 * name on the postprocessed path. Encoded keys carry only the URL string.
 */
package com.lornelio.malt.utils;

import android.net.Uri;

import com.lornelio.malt.api.util.UriUtils;
import com.facebook.imagepipeline.request.ImageRequest;

public class CacheKeyFactory implements com.facebook.imagepipeline.cache.CacheKeyFactory {
    private static CacheKeyFactory instance;

    private CacheKeyFactory() {

    }

    /**
     * Synchronized so that concurrent first calls cannot each create their own instance.
     */
    public static synchronized CacheKeyFactory getInstance() {
        if (instance == null) {
            instance = new CacheKeyFactory();
        }
        return instance;
    }

    @Override
    public com.facebook.cache.common.CacheKey getBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {
        // Both postprocessor slots are null here, so this key matches only bitmaps that were not
        // postprocessed.
        return new com.facebook.imagepipeline.cache.BitmapMemoryCacheKey(this.toCacheKey(imageRequest.getSourceUri()),
                imageRequest.getResizeOptions(),
                imageRequest.getRotationOptions(),
                imageRequest.getImageDecodeOptions(),
                null,
                null,
                callerContext);
    }

    @Override
    public com.facebook.cache.common.CacheKey getPostprocessedBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {
        com.facebook.imagepipeline.request.Postprocessor postprocessor = imageRequest.getPostprocessor();
        com.facebook.cache.common.CacheKey postprocessorCacheKey;
        String postprocessorName;
        // With no postprocessor both slots stay null, which gives the same key as
        // getBitmapCacheKey for the same request.
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        } else {
            postprocessorCacheKey = null;
            postprocessorName = null;
        }
        return new com.facebook.imagepipeline.cache.BitmapMemoryCacheKey(this.toCacheKey(imageRequest.getSourceUri()),
                imageRequest.getResizeOptions(),
                imageRequest.getRotationOptions(),
                imageRequest.getImageDecodeOptions(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }

    @Override
    public com.facebook.cache.common.CacheKey getEncodedCacheKey(ImageRequest imageRequest, Object callerContext) {
        return this.getEncodedCacheKey(imageRequest, imageRequest.getSourceUri(), callerContext);
    }

    @Override
    public com.facebook.cache.common.CacheKey getEncodedCacheKey(ImageRequest imageRequest, Uri sourceUri, Object callerContext) {
        // Only the URL string goes into this key, while options and callerContext are dropped, so
        // one encoded image is shared across every size and rotation requested for it.
        return new com.facebook.cache.common.SimpleCacheKey(this.toCacheKey(sourceUri));
    }

    private String toCacheKey(Uri oriUri) {
        return UriUtils.buildImageUrl(oriUri);
    }
}
