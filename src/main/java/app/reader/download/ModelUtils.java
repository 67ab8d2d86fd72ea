/*
 * Decides whether a model counts as downloaded by looking for a subdirectory of the run dir with
 * that name, and overrides the result for three model types.
 */
package app.reader.download;

import android.content.Context;

import app.classifier.Models.ModelType;
import app.util.NetworkUtil;
import app.util.TfUtil;

import java.io.File;

public class ModelUtils {
    /**
     * 返回模型名对应是否已经下载完成
     * unionclassify, unionlabel 两类型不是tf模型类型无需下载， 默认是true
     * DEWARP 模型需要网络连接， 当网络连接上之后认为已经下载
     * @param modelName 模型名
     * @return true 已经下载，或者不需要下载的模型，否则false
     */
    public static final boolean isModelDownloaded(Context context, String modelName) {
        File[] modelDirs = TfUtil.getRunDir(context).listFiles();
        boolean isExist = false;
        for (File file : modelDirs) {
            if (file.isDirectory() && file.getName().equals(modelName)) {
                isExist = true;
            }
        }

        // The network check replaces the directory result, so an existing DEWARP directory still
        // gives false when offline.
        isExist = modelName.equals(ModelType.DEWARP.toString()) ? NetworkUtil.isNetworkConnected(context) : isExist;
        // Applied last, so these two names give true with no directory and no network.
        isExist = modelName.equals(ModelType.UNION_CLASSIFY.toString()) ||
                modelName.equals(ModelType.UNION_LABEL.toString()) ? true : isExist;
        return isExist;
    }
}
