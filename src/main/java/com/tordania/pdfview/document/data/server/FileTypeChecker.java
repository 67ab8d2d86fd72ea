/*
 * Holds fixed extension tables for office, PDF, text, code and web formats and groups them into
 * lists at construction, then answers whether a path's extension is supported or is PDF.
 * buildTypeLists fills the instance lists from the static arrays. The getters copy those lists
 * into fresh arrays, and the two checks lowercase the extension before a list lookup.
 */
package com.tordania.pdfview.document.data.server;

import editors.ads.crypto.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileTypeChecker {

    public static final String[] WEB_EXTENSIONS = {"xml", "htm", "html", "mht", "mhtm", "mhtml"};
    public static final String[] WORD_EXTENSIONS = {"wps", "wpt", "doc", "dot", "docx", "dotx", "docm", "dotm", "rtf", "wpss"};
    public static final String[] EXCEL_EXTENSIONS = {"et", "ett", "xls", "xlsx", "xlt", "xltx", "csv", "xlsm", "xltm", "xlsb", "ets"};
    public static final String[] PPT_EXTENSIONS = {"ppt", "pot", "pps", "dps", "dpt", "pptx", "potx", "ppsx", "pptm", "potm", "ppsm", "dpss"};
    public static final String[] PPT_LEGACY_EXTENSIONS = {"ppt", "pot", "dps", "dpt", "pptx", "potx", "pptm", "potm", "dpss"};
    public static final String[] PDF_EXTENSIONS = {"pdf"};
    public static final String[] TXT_EXTENSIONS = {"txt"};
    public static final String[] CODE_EXTENSIONS = {"log", "lrc", "c", "cpp", "h", "asm", "s", "java", "asp", "bat", "bas", "prg", "cmd"};

    /**
     * Union of document, spreadsheet, presentation, PDF and web extensions; isSupportedFile reads
     * only this list.
     */
    private List<String> allSupported = new ArrayList<>();
    private List<String> documentTypes = new ArrayList<>();
    private List<String> excelTypes = new ArrayList<>();
    private List<String> pptTypes = new ArrayList<>();
    private List<String> pdfTypes = new ArrayList<>();
    private List<String> txtTypes = new ArrayList<>();
    private List<String> codeAndWebTypes = new ArrayList<>();
    private List<String> wordTypes = new ArrayList<>();
    private List<String> webTypes = new ArrayList<>();

    public FileTypeChecker(){
        initialize();
    }


    private void buildTypeLists(){

        webTypes.addAll(Arrays.asList(WEB_EXTENSIONS));
        wordTypes.addAll(Arrays.asList(WORD_EXTENSIONS));
        txtTypes.addAll(Arrays.asList(TXT_EXTENSIONS));
        codeAndWebTypes.addAll(Arrays.asList(CODE_EXTENSIONS));

        // Order matters: documentTypes copies codeAndWebTypes while it still holds only code
        // extensions, so "html" ends up in codeAndWebTypes but not in documentTypes.
        documentTypes.addAll(wordTypes);
        documentTypes.addAll(txtTypes);
        documentTypes.addAll(codeAndWebTypes);

        codeAndWebTypes.addAll(webTypes);

        excelTypes.addAll(Arrays.asList(EXCEL_EXTENSIONS));
        pptTypes.addAll(Arrays.asList(PPT_EXTENSIONS));
        pdfTypes.addAll(Arrays.asList(PDF_EXTENSIONS));

        // Web extensions reach this list only through webTypes, because documentTypes lacks them,
        // so "xml" appears once.
        allSupported.addAll(documentTypes);
        allSupported.addAll(excelTypes);
        allSupported.addAll(pptTypes);
        allSupported.addAll(pdfTypes);
        allSupported.addAll(webTypes);
    }



    /**
     * Each getter returns a new array, so callers may change it without touching the lists.
     */
    public String[] getWordExtensions() {
        return wordTypes.toArray(new String[0]);
    }

    public String[] getWebExtensions() {
        return webTypes.toArray(new String[0]);
    }

    public String[] getPdfExtensions() {
        return pdfTypes.toArray(new String[0]);
    }

    public String[] getPptExtensions() {
        return pptTypes.toArray(new String[0]);
    }

    public String[] getTxtExtensions() {
        return txtTypes.toArray(new String[0]);
    }

    public String[] getExcelExtensions() {
        return excelTypes.toArray(new String[0]);
    }



    /**
     * Calling initialize again appends every extension a second time: contains checks still work,
     * but the getters then return duplicates.
     */
    public void initialize(){
        buildTypeLists();
    }

    /**
     * 是否支持的文件
     */
    public boolean isSupportedFile(String filePath){
        // The extension is lowercased, so "A.PDF" and "a.pdf" both match; a path such as "a.zip",
        // whose extension is not in allSupported, gives false.
        String ext = StringUtils.getExtension2(filePath).toLowerCase();
        if(allSupported.contains(ext)){
            return true;
        }
        return false;
    }

    public boolean isPdfFile(String filePath){
        String ext = StringUtils.getExtension2(filePath);
        String dummy = filePath;
        // When no extension is found, the whole path is lowercased and compared instead, so an
        // argument of exactly "PDF" counts as a PDF while "notes" does not.
        if(!ext.equals("")) {
            dummy = ext;
        }
        ext = dummy;
        ext = ext.toLowerCase();
        if(pdfTypes.contains(ext)){
            return true;
        }
        return false;
    }

}
