/*
 * Turns the server-side radar switch into a list of existing folders to watch plus a tips setting.
 * loadRadarConfig fetches the response stored under the region key from RadarState and reads the
 * "paths" and "tipsType" extras. It parses the paths string into ScanPathEntry objects, keeping
 * only entries whose folder exists under external storage. A null result means the radar is off or
 * has nothing to watch.
 */
package com.tordania.pdfview.document.data.server;

import android.os.Environment;
import android.text.TextUtils;

import com.tordania.pdfview.document.entites.ScanPathEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RadarConfigLoader {

    /**
     * In a config returned by loadRadarConfig, files is non-empty, while tipsType stays null if
     * the server sent none.
     */
    public static class RadarConfig {
        public ScanPathEntry[] files;
        public String tipsType;
    }

    public static RadarConfig loadRadarConfig(){

            ServerDataHelper.ServerResponse response = ServerDataHelper.loadResponse(RadarState.getRadarConfigKey());
            if(response == null || !"on".equals(response.status)) {
                return null;
            }
            List<ServerDataHelper.Extra> extras = response.extras;
            if(extras == null) {
                return null;
            }

            RadarConfig result = new RadarConfig();
            for(int i = 0; i < extras.size(); i++){
                ServerDataHelper.Extra extra = extras.get(i);
                // Keys match in any case; if a key repeats, the last occurrence wins.
                if ("paths".equalsIgnoreCase(extra.key)){
                    result.files = parseScanPaths(extra.value);
                }else if ("tipsType".equalsIgnoreCase(extra.key)){
                    result.tipsType = extra.value;
                }
            }

            // A config without a usable path is dropped, even if tipsType was set.
            return result.files != null? result : null;
    }


    /**
     * 将服务器返回的字符串解析为待扫描路径
     */
    private static ScanPathEntry[] parseScanPaths(String serverPaths){

        if (!TextUtils.isEmpty(serverPaths)) {
            String paths = serverPaths;
            // Full-width semicolons are accepted as separators, so "a#b#/x；c#d#/y" splits like
            // "a#b#/x;c#d#/y".
            if (paths.contains("；")) {
                paths = paths.replace("；", ";");
            }

            String strPaths[] = paths.split(";");

            if (strPaths.length >= 1) {
                List<ScanPathEntry> entries = new ArrayList<>();
                for (int i = 0; i < strPaths.length; i++) {
                    // Example: "x#y#/Download" becomes an entry only if
                    // "<external storage>/Download" exists, so the third field needs a leading
                    // slash. split drops trailing empty fields, so "x#y#" has two fields and is
                    // skipped.
                    String[] strArrayItem = strPaths[i].split("#");
                    // Entries with more or fewer than three fields, such as "a#b#/c#d", are
                    // skipped.
                    if (strArrayItem != null && strArrayItem.length == 3) {
                        if(!TextUtils.isEmpty(strArrayItem[0]) && !TextUtils.isEmpty(strArrayItem[1])
                                && !TextUtils.isEmpty(strArrayItem[2])) {

                            //只扫描存在的路径
                            String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + strArrayItem[2];
                            // Checked at load time; a folder created later is not picked up until
                            // the config is loaded again.
                            if (new File(fullPath).exists()) {
                                ScanPathEntry entry = new ScanPathEntry(strArrayItem[0], strArrayItem[1] ,strArrayItem[2]);
                                entries.add(entry);
                            }
                        }
                    }
                }

                // Returns null instead of an empty array when nothing survives, which makes
                // loadRadarConfig return null too.
                if(!entries.isEmpty()){
                    ScanPathEntry[] array = new ScanPathEntry[entries.size()];
                    entries.toArray(array);
                    return array;
                }
            }
        }

        return null;
    }


}
