/*
 * Carries upload credentials and target details: keys, session token, bucket, object key, region,
 * upload host, store, expiry and a time value. It can be filled three ways: by the field
 * constructor, by the string constructor that reads each key from an "uptoken" object, or by
 * getS2InfoFromJson, which maps an "uploadinfo" object through JsonBean.fromJson using the
 * @SerializedName names. ImageUploader reads region and uploadhost to choose its upload path.
 */
package com.tordania.pdfview.share.upload;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.json.JsonBean;

public class ImageUploadRequest extends JsonBean {
    @SerializedName("accesskey")
    @Expose
    public String accesskey;
    @SerializedName("secretkey")
    @Expose
    public String secretkey;
    @SerializedName("sessiontoken")
    @Expose
    public String sessiontoken;
    @SerializedName("bucket")
    @Expose
    public String bucket;
    @SerializedName("expires")
    @Expose
    public long expires;
    @SerializedName("key")
    @Expose
    public String key;
    @SerializedName("region")
    @Expose
    public String region;
    @SerializedName("uploadhost")
    @Expose
    public String uploadhost;
    @SerializedName("store")
    @Expose
    public String store;
    @SerializedName("utctime")
    @Expose
    public int utctime;


    /**
     * store and utctime are not parameters, so they stay null and 0.
     */
    public ImageUploadRequest(String accesskey, String secretkey, String sessiontoken, String bucket, long expires, String key, String region, String uploadhost) {
        super(EMPTY_JSON);
        this.accesskey = accesskey;
        this.secretkey = secretkey;
        this.sessiontoken = sessiontoken;
        this.bucket = bucket;
        this.expires = expires;
        this.key = key;
        this.region = region;
        this.uploadhost = uploadhost;
    }

    public static ImageUploadRequest fromJsonObject(String json) {
        return new ImageUploadRequest(json);
    }

    private static final long serialVersionUID = 1474446185273282521L;


    /**
     * A null or empty string leaves every field at its default. Otherwise the text must be a JSON
     * object whose "uptoken" object holds all ten keys. A missing key makes get return null and
     * the getAs call throw NullPointerException, and nothing here catches parse errors.
     */
    public ImageUploadRequest(String json) {
        super();

        if (TextUtils.isEmpty(json)) {
            return;
        }

        JsonObject dataJson = (new JsonParser()).parse(json).getAsJsonObject();
        JsonObject uptokenJson = dataJson.getAsJsonObject("uptoken");

        accesskey = uptokenJson.get("accesskey").getAsString();
        secretkey = uptokenJson.get("secretkey").getAsString();
        sessiontoken = uptokenJson.get("sessiontoken").getAsString();
        bucket = uptokenJson.get("bucket").getAsString();
        expires = uptokenJson.get("expires").getAsLong();
        key = uptokenJson.get("key").getAsString();
        region = uptokenJson.get("region").getAsString();
        uploadhost = uptokenJson.get("uploadhost").getAsString();
        store = uptokenJson.get("store").getAsString();
        utctime = uptokenJson.get("utctime").getAsInt();

    }


    /**
     * A missing "uploadinfo" key makes getAsJsonObject return null, so toString throws
     * NullPointerException. The nested object is re-serialized and mapped by fromJson rather than
     * field by field.
     */
    public static ImageUploadRequest getS2InfoFromJson(String json) {

        JsonObject dataJson = (new JsonParser()).parse(json).getAsJsonObject();
        JsonObject uploadinfoJson = dataJson.getAsJsonObject("uploadinfo");
        ImageUploadRequest s2Info = fromJson(uploadinfoJson.toString(), ImageUploadRequest.class);

        return s2Info;
    }


}
