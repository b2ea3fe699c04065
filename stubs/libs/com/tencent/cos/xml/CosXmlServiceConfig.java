// Stand-in for the Tencent COS Android SDK's CosXmlServiceConfig, written for this project.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    /**
     * The address an object is put to: {cos.endpoint}/{bucket}/{cosPath} when the system property
     * "cos.endpoint" is set, else http(s)://{bucket}.cos.{region}.myqcloud.com/{cosPath}.
     */
    public String getObjectUrl(String bucket, String cosPath) {
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        String endpoint = System.getProperty("cos.endpoint");
        if (endpoint != null) {
            return endpoint + "/" + bucket + "/" + key;
        }
        return (https ? "https" : "http") + "://" + bucket + ".cos." + region + ".myqcloud.com/" + key;
    }

    public static class Builder {
        private String region;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
