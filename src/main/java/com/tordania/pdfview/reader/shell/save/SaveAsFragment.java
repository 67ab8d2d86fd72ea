/*
 * Drives the save-as screen: it binds SaveAsViewModel to the layout, lets the user name the copy
 * and pick a destination, and starts the save. A save begins when the save button passes name
 * validation and sets the view model's saving flag. startSave then branches on the stored type
 * (5000–5003 remote, 5004 local folder) and hands its checks to the view model's worker methods,
 * whose results come back through the SaveAs* consumer classes. Early exits clear the saving flag
 * so the button works again. A new destination arrives through onActivityResult and is persisted
 * through the view model.
 */
package com.tordania.pdfview.reader.shell.save;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.SaveAsBinding;
import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.shell.save.apps.core.target.SaveTarget;
import com.tordania.pdfview.reader.shell.save.apps.core.target.builder.SaveTargetBuilder;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.share.config.AppPaths;
import com.tordania.pdfview.share.pdffiles.bfs.BoxClientHolder;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveManager;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveSessionHolder;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.util.InputValidator;
import com.tordania.pdfview.share.util.NetworkUtils;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * SaveAsBinding gives getBinding() and binding access to the views used here. The fragment is
 * itself the click listener for the root, save and cancel views.
 */
public class SaveAsFragment extends ShellFragment<SaveAsBinding> implements View.OnClickListener {
    private static final String TAG = "SaveAsFragment";

    String pendingFileName = "";
    /**
     * Created in bindViewModel from onViewReady and null before then, which is why onReleaseLayout
     * and handleSaveTypeResult check it.
     */
    SaveAsViewModel viewModel;

    /**
     * Created on the first showSaveDialog and reused for later saves.
     */
    SaveAsProgressDialog saveDialog;

    /**
     * Kept so onReleaseLayout can unregister the same instances from the observable fields; they
     * are nulled afterwards so a second release skips them.
     */
    private SaveAsPathCallback pathCallback;
    private SaveAsMutableCallback mutableCallback;

    private void ensureSaveDir() {
        File dir = new File(AppPaths.appDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * ViewModelProviders scopes the view model to this fragment. The LiveData observers follow the
     * fragment's lifecycle, but the two property callbacks do not, so onReleaseLayout removes them
     * by hand.
     */
    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(SaveAsViewModel.class);
        getBinding().setViewModel(viewModel);
        viewModel.getFileName().observe(this, new SaveAsFinishObserver(this));
        viewModel.getProgress().observe(this, new SaveAsProgressObserver(this));
        pathCallback = new SaveAsPathCallback(this);
        mutableCallback = new SaveAsMutableCallback(this);
        viewModel.fileNameField.addOnPropertyChangedCallback(pathCallback);
        viewModel.isLocalSave.addOnPropertyChangedCallback(mutableCallback);
    }

    /**
     * Must run after bindViewModel because it reads viewModel. refreshSettings runs first so that
     * a remote destination whose account is signed out falls back to the local default before its
     * folder label is shown and a file name is prepared.
     */
    private void bindViews() {
        BindingAdapters.setOnClick(getBinding().rootLayout, this);
        BindingAdapters.setOnClick(getBinding().saveView, this);
        BindingAdapters.setOnClick(getBinding().cancelView, this);
        getBinding().toolbar.setOnLeftButtonClickListener(new SaveAsBackClickListener(this));
        // Caps typed names at 80 characters; validateFileName does not check length.
        getBinding().nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        viewModel.refreshSettings();
        getBinding().errorView.setText(viewModel.getSettings().rootDir);
        applySaveSettings(viewModel.getSettings());
    }

    final void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new SaveAsProgressDialog(getContext());
        }
        // The view model is set on every show, so a reused dialog points at the current instance.
        saveDialog.setViewModel(viewModel);
        saveDialog.show();
    }

    /**
     * Asks before saving under a name that already exists: cancel goes to SaveAsCancelListener and
     * confirm to SaveAsConfirmListener. Back and outside taps are disabled, so the user has to
     * choose one of the two buttons.
     */
    private void showSaveConfirmDialog() {
        Dialog dialog = ConfirmDialog.create(getContext(), getString(R.string.pdf_save_as_tip), "", -1)
                .toBuilder().setCancelable(false)
                .setNegativeButton(R.string.public_cancel, new SaveAsCancelListener(this))
                .setPositiveButton(R.string.pdf_save_as_confirm_tip, new SaveAsConfirmListener(this))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        // The title view is looked up in the dialog window after show(), once the window content
        // exists, and its text is set to 16sp.
        TextView dialogText = dialog.getWindow().findViewById(R.id.alertTitle);
        dialogText.setTextSize(16);
    }

    /**
     * bottomMargin is margin plus the adjust dimension. For example, an inset of 120px and a
     * dimension of 8px give 128px; with margin 0 only the dimension remains.
     */
    private void adjustContentMargin(int margin) {
        TextView content = binding.cancelView;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
        params.bottomMargin = margin + getResources().getDimensionPixelSize(R.dimen.pdf_save_as_content_padding_adjust);
        content.setLayoutParams(params);
    }

    /**
     * Runs once a name check has finished. A duplicate name asks first, except for type 5002,
     * which saves directly even when the name exists. doSave writes only while the saving flag set
     * in onClick is still true.
     */
    void handleSaveRequest(boolean duplicated) {
        if (duplicated && viewModel.getSettings().type != 5002) {
            showSaveConfirmDialog();
        } else {
            showSaveDialog();
            viewModel.doSave();
        }
    }

    @Override
    public void onClick(View view) {
        // Moves focus onto the tapped content view, which takes it off the name field.
        if (view.getId() == R.id.content) {
            view.requestFocus();
            view.requestFocusFromTouch();
        } else if (view.getId() == R.id.tv_change_path) {
            // 1501: request code for picking the save location
            ARouter.getInstance().build("/document/save/SaveAsActivity")
                    .navigation(getActivity(), 1501);
        } else if (view.getId() == R.id.bt_save) {
            // Runs before the saving flag is touched, so a rejected name leaves the flag false.
            if (!validateFileName(viewModel.fileNameField.get())) {
                return;
            }
            // Ignores repeated taps while a save is in flight.
            if (viewModel.isSaving()) {
                return;
            }

            viewModel.setSaving(true);
            startSave();
            Log.d(TAG, "onClick: =====");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_save_as_layout_fragment;
    }

    @Override
    protected View getBottomView() {
        return binding.cancelView;
    }

    @Override
    protected View getTopView() {
        return binding.toolbar;
    }

    /**
     * The showing flag is cleared even when the view was never bound; the null check covers a
     * release before onViewReady. cancelTasks disposes pending worker subscriptions, so their
     * consumers receive nothing after release.
     */
    @Override
    protected void onReleaseLayout() {
        ReaderState.getInstance().setSaveAsShowing(false);
        if (viewModel == null) {
            return;
        }
        viewModel.getProgress().removeObservers(this);
        viewModel.getFileName().removeObservers(this);
        if (pathCallback != null) {
            viewModel.fileNameField.removeOnPropertyChangedCallback(pathCallback);
            pathCallback = null;
        }
        if (mutableCallback != null) {
            viewModel.isLocalSave.removeOnPropertyChangedCallback(mutableCallback);
            mutableCallback = null;
        }
        viewModel.cancelTasks();
    }

    /**
     * fileName appends .pdf to the entered name, so "report" becomes "report.pdf". The shared
     * WriterHelper gets the type and destination id. For types 5000–5002, a second target from a
     * fresh builder also carries the file name, and both targets go to saveWithNetworkCheck. A
     * type outside 5000–5004 matches no case and starts nothing.
     */
    public void startSave() {
        SaveParam param = viewModel.getSettings();
        String fileName = param.cacheName + ".pdf";
        SaveTarget settings = viewModel.getWriterHelper();
        settings.setType(param.type);
        ensureSaveDir();
        // 5000 WPS cloud, 5001 Dropbox, 5002 Google Drive, 5003 OneDrive, 5004 local folder
        switch (param.type) {
            case 5000:
                SaveTargetBuilder builder = viewModel.newSettingsBuilder();
                builder.setGroupId(param.groupId);
                builder.setParentId(param.parentId);
                builder.setType(param.type);
                SaveTarget tmp0 = builder.build();
                tmp0.setFileName(fileName);
                settings.setParentId(param.parentId);
                saveWithNetworkCheck(settings, tmp0);
                break;
            case 5001:
                SaveTargetBuilder builder1 = viewModel.newSettingsBuilder();
                builder1.setFieldId(param.fieldId);
                builder1.setType(param.type);
                SaveTarget tmp1 = builder1.build();
                tmp1.setFileName(fileName);
                settings.setFieldId(param.fieldId);
                saveWithNetworkCheck(settings, tmp1);
                break;
            case 5002:
                SaveTargetBuilder builder2 = viewModel.newSettingsBuilder();
                builder2.setFieldId(param.fieldId);
                builder2.setType(param.type);
                SaveTarget tmp2 = builder2.build();
                tmp2.setFileName(fileName);
                settings.setFieldId(param.fieldId);
                saveWithNetworkCheck(settings, tmp2);
                break;
            case 5003:
                settings.setFieldId(param.fieldId);
                // Type 5003 passes SaveAsDuplicateCheckCallable, built from the settings and file
                // name, as the second check instead of a builder target.
                saveWithNetworkCheck(settings, new SaveAsDuplicateCheckCallable(this, param, fileName));
                break;
            case 5004:
                File dstFile = new File(param.dstPath + File.separator + fileName);
                // Refuses to save over the open document's own path and resets the flag so the
                // user can pick another name.
                if (isSamePath(param.cacheName, param.cachePath)) {
                    ToastUtil.showShort(getContext(), R.string.pdf_save_as_override_path_tip);
                    viewModel.setSaving(false);
                } else {
                    // A destination folder that no longer exists stops the save with a toast; this
                    // branch does not create it.
                    File defaultDir = dstFile.getParentFile();
                    if (!defaultDir.exists()) {
                        ToastUtil.showShort(getContext(), R.string.pdf_save_as_path_tip);
                        viewModel.setSaving(false);
                    } else {
                        // The check on dstFile runs on the IO pool without a time limit, and its
                        // Boolean result goes to SaveAsBooleanConsumer.
                        runSaveTask(new SaveAsExistsCallable(this, dstFile));
                    }
                }
                break;
        }
    }

    /**
     * Keeps the stored settings and the bound field in step; setting the field also notifies
     * pathCallback.
     */
    void setFileName(String name) {
        viewModel.getSettings().cacheName = name;
        viewModel.fileNameField.set(name);
    }

    @Override
    protected void onViewReady(View rootView) {
        bindViewModel();
        bindViews();
    }

    @Override
    protected void onBottomInsetHidden(boolean isVisible, int insetHeight) {
        super.onBottomInsetHidden(isVisible, insetHeight);
        adjustContentMargin(insetHeight);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1501 matches the request code used in onClick. Cancelled results, or results without
        // data, leave the settings unchanged. A missing type extra arrives as -1.
        if (requestCode == 1501 && resultCode == Activity.RESULT_OK && data != null) {
            int saveType = data.getIntExtra("file_save_type", -1);
            handleSaveTypeResult(saveType, data);
        }
    }

    /**
     * Returns true only for a name that has at least one non-whitespace character and none of the
     * characters InputValidator rejects. Each failure shows its own toast; for example, "   "
     * fails the blank check.
     */
    private boolean validateFileName(String newName) {
        if (!TextUtils.isEmpty(newName) && !TextUtils.isEmpty(newName.trim())) {
            if (InputValidator.containsInvalidFileChars(newName)) {
                ToastUtil.showShort(getContext(), getResources().getString(R.string.public_special_characters_not_allowed));
                return false;
            }
        } else {
            ToastUtil.showShort(getContext(), getResources().getString(R.string.public_input_file));
            return false;
        }

        return true;
    }

    @Override
    protected void onBottomInsetShown(boolean isVisible, int insetHeight) {
        super.onBottomInsetShown(isVisible, insetHeight);
        adjustContentMargin(0);
    }

    /**
     * Every result replaces the type and folder label; then the id extra for that type is read,
     * with numeric ids defaulting to 0. A type with no case, such as -1, keeps the old ids.
     * saveSettings persists the result as the new default.
     */
    private void handleSaveTypeResult(int saveType, Intent data) {
        if (viewModel == null) {
            return;
        }
        SaveParam settings = viewModel.getSettings();
        settings.type = saveType;
        settings.rootDir = data.getStringExtra("save_as_dir_name");
        getBinding().errorView.setText(viewModel.getSettings().rootDir);
        switch (saveType) {
            case 5000:
                settings.groupId = data.getLongExtra("wps_group_id", 0L);
                settings.parentId = data.getLongExtra("wps_file_id", 0L);
                break;
            case 5001:
                settings.fieldId = data.getStringExtra("dropbox_file_path");
                break;
            case 5002:
                settings.fieldId = data.getStringExtra("google_drive_id");
                break;
            case 5003:
                settings.fieldId = data.getStringExtra("one_drive_id");
                break;
            case 5004:
                settings.dstPath = data.getStringExtra("local_select_dir_path");
                break;
        }
        viewModel.saveSettings(settings);
    }

    /**
     * Prepares the file name for the current destination. Remote types list the destination folder
     * on a worker and let the matching name resolver turn that listing into a name, which
     * SaveAsStringConsumer receives. Type 5004 probes the local folder directly.
     */
    public void applySaveSettings(SaveParam saveSettingsGetter) {
        String cachePath = viewModel.getSettings().cachePath;
        // isLocalSave mirrors the stored mutable flag, which notifies mutableCallback.
        viewModel.isLocalSave.set(viewModel.getSettings().mutable);
        switch (saveSettingsGetter.type) {
            case 5000:
                saveListWithNetworkCheck(viewModel.getWpsLister(saveSettingsGetter.groupId,
                        saveSettingsGetter.parentId), viewModel.getWpsNameResolver(cachePath));
                break;
            case 5001:
                // Initialises the client with the stored token before the lister runs.
                BoxClientHolder.initClient(UserSession.getInstance().getDropBoxToken());
                saveListWithNetworkCheck(viewModel.getDropboxLister(saveSettingsGetter.fieldId),
                        viewModel.getDropboxNameResolver(cachePath));
                break;
            case 5002:
                saveListWithNetworkCheck(viewModel.getGoogleDriveLister(saveSettingsGetter.fieldId),
                        viewModel.getGoogleDriveNameResolver(cachePath));
                break;
            case 5003:
                ProgressDialogHelper.scheduleDismiss();
                // Without a session, login runs first, and SaveAsSaveTask carries the settings and
                // cache path to continue afterwards. With a session, the progress is released and
                // the listing starts at once.
                if (OneDriveSessionHolder.getInstance().getSession() == null) {
                    new OneDriveManager().login(getActivity(),
                            new SaveAsSaveTask(this, getActivity(),
                                    saveSettingsGetter, cachePath));
                } else {
                    ProgressDialogHelper.releaseProgress();
                    saveListWithNetworkCheck(viewModel.getOneDriveLister(saveSettingsGetter.fieldId),
                            viewModel.getOneDriveNameResolver(cachePath));
                }
                break;
            case 5004:
                // Uses the open document's file name with its extension, so /x/report.pdf gives
                // report.pdf.
                String cacheName = new File(cachePath).getName();
                final String realName = viewModel.findAvailableNameWithExt(cacheName, saveSettingsGetter.dstPath);
                setFileName(realName);
                break;
        }
    }

    /**
     * Runs the first callable on the IO pool with a 30-second limit, then hands its String result
     * and the second callable to SaveAsNameCheckConsumer. When offline, the flag is reset and
     * nothing is scheduled.
     */
    private void saveWithNetworkCheck(final Callable<String> callable, final Callable<Boolean> duplicateCheckCallable) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance(), true)) {
            viewModel.setSaving(false);
            return;
        }
        ProgressDialogHelper.scheduleDismiss();
        viewModel.runOnWorker(callable, new SaveAsNameCheckConsumer(this, duplicateCheckCallable));
    }

    /**
     * Runs the callable on the IO pool and hands its Boolean result to SaveAsBooleanConsumer;
     * there is no network check or time limit.
     */
    void runSaveTask(final Callable<Boolean> callable) {
        ProgressDialogHelper.scheduleDismiss();
        viewModel.runOnWorker(callable, new SaveAsBooleanConsumer(this));
    }

    <T> void saveListWithNetworkCheck(Callable<List<T>> listCallable, io.reactivex.functions.Function<List<T>, String> transform) {
        // When offline there is no listing to resolve against, so the name falls back to the open
        // document's name and the flag is reset.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance(), true)) {
            String cachePath = viewModel.getSettings().cachePath;
            String cacheName = new File(cachePath).getName();
            // Only the last extension is cut, so "report.v2.pdf" yields "report.v2".
            setFileName(cacheName.substring(0, cacheName.lastIndexOf(".")));
            viewModel.setSaving(false);
            return;
        }
        ProgressDialogHelper.scheduleDismiss();
        // The 30-second limit covers the listing. The transform runs on the IO pool before the
        // name reaches SaveAsStringConsumer on the main thread.
        viewModel.runListAsync(listCallable, transform, new SaveAsStringConsumer(this));
    }

    /**
     * Builds dstPath/name.pdf and compares its absolute form with cachePath, ignoring case. For
     * example, "/sdcard/Docs" plus "report" matches "/sdcard/docs/Report.pdf".
     */
    private boolean isSamePath(String name, String cachePath) {
        File dstPath = new File(viewModel.getSettings().dstPath + File.separator + name + ".pdf");
        if (dstPath.getAbsolutePath().equalsIgnoreCase(cachePath)) {
            return true;
        }
        return false;
    }
}
