/*
 * Form field names, the upload path segment and the content type that ReportUploader uses to build
 * its request. They are public static and not final, so any code can reassign them.
 */
package app.report;

public class UploadParams {
    public static String contentType = "application/x-www-form-urlencoded";
    public static String uploadDataKey = "upload_data";
    public static String projectKey = "project";
    public static String equKey = "equ";
    public static String messageKey = "message";
    public static String fileTypeKey = "file_type";
    public static String md5Key = "md5";
    public static String parameterKey = "parameter";
}
