package app.scan;

/**
 * Setters return this so calls chain. Region and user id are stored, but only the model type, app
 * key and app id are read back.
 */
public class ScanSdkConfig {

    private String appKey;
    private String appId;
    private String userId;
    private int modelType;
    private String region;

    public ScanSdkConfig setModelType(int modelType) {
        this.modelType = modelType;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public ScanSdkConfig setRegion(String region) {
        this.region = region;
        return this;
    }

    public int getModelType() {
        return modelType;
    }

    public ScanSdkConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }
}
