/*
 * Shows the action sheet for one document, with rows to manage labels, open, rename, delete or
 * clear the reading record, and Wi-Fi share. Each row is wired to a small listener class in this
 * package that calls back into the activity. launch passes the path, size, document uri,
 * reading-record flag and caller name as route extras; onBindViews reads them into the header and
 * into the fromHome and documentUri fields. Rename and delete first try plain file calls. For
 * SD-card files they fall back to DocumentsContract with documentUri, and a plain failure can
 * trigger a request for external permission. Each action schedules a refresh and reports analytics
 * that depend on where the sheet was opened from.
 */
package com.tordania.pdfview.document.shares;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.prefs.CacheManager;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalPermissionActivity;
import com.tordania.pdfview.document.label.labelManagement.MgrLabelActivity;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.binding.FileShareBaseBinding;
import com.tordania.pdfview.share.database.settings.MigrationHelper;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.ui.activity.BaseShareActionActivity;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.util.TaskExecutor;

import com.alibaba.android.arouter.launcher.ARouter;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.FileNotFoundException;

@Route(path = "/document/share/action/activity")
public final class ShareActionActivity extends BaseShareActionActivity
{
  /**
   * Set from the "from_home" extra. It selects the clear-record dialog and menu label instead of
   * plain delete.
   */
  boolean fromHome;
  /**
   * Whether confirming the clear-record dialog also deletes the file from storage.
   * DeleteRecordCallback sets it from the dialog's checkbox.
   */
  boolean deleteFile;
  private final String TAG = ShareActionActivity.class.getSimpleName();
  /**
   * May be null. It is used only when a file on the SD card has to be deleted or renamed through
   * DocumentsContract.
   */
  private Uri documentUri;

  /**
   * Favorite-and-labels takes precedence: when both checks hold, only "favorite" is tracked.
   */
  final void reportFavoriteOrLabel ()
  {
    if (isFromFavoriteAndLabels()) {
      EventTracker.getInstance().trackSource("favorite");
    }
    else if (isFromLabelResult()) {
      EventTracker.getInstance().trackSource("label");
    }
  }

  /**
   * Each matching origin overwrites the same key, so when several checks hold the last one wins,
   * and a search result beats all the others. If none match, event 49 is logged without the key.
   */
  final void reportWifiShareSource() {
    Bundle b = new Bundle();
    if (isFromMain()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_rename_recent));
    }
    if (isFromAllDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_delete_all_doc));
    }
    if (isFromPhoneDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_rename_phone));
    }
    if (isFromRecentlyDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_delete_recent_rec));
    }
    if (isFromLabelResult()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_rename_label));
    }
    if (isFromSearchDocument()) {
      b.putString("data_bundle_dw_path_source_key", "searchResult");
    }
    Log.d("click", "String:" + b.getString("data_bundle_dw_path_source_key"));
    EventTracker.getInstance().logEvent(49, b);
  }

  /**
   * The sheet is reset and the share action is reported at once; the label work runs 200 ms later
   * and is skipped if the activity is finishing by then. The prompt's shown flag is saved before
   * the prompt appears, so it appears only once. Behind the prompt, the label manager opens only
   * on OK, and the refresh waits until the prompt closes.
   */
  public void labelManagementClick(final View view) {
    resetAction();
    TaskExecutor.getInstance().postDelayed(() -> {
      if (isFinishing()) {
         return;
      }
      // The first time, explain labels before opening the label manager
      if (MigrationHelper.shouldShowLabelPrompt(view.getContext())) {
        MigrationHelper.markLabelPromptShown(view.getContext());
        new PDFDialogBuilder(view.getContext())
                .setTitle(view.getContext().getResources().getString(R.string.home_pdf_label_prompt))
                .setMessage(view.getContext().getResources().getString(R.string.home_pdf_label_prompt_message))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                  MgrLabelActivity.start(view.getContext(), file.getAbsolutePath(), getIntent().getStringExtra("_from"));
                })
                .setOnDismissListener(dialog -> scheduleRefresh())
                .show();
      } else {
        MgrLabelActivity.start(view.getContext(), file.getAbsolutePath(), getIntent().getStringExtra("_from"));
        scheduleRefresh();
      }
    }, 200L);
    reportShareAction(false);
  }

  @Override
  protected int getDividerColor() {
    return getResources().getColor(R.color.public_share_activity_line_color);
  }

  /**
   * Fills two keys for each origin: the dw key, and an fb key that differs between opening and
   * label actions. As in the other reporters, later matches overwrite earlier ones. For example,
   * from the phone list with isOpen false, fb gets the phone add-label string and event 14 is
   * logged; an open logs event 15.
   */
  final void reportShareAction(boolean isOpen) {
    Bundle b = new Bundle();
    if (isFromMain()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_long_share_recent));
      if (isOpen)
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_long_share_recent));
      else {
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_label_add_label_recent));
      }
    }
    if (isFromAllDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_long_share_all_doc));
      if (isOpen)
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_long_share_all_doc));
      else {
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_label_add_label_recent));
      }
    }
    if (isFromPhoneDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_long_share_phone));
      if (isOpen)
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_long_share_phone));
      else {
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_label_add_label_phone));
      }
    }
    if (isFromLabelResult()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_long_share_label));
      if (isOpen)
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_long_share_label));
      else {
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_label_add_label_label));
      }
    }
    if (isFromRecentlyDocumentList()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_long_share_recent_rec));
      if (isOpen)
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_long_share_recent_rec));
      else {
        b.putString("data_bundle_fb_path_source_key", getString(R.string.als_label_add_label_recent));
      }
    }
    if (isOpen)
      EventTracker.getInstance().logEvent(15, b);
    else
      EventTracker.getInstance().logEvent(14, b);
  }

  /**
   * Pre-fills the current base name and limits input to 80 characters. The dialog cannot be
   * cancelled, so RenameInputCallback keeps it open until the input passes validation. Any
   * dismissal schedules a refresh.
   */
  final void showRenameDialog(Context context, File file) {
    if (isFromMain())
      EventLogger.logEventWithResource("app_frame", "recentDoc", R.string.als_recent_doc_rename);
    reportDialogEvent(true);
    Resources res = context.getResources();
    ConfirmDialog.create(context, res.getString(R.string.public_rename), "", -1)
            .setDefaults()
            .setInputWithSingleLine(FileCopier.getBaseName(file), true)
            .setInputFilters(new InputFilter[] { new InputFilter.LengthFilter(80) })
            .setCancelable(false)
            .setInputButton(res.getString(R.string.public_ok), new RenameInputCallback(this, context, file), -1)
            .setNegativeButton(R.string.public_cancel, null)
            .setOnDismissListener(dialog -> scheduleRefresh())
            .show();
    resetAction();
  }

  /**
   * These are the extras that onBindViews and labelManagementClick read back; "_from" holds the
   * caller's simple class name.
   */
  public static void launch(Context context, String fileFullName, long fileSize, Uri fileFullUri, boolean isReadRecord)
  {
    ARouter.getInstance().build("/document/share/action/activity")
            .withTransition(R.anim.activity_bottom_enter, -1)
            .withString("file_full_path", fileFullName)
            .withLong("file_size", fileSize)
            .withBoolean("from_home", isReadRecord)
            .withParcelable("file_full_document_path", fileFullUri)
            .withString("_from", context.getClass().getSimpleName())
            .navigation(context);
  }

  /**
   * The listener is attached after show(), which works because the dialog reads it only when a
   * view is tapped. Confirming both dismisses and schedules a refresh, so the dismiss listener
   * adds a second refresh.
   */
  void showClearRecordDialog(Context context, File file)
  {
    EventLogger.logEventWithResource("app_frame", "recentDoc", R.string.als_recent_clear);
    DeleteReadingRecordDialog dialog = new DeleteReadingRecordDialog(context, file.getName());
    dialog.show();
    dialog.setOnDismissListener(dialogInterface -> scheduleRefresh());
    dialog.setListener(new DeleteRecordCallback(this, file, dialog));
    resetAction();
  }

  /**
   * A missing size extra shows as zero, and documentUri stays null when no uri extra was passed.
   */
  @Override
  public void onBindViews(FileShareBaseBinding binding) {
    this.documentUri = ((Uri)this.getIntent().getParcelableExtra("file_full_document_path"));
    this.fromHome = this.getIntent().getBooleanExtra("from_home", false);
    binding.infoLayout.setVisibility(View.VISIBLE);
    String fileFullName = this.getIntent().getStringExtra("file_full_path");
    long fileSize = this.getIntent().getLongExtra("file_size", 0L);
    binding.fileNameText.setText(FileCopier.fileNameOf(fileFullName));
    binding.fileSizeText.setText(FileCopier.formatSize(fileSize));
  }

  /**
   * Uses the same origin-to-string mapping as reportWifiShareSource, without the search case. It
   * logs event 12 for rename and 13 for delete.
   */
  private void reportDialogEvent(boolean isRename)
  {
    Bundle b = new Bundle();
    if (isFromMain()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_rename_recent));
    }
    if (isFromAllDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_delete_all_doc));
    }
    if (isFromPhoneDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_rename_phone));
    }
    if (isFromRecentlyDocument()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_delete_recent_rec));
    }
    if (isFromLabelResult()) {
      b.putString("data_bundle_dw_path_source_key", getString(R.string.als_rename_label));
    }
    if (isRename)
      EventTracker.getInstance().logEvent(12, b);
    else {
      EventTracker.getInstance().logEvent(13, b);
    }
  }

  /**
   * Removes the cache entry for each path, then deletes the children before their parent, because
   * File.delete only removes an empty directory.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  void deleteRecursively(File file)
  {
    CacheManager.getDefaultStore().remove(file.getPath());

    if (file.isDirectory()) {
      File[] fileList = file.listFiles();
      for (File f : fileList) {
        deleteRecursively(f);
      }
    }

    // Files on external storage are deleted through the document provider
    if (this.documentUri == null || !ExternalFileUtil.isInSdCard(file) ) {
      // A failed delete matters only if the file still exists; in that case a permission request
      // may start.
      if (!file.delete()&&file.exists()) {
        requestExternalPermission(file);
      }
    } else {
      try {
        // Deletes the document at documentUri only if the provider reports that it exists.
        // Provider errors are printed and otherwise ignored.
        android.support.v4.provider.DocumentFile documentFile = android.support.v4.provider.DocumentFile.fromSingleUri(getApplicationContext(), this.documentUri);
        if (documentFile != null && documentFile.exists())
          DocumentsContract.deleteDocument(getContentResolver(), this.documentUri);
      }
      catch (FileNotFoundException exception) {
        exception.printStackTrace();
      } catch (IllegalArgumentException exception) {
        exception.printStackTrace();
      }
    }
  }

  /**
   * Rows are added in a fixed order with dividers between them. Label management comes first, and
   * only when labels are enabled in settings. Then come open, rename, delete or clear record
   * depending on fromHome, and Wi-Fi share, with a spacer last.
   */
  @Override
  protected void addExtraViews(ViewGroup rootLayout) {
    super.addExtraViews(rootLayout);

    if (SettingsDatabase.isLabelEnabled(this)) {
      rootLayout.addView(createMenuItem(R.string.home_pdf_label_add, new ManageLabelClickListener(this)));
      rootLayout.addView(createDivider());
    }
    rootLayout.addView(createMenuItem(R.string.pdf_compress_open, new OpenDocumentClickListener(this)));
    rootLayout.addView(createDivider());

    rootLayout.addView(createMenuItem(R.string.public_rename, new RenameClickListener(this)));

    rootLayout.addView(createDivider());
    rootLayout.addView(createMenuItem(fromHome ? R.string.home_delete_reading_record : R.string.public_delete, new DeleteClickListener(this)));
    rootLayout.addView(createDivider());
    rootLayout.addView(createMenuItem(R.string.public_wifi_share_file, new WifiShareClickListener(this)));

    rootLayout.addView(createSpacer());
  }

  /**
   * Confirming deletes the file or folder first and then removes it from the recent list.
   * Dismissing the dialog either way schedules a refresh.
   */
  void showDeleteDialog(Context context, File file) {
    reportDialogEvent(false);
    Resources resources = context.getResources();
    ConfirmDialog.create(context, resources.getString(R.string.public_delete), resources.getString(R.string.public_delete_if), -1)
            .setDefaults()
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
              deleteRecursively(file);
              DocumentActionHelper.removeRecentFile(file);
              dialog.dismiss();
            }).setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener(dialog -> scheduleRefresh())
            .show();
    resetAction();
  }

  /**
   * Only regular files count, so directories never clash. newName is compared, ignoring case, with
   * FileCopier.getBaseName of each entry.
   */
  boolean hasFileNamed(String newName, File[] files) {
    for (final File entry : files) {
      if (!entry.isFile() || !newName.equalsIgnoreCase(FileCopier.getBaseName(entry))) continue;

      return true;
    }

    return false;
  }

  /**
   * The text after the last dot is kept as the extension: renaming "a.b.pdf" to "c" gives "c.pdf"
   * in the same folder. A name without a dot, such as "readme", fails early and returns the
   * original file.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  ShareActionActivity.RenameResult renameFile(File originalFile, String newName) {
    String[] fileArr = originalFile.getName().split("\\.");
    ShareActionActivity.RenameResult result = new ShareActionActivity.RenameResult();
    result.file = originalFile;
    if (fileArr == null || fileArr.length < 2) {
      Logger.debug(TAG, "error, reason: rename fail, original = " + originalFile.getPath() + " , targetName = "
              + newName);
      return result;
    }

    String extention = fileArr[(fileArr.length - 1)];
    String parentPath = originalFile.getParentFile().getAbsolutePath();
    File file = new File(parentPath + "/" + newName + "." + extention);
    // A plain rename is tried first, and when it succeeds the provider is never used.
    if (originalFile.renameTo(file)) {
      Logger.debug(TAG, "rename success ");
      result.file = file;
      return result;
    }
    // Files on external storage are renamed through the document provider
    if (this.documentUri != null && ExternalFileUtil.isInSdCard(file)) {
      try {
        // The provider rename takes only the new name. A null uri leaves the original file in the
        // result.
        result.uri = DocumentsContract.renameDocument(
                getContentResolver(), this.documentUri, file.getName());
        result.file = result.uri == null ? originalFile : file;
        return result;
      }
      catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
    }
    // Reached when both routes fail or the provider throws. The result still holds the original
    // file and a null uri.
    requestExternalPermission(originalFile);
    Logger.debug(TAG, "rename fail ");
    return result;
  }

  /**
   * Starts ExternalPermissionActivity only when ExternalFileUtil reports that the file needs
   * permission; otherwise it does nothing.
   */
  private void requestExternalPermission(File result) {
    if (ExternalFileUtil.needsPermission(result))
      ExternalPermissionActivity.start(getApplicationContext());
  }

  // Outcome of a rename: the resulting file and, when renamed through the document provider, its new uri
  class RenameResult
  {
    /**
     * Holds the original file unless a rename succeeded.
     */
    File file;
    /**
     * Set only by the provider route, and it may be null.
     */
    Uri uri;

    RenameResult()
    {
    }
  }
}
