/*
 * A process-wide singleton that keeps an in-memory list of StreamFile records, first loaded from
 * the default key-value store. After each add or update, the whole list is written back as JSON on
 * a background executor. Adding or updating removes any record with the same URI and appends the
 * new one, so the oldest entries sit at the front. Lookups reload the list from the store first.
 */
package com.tordania.pdfview.file;

import android.text.TextUtils;

import com.tordania.pdfview.document.prefs.CacheManager;
import com.tordania.pdfview.document.prefs.KeyValueStore;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 流文件记录添加与更新接口.
 *         
 * */
public class StreamFileDao {
	
	/**
	 * Once the list grows past this, trimToLimit drops the two oldest entries.
	 */
	private static final int MAX_ITEM_COUNT = 300;
	private final static String TABLE_NAME = "stream1.file";
	private final static String TABLE_KEY = "data";
	
	private static StreamFileDao instance = null;
	
	private Object lock = new Object();
	
	KeyValueStore store;
	ArrayList<StreamFile> files;
	
	/** 
	 * 获取实例 
	 */  
	public static synchronized StreamFileDao getInstance() {
	    if (instance == null) {
	      instance = new StreamFileDao();
	    }
	    return instance;
	}
	
	private StreamFileDao() {
		store = CacheManager.getDefaultStore();
		files = loadFiles();
	}
	
	/**
	 * On a read error it logs and keeps the previous list; a null result becomes an empty list, so
	 * it never returns null.
	 */
	private ArrayList<StreamFile> loadFiles() {
		//获取历史文件记录列表
		synchronized (lock) {
			try {
				files = readFromStore();
        } catch (Exception e) {
			Logger.error("StreamFileDao", "init data error.", e);
		} finally {
			if(files == null)  {
				files = new ArrayList<StreamFile>();
			}
		}
		}
		return files;
	}
	
	private ArrayList<StreamFile> readFromStore() {
		StreamFileListToken token = new StreamFileListToken(this);
		// The token supplies the generic ArrayList<StreamFile> type that Gson needs to deserialize
		// the list.
		ArrayList<StreamFile> list = (ArrayList<StreamFile>)store.getObjectOfType(TABLE_NAME,TABLE_KEY,token.getType());
		return list;
	}

	private void saveFilesAsync() {
		SaveStreamFilesTask task = new SaveStreamFilesTask(this);
		TaskExecutor.getInstance().post(task);
	}
	
	/**
	 * Runs after each add; for example, at 301 entries it removes index 0 twice, leaving 299.
	 */
	private void trimToLimit() {
		if(files != null && files.size() > MAX_ITEM_COUNT) {
			files.remove(0);
			files.remove(0);
		}
	}
	
	public void addFile(StreamFile file) {
		if(file == null) return;
		synchronized (lock) {
			readFromStore();
			// indexOf relies on StreamFile.equals, so a record with the same URI is replaced and
			// moved to the end.
			int index = files.indexOf(file);
			if(index >= 0) {
				files.remove(index);
			}
			files.add(file);
			trimToLimit();
			saveFilesAsync();
		}
	}
	
	public void updateFile(StreamFile file) {
		if(file == null) return;
		synchronized (lock) {
			int index = files.indexOf(file);
			if(index >= 0) {
				files.remove(index);
			}
			files.add(file);
			saveFilesAsync();
		}
	}
	
	public ArrayList<StreamFile> reloadFiles() {
		files = loadFiles();
		return files;
	}
	
	/**
	 * Matches URIs case-insensitively, unlike equals; a null or empty uri returns null after the
	 * reload.
	 */
	public StreamFile findByUri(String uri) {
		List<StreamFile> list = reloadFiles();
		for(StreamFile f : list) {
			if(!TextUtils.isEmpty(uri) && uri.equalsIgnoreCase(f.getUri())) {
				return f;
			}
		}
		return null;
	}
}
