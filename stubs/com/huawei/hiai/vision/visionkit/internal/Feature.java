/*
 * Stand-in for Huawei HiAI Engine's request parcelable (com.huawei.hiai.vision.visionkit.internal
 * .Feature, not served): which engine feature to run and its JSON parameters, sent to the HiAI
 * vision service.
 */
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class Feature implements Parcelable {

    private int type;
    private String parameters;

    public Feature() {
    }

    /** Sets the engine feature code. */
    public void a(int type) {
        this.type = type;
    }

    /** Sets the feature's JSON parameters. */
    public void a(String parameters) {
        this.parameters = parameters;
    }

    public int getType() {
        return type;
    }

    public String getParameters() {
        return parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(parameters);
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            Feature f = new Feature();
            f.type = in.readInt();
            f.parameters = in.readString();
            return f;
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
