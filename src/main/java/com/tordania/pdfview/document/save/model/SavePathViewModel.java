/*
 * Backs a save-location picker: builds the list of destinations and relays the confirm tap as a
 * LiveData event. Which cloud and storage entries appear depends on the session and on the storage
 * directories found at call time, so the list is rebuilt on every request.
 */
package com.tordania.pdfview.document.save.model;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Environment;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.save.adapter.SavePathItem;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.config.CacheDirs;

import java.util.ArrayList;
import java.util.List;

public class SavePathViewModel extends AndroidViewModel {

  private MutableLiveData<Void> clickEvent;
  private MutableLiveData<Void> dismissEvent;
  /**
   * Nine is the largest possible size: entries with integer arguments -1 through 7 when every
   * optional entry is present.
   */
  private List<SavePathItem> saveOptions = new ArrayList<>(9);

  public SavePathViewModel(Application application) {
    super(application);
    initEvents();
  }

  private void initEvents() {
    clickEvent = new MutableLiveData<>();
    dismissEvent = new MutableLiveData<>();
  }

  public void onConfirmClick(View view) {
    // postValue delivers on the main thread, so callers may be on any thread; the value is always
    // null, so only the emission itself matters.
    clickEvent.postValue(null);
  }

  public LiveData<Void> getClickEvent() {
    return clickEvent;
  }

  public List<SavePathItem> getSaveOptions() {
    // The same list instance is refilled on each call, so a list returned earlier changes when
    // this runs again.
    saveOptions.clear();
    saveOptions.add(new SavePathItem(-1));
    saveOptions.add(new SavePathItem(R.drawable.wps_cloud_uplod_logo,
        R.string.pdf_save_as_wps_cloud_file, 0));
    // With no cloud account linked, the entries' integer arguments run -1, 0, 4, 5, then 6 when a
    // storage directory exists, then 7.
    if (UserSession.getInstance().hasDropBoxToken()) {
      saveOptions.add(new SavePathItem(R.drawable.dropbox,
          R.string.pdf_save_as_wps_cloud_drop, 1));
    }
    if (UserSession.getInstance().hasGoogleAccount()) {
      saveOptions.add(new SavePathItem(R.drawable.google_drive,
          R.string.pdf_save_as_wps_cloud_google, 2));
    }
    if (UserSession.getInstance().isOneDrive()) {
      saveOptions.add(new SavePathItem(R.drawable.one_drive,
          R.string.pdf_save_as_wps_cloud_one, 3));
    }
    saveOptions.add(new SavePathItem(4));
    saveOptions.add(new SavePathItem(R.drawable.all_pdf_image,
        R.string.pdf_save_as_local_file_mobile, Environment.getExternalStorageDirectory()
        .getAbsolutePath(), 5));
    List<String> externalSDList = CacheDirs.peekInstance().getStorageDirs();
    // Only the first reported directory is offered.
    if (externalSDList != null && !externalSDList.isEmpty()) {
      //Add external SD card path
      saveOptions.add(new SavePathItem(R.drawable.all_pdf_external_img,
          R.string.pdf_save_as_local_file_external, externalSDList.get(0),
          6));
    }
    saveOptions.add(new SavePathItem(R.drawable.all_pdf_image,
        R.string.public_pdf_save_as_local_file_default, 7));
    return saveOptions;
  }
}
