package app.scan;

/**
 * Setters return this so calls chain. Region, user id and uuid are stored, but only the model type, app
 * key and app id are read back.
 */
public class ScanSdkConfig {

    private String appKey;
    private String appId;
    private String userId;
    private int modelType;
    private String region;
    private String uuid;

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

    public ScanSdkConfig setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public ScanSdkConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }
}
