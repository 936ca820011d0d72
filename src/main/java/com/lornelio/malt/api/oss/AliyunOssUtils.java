/*
 * Creates OSS clients and credential providers and uses them to upload files and sign short-lived
 * object URLs. Credentials come from MaltApi.getStsToken through federation providers.
 * getCredentialProvider keeps one shared provider and replaces it once its cached token expires.
 * createStsCredentialProvider builds a separate provider that records each fetched token in
 * stsTokenInfo for describeToken. The four presign methods share a lazily created static ossClient
 * built on the application instance; uploadFile and the create methods build a new client per
 * call.
 */
package com.lornelio.malt.api.oss;

import android.content.Context;
import android.text.TextUtils;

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
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;

import java.util.Date;
import java.util.UUID;

public class AliyunOssUtils {

    /**
     * Read when the class initializes to choose the endpoint and bucket constants below; later
     * changes to it do not affect them.
     */
    private static boolean testEnv;

    /**
     * Shared by the presign methods and created on first use through createClient.
     */
    private static OSSClient ossClient;

    private static OSSCredentialProvider credentialProvider;

    /**
     * Last token fetched by a provider from createStsCredentialProvider, stamped with requestTime.
     * That provider falls back to it when a fetch returns null.
     */
    private static STSTokenInfo stsTokenInfo;

    public static final String userInfoEndpoint = testEnv ? "https://test-user-info.oss-cn-hangzhou.aliyuncs.com/" : "https://prod-user-info.oss-cn-hangzhou.aliyuncs.com/";
    public static final String userInfoBucket = testEnv ? "test-user-info" : "prod-user-info";

    /**
     * With testEnv false, each of these takes the second literal of its pair.
     */
    public static final String mediaEndpoint = testEnv ? "https://private-prod-feed-image.oss-cn-hangzhou.aliyuncs.com/" : "https://private-prod-media.oss-cn-hangzhou.aliyuncs.com/";
    public static final String mediaBucket = testEnv ? "private-prod-feed-image": "private-prod-media";


    /**
     * Uses the default Hangzhou endpoint and the shared provider from getCredentialProvider.
     */
    public static OSSClient createClient(Context context) {
        return new OSSClient(context, EnvConfigs.url("https://oss-cn-hangzhou.aliyuncs.com"), getCredentialProvider());
    }

    public static OSSClient createClientWithEndpoint(Context context, String endpoint) {
        // A null or empty endpoint falls back to the same default that createClient uses.
        if (TextUtils.isEmpty(endpoint)) endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
        return new OSSClient(context, EnvConfigs.url(endpoint), getCredentialProvider());
    }

    /**
     * Timeouts and the retry count come from the feed_upload group of config, and concurrency is
     * fixed. Timeout values are in seconds and multiplied by 1000, so the default 90 becomes
     * 90,000 ms. With usingSTS, a new STS provider is built on each call and OSS logging is turned
     * on; otherwise the shared provider is reused.
     */
    public static OSSClient createConfiguredClient(Context context, AppGlobalConfig config, boolean usingSTS) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(config.getIntInGroup("feed_upload", "oss_connection_timeout", 90) * 1000); // 连接超时
        conf.setSocketTimeout(config.getIntInGroup("feed_upload", "oss_socket_timeout", 90) * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(config.getIntInGroup("feed_upload", "oss_max_error_retry", 2)); // 失败后最大重试次数
        if (usingSTS) {
            OSSLog.enableLog();
            return new OSSClient(context, EnvConfigs.url("https://oss-cn-hangzhou.aliyuncs.com"), createStsCredentialProvider(), conf);
        }
        return new OSSClient(context, EnvConfigs.url("https://oss-cn-hangzhou.aliyuncs.com"), getCredentialProvider(), conf);
    }

    /**
     * Reports only tokens recorded by a provider from createStsCredentialProvider. Tokens from the
     * shared provider are not stored in stsTokenInfo, so callers that used only that provider get
     * an empty string.
     */
    public static String describeToken(){
        if (stsTokenInfo!=null) {
            return "\n"+stsTokenInfo.requestTime+"\n"+stsTokenInfo.expiration+"\n"+stsTokenInfo.securityToken;
        }
        return "";
    }

    /**
     * Joins "2-", the current date formatted by DateUtils2 and a random UUID; the UUID keeps keys
     * made in the same instant distinct.
     */
    public static String generateObjectKey() {
        return "2-"+ DateUtils2.formatWithPattern(new Date(),"")+UUID.randomUUID();
    }



    /**
     * Returns object on success and an empty string on a client or service error, so callers check
     * for empty text instead of catching. The upload runs on the calling thread through putObject,
     * and a new client is created for each call.
     */
    public static String uploadFile(Context context, String bucket, String filePath, String object) {
        String result = "";
        Logger2.debug("AliyunOssUtils", "filePath : " + filePath);
        Logger2.debug("AliyunOssUtils", "object : " + object);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, object, filePath);

        OSSClient oss = createClient(context);
        try {
            PutObjectResult putResult = oss.putObject(put);
            result = object;
            Logger2.debug("PutObject", "UploadSuccess");
            Logger2.debug("ETag", putResult.getETag());
            Logger2.debug("RequestId", putResult.getRequestId());
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            Logger2.error("RequestId", e.getRequestId());
            Logger2.error("ErrorCode", e.getErrorCode());
            Logger2.error("HostId", e.getHostId());
            Logger2.error("RawMessage", e.getRawMessage());
        }
        return result;
    }

    /**
     * Signs a URL valid for 5 * 60 = 300 seconds. A positive size only turns on the s_ resize
     * parameter, whose value is taken from DensityUtils.screenWidth. If anything throws, the given
     * url is returned unchanged.
     */
    public static String signResizedImageUrl(String url, String bucket, String key, int size) {
        if (ossClient == null) ossClient = createClient(ApiApplication.getInstance());
        try {
            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucket, key, 5 * 60);
            if (size > 0) {
                request.addQueryParameter("x-oss-process", "image/resize,s_"+ DensityUtils.screenWidth);
            }
            return ossClient.presignConstrainedObjectURL(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same flow as signResizedImageUrl, but the resize parameter uses w_ in place of s_.
     */
    public static String signWidthImageUrl(String url, String bucket, String key, int size) {
        if (ossClient == null) ossClient = createClient(ApiApplication.getInstance());
        try {
            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucket, key, 5 * 60);
            if (size > 0) {
                request.addQueryParameter("x-oss-process", "image/resize,w_"+ DensityUtils.screenWidth);
            }
            return ossClient.presignConstrainedObjectURL(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Signs a request built by the caller with the shared client; returns url if signing throws.
     */
    public static String presignUrl(String url, GeneratePresignedUrlRequest request) {
        if (ossClient == null) ossClient = createClient(ApiApplication.getInstance());
        try {
            return ossClient.presignConstrainedObjectURL(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Signs with the same 300-second validity and no image processing; returns url on failure.
     */
    public static String presignObjectUrl(String url, String bucket, String key) {
        if (ossClient == null) ossClient = createClient(ApiApplication.getInstance());
        try {
            return ossClient.presignConstrainedObjectURL(bucket, key, 5 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Each call builds a new provider. Each token request fetches from MaltApi, and requestTime is
     * stamped with the clock read before the fetch. If the fetch yields null, the last recorded
     * token is reused; if none was recorded, the provider returns null.
     */
    public static OSSCredentialProvider createStsCredentialProvider() {
        return new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                long time = System.currentTimeMillis();
                STSTokenInfo tokenInfo = MaltApi.getStsToken();
                if (tokenInfo != null) {
                    tokenInfo.requestTime = time;
                    stsTokenInfo = tokenInfo;
                    return new OSSFederationToken(tokenInfo.accessKeyId, tokenInfo.accessKeySecret, tokenInfo.securityToken, tokenInfo.expiration);
                }
                if (stsTokenInfo != null) {
                    return new OSSFederationToken(stsTokenInfo.accessKeyId, stsTokenInfo.accessKeySecret, stsTokenInfo.securityToken, stsTokenInfo.expiration);
                }
                return null;
            }
        };
    }

    public static OSSCredentialProvider getCredentialProvider() {
        OSSFederationToken token = null;
        if (credentialProvider instanceof OSSFederationCredentialProvider) {
            token = ((OSSFederationCredentialProvider) credentialProvider).getCachedToken();
        }
        // Seconds, not milliseconds (5,999 ms becomes 5), so getExpiration() is compared as epoch
        // seconds.
        long now = System.currentTimeMillis() / 1000;
        // A new provider is built when none exists, when it has no cached token, or when the
        // cached token expired before now. The same test is repeated inside the class lock, using
        // the token and now values read above.
        if (credentialProvider == null || token == null || token.getExpiration() < now) {
            synchronized (AliyunOssUtils.class) {
                if (credentialProvider == null || token == null || token.getExpiration() < now) {
                    credentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() throws ClientException {
                            // This local shadows the static field, so tokens fetched here are not
                            // recorded for describeToken.
                            STSTokenInfo stsTokenInfo = MaltApi.getStsToken();
                            if (stsTokenInfo != null) {
                                return new OSSFederationToken(stsTokenInfo.accessKeyId, stsTokenInfo.accessKeySecret, stsTokenInfo.securityToken, stsTokenInfo.expiration);
                            }
                            return null;
                        }
                    };
                }
            }
        }
        return credentialProvider;
    }

    /**
     * Returns the two private bucket names as literals, whatever testEnv holds.
     */
    public static String privateBucketFor(boolean partner) {
        return partner ? "private-prod-feed-image" : "private-prod-media";
    }
}
