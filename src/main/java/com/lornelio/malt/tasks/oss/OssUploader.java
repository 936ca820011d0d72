/*
 * Uploads local files to OSS buckets and builds time-limited signed URLs for stored objects, all
 * through static methods and shared static state. Credentials come from server-issued STS tokens
 * fetched through MaltApi and wrapped in federation providers that the SDK calls when it needs a
 * token. One shared client, created by initSharedClient, signs every presigned URL, and each
 * presign method returns the caller's default URL until that client exists or when signing throws.
 * Uploads instead build a fresh, configured client per call and block until the put finishes.
 */
package com.lornelio.malt.tasks.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;

import java.net.URI;
import java.util.Date;
import java.util.UUID;

public class OssUploader {

    public static URI ossEndpoint;

    /**
     * Debug builds use the test bucket and release builds the production one; base URL and bucket
     * name are chosen by the same flag so they stay paired.
     */
    public static final String userInfoBaseUrl = EnvConfigs.url(AndroidApp.getInstance2().isDebug ? "https://test-user-info.oss-cn-hangzhou.aliyuncs.com/" : "https://prod-user-info.oss-cn-hangzhou.aliyuncs.com/");
    public static final String userInfoBucket = AndroidApp.getInstance2().isDebug ? "test-user-info" : "prod-user-info";
    public static final String privateMediaBaseUrl = AndroidApp.getInstance2().isDebug ? "https://private-prod-feed-image.oss-cn-hangzhou.aliyuncs.com/" : "https://private-prod-media.oss-cn-hangzhou.aliyuncs.com/";
    public static final String privateMediaBucket = AndroidApp.getInstance2().isDebug ? "private-prod-feed-image" : "private-prod-media";

    /**
     * Cached providers reused across calls; each getter swaps in a new one when the cached token
     * is missing or expired.
     */
    private static OSSCredentialProvider userCredentialProvider;
    private static OSSCredentialProvider feedCredentialProvider;
    private static OSSClient sharedClient;
    /**
     * Last STS token fetched by any media provider, shared by all of them as a fallback when a
     * later fetch returns null.
     */
    private static STSTokenInfo cachedStsToken;
    /**
     * Must run before any presign method, otherwise they all return the caller's default URL.
     */
    public static void initSharedClient() {
        Context ctx = AppSdk.getContext();
        sharedClient = getSharedClient(ctx);
    }

    /**
     * Double-checked creation under the class lock so concurrent first calls build one client; it
     * signs with the user provider.
     */
    private static OSSClient getSharedClient(Context ctx) {
        if (sharedClient == null) {
            synchronized (OssUploader.class) {
                if (sharedClient == null) {
                    sharedClient = new OSSClient(ctx, EnvConfigs.url("https://oss-cn-hangzhou.aliyuncs.com"), getUserCredentialProvider());
                }
            }
        }

        return sharedClient;
    }

    public static OSSCredentialProvider getUserCredentialProvider() {
        // Divided to seconds so it can be compared with the token expiration below.
        long now = System.currentTimeMillis() / 1000;
        OSSFederationToken token = null;
        if (userCredentialProvider instanceof OSSFederationCredentialProvider) {
            token = ((OSSFederationCredentialProvider)userCredentialProvider).getCachedToken();
        }

        // A provider with no cached token yet, or whose token expired before now, is replaced by a
        // fresh one; the check repeats under the class lock.
        if (userCredentialProvider == null || token == null || token.getExpiration() < now) {
            synchronized (OssUploader.class) {
                if (userCredentialProvider == null || token == null || token.getExpiration() < now) {
                    userCredentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() throws ClientException {
                            // Uses the secondary STS call, unlike the feed and media providers,
                            // and returns null when the server gives no token.
                            STSTokenInfo stsToken = MaltApi.getSecondaryStsToken();
                            if (stsToken != null) {
                                return new OSSFederationToken(stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.securityToken, stsToken.expiration);
                            }

                            return null;
                        }
                    };
                }
            }
        }

        return userCredentialProvider;
    }

    public static OSSCredentialProvider getFeedCredentialProvider() {
        long now = System.currentTimeMillis() / 1000;
        OSSFederationToken token = null;
        if (feedCredentialProvider instanceof OSSFederationCredentialProvider) {
            token = ((OSSFederationCredentialProvider)feedCredentialProvider).getCachedToken();
        }

        // Same replacement rule as the user provider, but tokens come from the primary STS call.
        if (feedCredentialProvider == null || token == null || token.getExpiration() < now) {
            synchronized (OssUploader.class) {
                if (feedCredentialProvider == null || token == null || token.getExpiration() < now) {
                    feedCredentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() {
                            STSTokenInfo stsToken = MaltApi.getStsToken();
                            if (stsToken != null) {
                                return new OSSFederationToken(stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.securityToken, stsToken.expiration);
                            }

                            return null;
                        }
                    };
                }
            }
        }

        return feedCredentialProvider;
    }

    /**
     * Returns a new provider on every call instead of caching one, yet all of them share
     * cachedStsToken.
     */
    public static OSSCredentialProvider getMediaCredentialProvider() {
        return new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                long requestTime = System.currentTimeMillis();
                STSTokenInfo stsToken = MaltApi.getStsToken();
                if (stsToken != null) {
                    // Stamps the local millisecond time the request started onto the token before
                    // caching it.
                    stsToken.requestTime = requestTime;
                    cachedStsToken = stsToken;
                    return new OSSFederationToken(stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.securityToken, stsToken.expiration);
                } else if (cachedStsToken != null) {
                    return new OSSFederationToken(cachedStsToken.accessKeyId, cachedStsToken.accessKeySecret, cachedStsToken.securityToken, cachedStsToken.expiration);
                }

                return null;
            }
        };
    }

    /**
     * Performs a synchronous put, blocking the caller until it finishes; returns the object key on
     * success and an empty string on any client or service failure.
     */
    public static String uploadFile(Context ctx, String bucketName, String filePath, String object) {
        Logger2.debug("", "filePath : " + filePath);
        Logger2.debug("", "object : " + object);
        PutObjectRequest put = new PutObjectRequest(bucketName, object, filePath);

        // A new client per upload, configured with remote timeouts and the feed provider, rather
        // than the shared client.
        OSSClient oss = createClient(ctx);

        try {
            PutObjectResult putResult = oss.putObject(put);
            Logger2.debug("PutObject", "UploadSuccess");
            Logger2.debug("ETag", putResult.getETag());
            Logger2.debug("RequestId", putResult.getRequestId());
            return object;
        } catch (ClientException e) {
            // 本地异常，如网络异常等
            e.printStackTrace();
            return "";
        } catch (ServiceException e) {
            // 服务异常
            Logger2.error("RequestId", e.getRequestId());
            Logger2.error("ErrorCode", e.getErrorCode());
            Logger2.error("HostId", e.getHostId());
            Logger2.error("RawMessage", e.getRawMessage());
            return "";
        }
    }

    /**
     * The size argument only decides whether a resize is requested; the pixel value comes from
     * DensityUtils.imageSize. Example: size 0 signs the original object, size 1 adds a resize
     * whose s_ value is imageSize.
     */
    public static String presignSizedImageUrl(String defaultUrl, String bucketName, String object, int size) {
        if (sharedClient == null)
            return defaultUrl;
        try {
            // The signature stays valid for 300 seconds.
            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, object, 300);//生成授权URL
            if (size > 0) {
                String style = "image/resize,s_" + DensityUtils.imageSize;
                request.addQueryParameter("x-oss-process", style);//目标缩略图样式
            }
            return sharedClient.presignConstrainedObjectURL(request);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultUrl;
        }
    }

    /**
     * Same as the sized variant except the resize uses the w_ parameter instead of s_.
     */
    public static String presignWidthImageUrl(String defaultUrl, String bucketName, String object, int size) {
        if (sharedClient == null)
            return defaultUrl;
        try {
            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, object, 300);//生成授权URL
            if (size > 0) {
                String style = "image/resize,w_" + DensityUtils.imageSize;
                request.addQueryParameter("x-oss-process", style);//目标缩略图样式
            }
            return sharedClient.presignConstrainedObjectURL(request);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultUrl;
        }
    }

    /**
     * Signs a caller-built request with the shared client, falling back to defaultUrl when the
     * client is missing or signing throws.
     */
    public static String presignRequestUrl(String defaultUrl, GeneratePresignedUrlRequest request) {
        if (sharedClient != null) {
            try {
                return sharedClient.presignConstrainedObjectURL(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultUrl;
    }

    /**
     * Signs the plain object with a 300-second lifetime and no image processing.
     */
    public static String presignObjectUrl(String defaultUrl, String bucketName, String object) {
        if (sharedClient != null) {
            try {
                return sharedClient.presignConstrainedObjectURL(bucketName, object, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultUrl;
    }

    /**
     * Key is a fixed prefix, the current date formatted by DateUtils2, and a random UUID, so two
     * keys made at the same moment still differ.
     */
    public static String generateObjectKey() {
        return "2-" + DateUtils2.formatWithPattern(new Date(), "") + UUID.randomUUID();
    }

    public static OSSClient createClient(Context ctx) {
        return createLoggingClient(ctx, false);
    }

    public static OSSClient createLoggingClient(Context ctx, boolean enableLog) {
        ClientConfiguration conf = new ClientConfiguration();
        // Config values are seconds multiplied to milliseconds; with no override both timeouts are
        // 90000 ms.
        conf.setConnectionTimeout(AppSdk.getAppOpenRedPackageConfig().getIntInGroup("feed_upload", "oss_connection_timeout", 90) * 1000);
        conf.setSocketTimeout(AppSdk.getAppOpenRedPackageConfig().getIntInGroup("feed_upload", "oss_socket_timeout", 90) * 1000);
        conf.setMaxConcurrentRequest(5);
        // Retry count defaults to 2 when the config group has no value.
        conf.setMaxErrorRetry(AppSdk.getAppOpenRedPackageConfig().getIntInGroup("feed_upload", "oss_max_error_retry", 2));

        // The flag also chooses credentials: logging clients use a new media provider, others the
        // cached feed provider.
        if (enableLog) {
            // 开启sdk的log日志
            OSSLog.enableLog();
            return new OSSClient(ctx, EnvConfigs.url("https://oss-cn-hangzhou.aliyuncs.com"), getMediaCredentialProvider(), conf);
        }
        return new OSSClient(ctx, EnvConfigs.url("https://oss-cn-hangzhou.aliyuncs.com"), getFeedCredentialProvider(), conf);
    }
}
