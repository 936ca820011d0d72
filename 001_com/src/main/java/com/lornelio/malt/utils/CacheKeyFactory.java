package com.lornelio.malt.utils;

import android.net.Uri;

import com.lornelio.malt.api.util.UriUtils;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Fresco cache-key factory. Every key is built from UriUtils.buildImageUrl of the URI, so URIs
 * that map to the same string share cache entries.
 */
public class CacheKeyFactory implements com.facebook.imagepipeline.b.f {
    private static CacheKeyFactory instance;

    private CacheKeyFactory() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CacheKeyFactory getInstance() {
        if (instance == null) {
            instance = new CacheKeyFactory();
        }
        return instance;
    }

    @Override
    public com.facebook.cache.common.b a(ImageRequest imageRequest, Object callerContext) {
        return new com.facebook.imagepipeline.b.b(this.toCacheKey(imageRequest.b()),
                imageRequest.f(),
                imageRequest.g(),
                imageRequest.i(),
                null,
                null,
                callerContext);
    }

    /**
     * Like the key above, but it also includes the postprocessor's key and class name. The same
     * URI with different postprocessors is therefore cached separately.
     */
    @Override
    public com.facebook.cache.common.b b(ImageRequest imageRequest, Object callerContext) {
        com.facebook.imagepipeline.request.a postprocessor = imageRequest.t();
        com.facebook.cache.common.b postprocessorCacheKey;
        String postprocessorName;
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.b();
            postprocessorName = postprocessor.getClass().getName();
        } else {
            postprocessorCacheKey = null;
            postprocessorName = null;
        }
        return new com.facebook.imagepipeline.b.b(this.toCacheKey(imageRequest.b()),
                imageRequest.f(),
                imageRequest.g(),
                imageRequest.i(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }

    @Override
    public com.facebook.cache.common.b c(ImageRequest imageRequest, Object callerContext) {
        return this.a(imageRequest, imageRequest.b(), callerContext);
    }

    /**
     * This key depends only on the mapped source URI, not on request options.
     */
    @Override
    public com.facebook.cache.common.b a(ImageRequest imageRequest, Uri sourceUri, Object callerContext) {
        return new com.facebook.cache.common.g(this.toCacheKey(sourceUri));
    }

    private String toCacheKey(Uri oriUri) {
        return UriUtils.buildImageUrl(oriUri);
    }
}
