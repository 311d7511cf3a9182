package net.renvanix;

import app.model.SdkLogsAwsCredentials;

/**
 * Immutable inputs for one S3 call; S3Uploader joins them into the host
 * "<hostPrefix>.s3.<region>.<domain>" and appends the path after a slash.
 */
public class S3Request {
    private final SdkLogsAwsCredentials credentials;
    private final String domain;
    private final String hostPrefix;
    private final String path;
    private final String region;

    public S3Request(String path, String hostPrefix, String region, String domain, SdkLogsAwsCredentials credentials) {
        this.path = path;
        this.hostPrefix = hostPrefix;
        this.region = region;
        this.domain = domain;
        this.credentials = credentials;
    }

    public String getHostPrefix() {
        return this.hostPrefix;
    }

    public SdkLogsAwsCredentials getCredentials() {
        return this.credentials;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getPath() {
        return this.path;
    }

    public String getRegion() {
        return this.region;
    }
}
