// Stand-in for Facebook SDK CloudBridgeCredentials, under the name the code uses.
package capi;

public final class CapiCredentials {
    public final String cloudUrl;
    public final String datasetId;
    public final String accessKey;

    public CapiCredentials(String cloudUrl, String datasetId, String accessKey) {
        this.cloudUrl = cloudUrl;
        this.datasetId = datasetId;
        this.accessKey = accessKey;
    }
}
