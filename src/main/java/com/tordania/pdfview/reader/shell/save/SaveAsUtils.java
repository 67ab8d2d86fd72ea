/*
 * Static helpers for the save-as flow across several cloud targets. They look up names and ids
 * through the group-file API, Dropbox and OneDrive, and pick a free "name(n)" base name against a
 * folder listing. They also build UploadService intents for each target and keep the default
 * SaveParam as JSON in AppPreferences. Most lookups catch their exception, print it and return a
 * fallback value (an empty list, "", false or the input), so callers see no error.
 */
package com.tordania.pdfview.reader.shell.save;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.IOneDriveClient;
import com.onedrive.sdk.extensions.Item;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.Metadata;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.clouddocument.cloudservice.UploadService;
import com.tordania.pdfview.share.cloud.CloudFileApi;
import com.tordania.pdfview.share.cloud.CloudHttpResult;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.pdffiles.bfs.BoxClientHolder;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveSessionHolder;
import com.tordania.pdfview.share.util.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SaveAsUtils {

    /**
     * Returns "" for id 0 without making a request. Otherwise it fetches the file info with the
     * current session id and returns its fname. If anything throws, it returns the id as text; for
     * example, id 42 with a failed request gives "42".
     */
    public static String getCloudFileNameById(long id) {
        if (id == 0) {
            return "";
        }
        String sessionId = UserSession.getInstance().getWpsSid();
        try {
            CloudHttpResult result = CloudFileApi.getCloudFileInfo(String.valueOf(id), sessionId);
            // The result is parsed, its fileinfo member is taken and parsed again as a CloudFile.
            // A missing member throws inside the try, so the id fallback is used.
            return CloudFile.getCloudFileFromJson(new JsonParser().parse(result.getResult()).getAsJsonObject().get("fileinfo").toString()).fname;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(id);
    }

    /**
     * Tries n = 1, 2, … until withCopySuffix(file name of filePath, n) plus ".pdf" matches no PDF
     * fname ignoring case, and returns that name without the extension. Example: /x/report.pdf
     * with report(1).pdf present gives report(2). The first candidate is always suffixed, so
     * "report" itself is never returned.
     */
    public static String uniqueCloudFileName(List<CloudFile> fileList, String filePath) {
        File baseFile = new File(filePath);
        int index = 1;
        while (true) {
            String curName = withCopySuffix(baseFile.getName(), index);
            String defaultName = curName + ".pdf";
            boolean duplicate = false;
            // The i == size check inside the loop is what ends the scan; the <= bound by itself
            // would reach an index one past the end.
            for (int i = 0; i <= fileList.size(); i++) {
                if (i == fileList.size()) {
                    break;
                }
                CloudFile cloudFile = fileList.get(i);
                if (cloudFile.fname.toLowerCase().endsWith(".pdf")) {
                    if (defaultName.equalsIgnoreCase(cloudFile.fname)) {
                        duplicate = true;
                        break;
                    }
                }
            }
            if (!duplicate) {
                return curName;
            }
            ++index;
        }
    }

    /**
     * Same search as uniqueCloudFileName, over entries whose name comes from getName().
     */
    public static String uniqueDropboxName(List<Metadata> fileList, String filePath) {
        File baseFile = new File(filePath);
        int index = 1;
        while (true) {
            String curName = withCopySuffix(baseFile.getName(), index);
            String defaultName = curName + ".pdf";
            boolean duplicate = false;
            for (int i = 0; i <= fileList.size(); i++) {
                if (i == fileList.size()) {
                    break;
                }
                Metadata entry = fileList.get(i);
                if (entry.getName().toLowerCase().endsWith(".pdf")) {
                    if (defaultName.equalsIgnoreCase(entry.getName())) {
                        duplicate = true;
                        break;
                    }
                }
            }
            if (!duplicate) {
                return curName;
            }
            ++index;
        }
    }

    /**
     * Same search, but an item counts only when its file part is non-null and its mime type contains
     * "pdf"; the item name is compared.
     */
    public static String uniqueCloudItemName(List<Item> fileList, String filePath) {
        File baseFile = new File(filePath);
        int index = 1;
        while (true) {
            String curName = withCopySuffix(baseFile.getName(), index);
            String defaultName = curName + ".pdf";
            boolean duplicate = false;
            for (int i = 0; i <= fileList.size(); i++) {
                if (i == fileList.size()) {
                    break;
                }
                Item item = fileList.get(i);
                com.onedrive.sdk.extensions.File file = item.file;
                if (file != null && file.mimeType.contains("pdf")) {
                    if (defaultName.equalsIgnoreCase(item.name)) {
                        duplicate = true;
                        break;
                    }
                }
            }
            if (!duplicate) {
                return curName;
            }
            ++index;
        }
    }

    /**
     * Replaces everything from the last dot with "(index)", or appends it when there is no dot.
     * For example, report.pdf with 2 gives report(2), notes with 1 gives notes(1), a.b.pdf gives
     * a.b(n), and .hidden gives "(1)".
     */
    public static String withCopySuffix(String defaultName, int index) {
        int pos = defaultName.lastIndexOf(".");
        return pos == -1 ? defaultName + "(" + index + ")" : defaultName.substring(0, pos) + "(" + index + ")";
    }

    
    /**
     * Lists the group folder and returns true when some .pdf entry's fname equals name ignoring
     * case. A failed listing, or any exception during the scan, yields false.
     */
    public static boolean containsPdfFile(long groupId, long parentId, String name) {
        try {
            List<CloudFile> fileList = listGroupFiles(groupId, parentId);
            for (CloudFile cloudFile : fileList) {
                if (cloudFile.fname.toLowerCase().endsWith(".pdf")) {
                    if (name.equalsIgnoreCase(cloudFile.fname)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    
    /**
     * Dropbox counterpart of containsPdfFile. It catches nothing itself; only DbxException is
     * absorbed, inside listDropboxFiles.
     */
    public static boolean containsDropboxPdf(String path, String name) {
        List<Metadata> entryList = SaveAsUtils.listDropboxFiles(path);
        for (Metadata entry : entryList) {
            if (entry.getName().toLowerCase().endsWith(".pdf")) {
                if (name.equalsIgnoreCase(entry.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    
    /**
     * True only when a session exists and the call throws no ClientException; a missing session gives false.
     */
    public static boolean deleteCloudFile(String path) {
        IOneDriveClient session = OneDriveSessionHolder.getInstance().getSession();
        if (session != null) {
            try {
                // The argument is passed to getItems, which addresses a OneDrive item by its id.
                session.getDrive().getItems(path).buildRequest().delete();
                return true;
            } catch (ClientException cloudError) {
                cloudError.printStackTrace();
            }
        }
        return false;
    }

    
    /**
     * Looks among the children of parentPath for a file whose mime type contains "pdf" and whose
     * name equals name ignoring case, and returns that item's id. With no session, a failed
     * listing or no match, it returns "".
     */
    public static String findPdfFileId(String parentPath, String name) {
        IOneDriveClient session = OneDriveSessionHolder.getInstance().getSession();
        if (session != null) {
            List<Item> itemList = SaveAsUtils.listCloudChildren(parentPath);
            for (Item item : itemList) {
                com.onedrive.sdk.extensions.File file = item.file;
                if (file != null && file.mimeType.contains("pdf")) {
                    if (name.equalsIgnoreCase(item.name)) {
                        return item.id;
                    }
                }
            }
        }
        return "";
    }

    /**
     * @param path -- cloud service path
     * @return -- files under the path
     */
    public static List<Metadata> listDropboxFiles(String path) {
        List<Metadata> entryList = new LinkedList<>();
        try {
            // On DbxException the empty list is returned, so callers cannot tell a failure from an
            // empty folder.
            entryList = BoxClientHolder.getClient().files().listFolder(path).getEntries();
        } catch (DbxException e) {
            e.printStackTrace();
        }
        return entryList;
    }

    
    /**
     * Returns an empty list when there is no session or the request throws ClientException.
     */
    public static List<Item> listCloudChildren(String path) {
        List<Item> itemList = new LinkedList<>();
        IOneDriveClient session = OneDriveSessionHolder.getInstance().getSession();
        if (session != null) {
            try {
                // Only the page of children returned by this expanded request is used; later pages
                // of a large folder are not fetched.
                itemList = session.getDrive().getItems(path).buildRequest()
                        .expand(buildChildrenQuery(session))
                        .get().children.getCurrentPage();
            } catch (ClientException cloudError) {
                cloudError.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * Fetches the item at path and returns its name. With no session or on ClientException, the
     * path itself comes back unchanged.
     */
    public static String getCloudItemName(String path) {
        IOneDriveClient session = OneDriveSessionHolder.getInstance().getSession();
        if (session != null) {
            try {
                Item item = session.getDrive().getItems(path).buildRequest()
                        .expand(buildChildrenQuery(session))
                        .get();
                return item.name;
            } catch (ClientException cloudError) {
                cloudError.printStackTrace();
            }
        }
        return path;
    }

    
    /**
     * Returns the entries of parentId within groupId, parsed from the API's JSON result; any
     * exception leaves the list empty.
     */
    public static List<CloudFile> listGroupFiles(long groupId, long parentId) {
        List<CloudFile> cloudFileList = new LinkedList<>();
        String sessionId = UserSession.getInstance().getWpsSid();
        getCloudFileNameById(parentId);
        try {
            cloudFileList.addAll(CloudFile.getGroupFilesFromJson(
                    CloudFileApi.listGroupFiles(String.valueOf(groupId), parentId, sessionId).getResult()).mFileItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloudFileList;
    }

    /**
     * Explicit intent for UploadService. Every builder here puts pdf_file_name, pdf_file_path and
     * file_save_as_extra=true, and they differ only in the target extras; this one carries the
     * group and parent ids.
     */
    public static Intent newWpsUploadIntent(Context context, String cachePath, String name, long groupId, long parentId) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("pdf_file_name", name);
        intent.putExtra("wps_group_id", groupId);
        intent.putExtra("wps_parent_id", parentId);
        intent.putExtra("pdf_file_path", cachePath);
        intent.putExtra("file_save_as_extra", true);
        return intent;
    }

    
    /**
     * A null or empty dropboxUpload is sent as "0"; the other builders pass their target id
     * through unchanged.
     */
    public static Intent newDropboxUploadIntent(Context context, String cachePath, String name, String dropboxUpload) {
        if (TextUtils.isEmpty(dropboxUpload)) {
            // fall back to "0" when no target is given
            dropboxUpload = "0";
        }
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("pdf_file_name", name);
        intent.putExtra("dropbox_upload", dropboxUpload);
        intent.putExtra("pdf_file_path", cachePath);
        intent.putExtra("file_save_as_extra", true);
        return intent;
    }

    
    public static Intent newOneDriveUploadIntent(Context context, String cachePath, String name, String oneDriveId) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("pdf_file_name", name);
        intent.putExtra("one_drive_id", oneDriveId);
        intent.putExtra("pdf_file_path", cachePath);
        intent.putExtra("file_save_as_extra", true);
        return intent;
    }

    
    public static Intent newGoogleDriveUploadIntent(Context context, String cachePath, String name, String googleDriveId) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("pdf_file_name", name);
        intent.putExtra("google_drive_id", googleDriveId);
        intent.putExtra("pdf_file_path", cachePath);
        intent.putExtra("file_save_as_extra", true);
        return intent;
    }

    /**
     * Counts as logged in when the session id from UserSession is neither null nor empty.
     */
    public static boolean isCloudLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getInstance().getWpsSid());
    }

    /**
     * The value depends on the account type of the signed-in account; only MicrosoftAccount gets
     * thumbnails inside children.
     */
    private static String buildChildrenQuery(IOneDriveClient adapter) {
        String delta;
        switch (adapter.getAuthenticator().getAccountInfo().getAccountType()) {
            case MicrosoftAccount:
                delta = "children(expand=thumbnails),thumbnails";
                break;
            default:
                delta = "children,thumbnails";
                break;
        }
        return delta;
    }

    /**
     * Returns null when nothing is stored under default_path_key. Otherwise Gson rebuilds the
     * SaveParam, and cachePath and cacheName come back null because transient fields are not
     * serialized.
     */
    public static SaveParam getDefaultSaveParam() {
        String json = AppPreferences.getString("default_path_key", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, SaveParam.class);
    }

    public static void setDefaultSaveParam(SaveParam saveParam) {
        // Writes the fields under their SaveParam_* names; a null saveParam is stored as the text
        // "null", which getDefaultSaveParam turns back into null.
        AppPreferences.putString("default_path_key", new Gson().toJson(saveParam));
    }

    /**
     * Ignores both arguments and always returns "".
     */
    public static String emptyUniqueName(List emptyList, String uniqueName) {
        return "";
    }

    /**
     * Returns a new, empty, mutable ArrayList on each call, whatever path is.
     */
    public static List emptyFileList(String path) {
        return new ArrayList();
    }

    /**
     * Returns true for any pair of names.
     */
    public static boolean isAlwaysValid(String defaultName, String curName) {
        return true;
    }

    /**
     * Returns "" for any path.
     */
    public static String emptyString(String path) {
        return "";
    }

    /**
     * An empty path returns "" without a client call; on DbxException the input path is returned
     * unchanged.
     */
    public static String resolveDropboxPath(String path) {
        // Precondition: path must be non-null, because isEmpty is called on it before anything
        // else.
        if (path.isEmpty()) {
            return "";
        }
        try {
            return BoxClientHolder.getClient().files().getMetadata(path).getName();
        } catch (DbxException e) {
            e.printStackTrace();
        }
        return path;
    }
}
