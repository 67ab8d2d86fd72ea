/*
 * Shows a confirmation dialog for removing a file's reading record, with the file name and a
 * checkbox for also deleting the file. The layout is inflated in onCreate, so the views exist only
 * once the dialog is shown. A single inner handler sends the confirm and cancel taps and the
 * checkbox changes to the DeleteRecordListener. The dialog never dismisses itself; the listener
 * decides what each action does.
 */
package com.tordania.pdfview.document.shares;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

public class DeleteReadingRecordDialog extends Dialog
{
  private String fileName;
  private Context context;
  /**
   * The listener is read when a view is tapped, not when the views are bound, so it can be set
   * after show(). It must be set before any button or the checkbox is used.
   */
  private DeleteReadingRecordDialog.DeleteRecordListener listener;

  public DeleteReadingRecordDialog(Context context, String fileName) {
    super(context, R.style.PDFCommonDialogStyle);
    this.context = context;
    this.fileName = fileName;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    bindViews();
  }

  private void bindViews() {
    LayoutInflater inflater = LayoutInflater.from(this.context);
    View dialogLayout = inflater.inflate(R.layout.delete_reading_record_dialog, null);
    setContentView(dialogLayout);
    TextView fileNameView = (TextView)dialogLayout.findViewById(R.id.file_name);
    CheckBox deleteFileBox = (CheckBox)dialogLayout.findViewById(R.id.delete_file);
    fileNameView.setText(this.fileName);

    DeleteReadingRecordDialog.DialogClickHandler clickHandler = new DeleteReadingRecordDialog.DialogClickHandler();
    dialogLayout.findViewById(R.id.confirm).setOnClickListener(clickHandler);
    dialogLayout.findViewById(R.id.cancel).setOnClickListener(clickHandler);
    // Every checkbox change is forwarded, so the listener already holds the latest state when
    // confirm is tapped.
    deleteFileBox.setOnCheckedChangeListener(clickHandler);
  }

  public void setListener(DeleteReadingRecordDialog.DeleteRecordListener listener) {
    this.listener = listener;
  }

  public static abstract interface DeleteRecordListener
  {
    public abstract void onCancel();

    public abstract void onDeleteFileToggled(boolean deleteFile);

    public abstract void onConfirm();
  }

  private class DialogClickHandler
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
  {
    private DialogClickHandler()
    {
    }

    @Override
    public void onClick(View v)
    {
      // Any other view id is ignored; this handler is attached only to the confirm and cancel
      // buttons.
      int id = v.getId();
      if (id == R.id.confirm)
        DeleteReadingRecordDialog.this.listener.onConfirm();
      else if (id == R.id.cancel)
        DeleteReadingRecordDialog.this.listener.onCancel();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
      DeleteReadingRecordDialog.this.listener.onDeleteFileToggled(isChecked);
    }
  }
}
