/*
 * View model behind the feedback screen. It supplies the problem-type labels, validates a
 * submission, and sends it by mail. submitFeedback checks type and text, builds a subject from the
 * type plus a device summary, and lists the installed apps that handle mailto links. The user
 * picks one of those apps in a RecommendDialog, and the app is launched for result with code 1999,
 * which the activity treats as done. closeFeedback decides whether leaving needs a confirmation.
 * problemText is read here but never written by this class.
 */
package com.tordania.pdfview.user.feedbackproblem;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.recommend.RecommendDialog;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.ui.widgets.pdffiles.cvd.ShareTargets;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.DeviceUtils;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.user.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackProblemVM extends BaseViewModel<BaseActivity> {
  public ObservableField<String> problemText = new ObservableField<>();
  private String versionName = "";
  public ObservableField<String> textCount = new ObservableField<>();

  /**
   * If the package lookup throws NameNotFoundException, the stack trace is printed and versionName
   * keeps its empty default.
   */
  public FeedbackProblemVM(BaseActivity context) {
    super(context);
    try {
      versionName = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns four labels in a fixed order: suggestion, crashing, recommendations, other. In the
   * two-column grid they fill two rows.
   */
  public List<String> getProblemTypes(BaseActivity activity) {
    List<String> problemTypes = new ArrayList<>();
    String home_feedback_function_suggest = activity.getResources()
        .getString(R.string.home_feedback_function_suggest);
    String home_feedback_crashing = activity.getResources().getString(R.string.home_feedback_crashing);
    String home_feedback_question_recommendations = activity.getResources()
        .getString(R.string.home_feedback_question_recommendations);
    String home_feedback_question_type_other = activity.getResources()
        .getString(R.string.home_feedback_question_type_other);
    problemTypes.add(home_feedback_function_suggest);
    problemTypes.add(home_feedback_crashing);
    problemTypes.add(home_feedback_question_recommendations);
    problemTypes.add(home_feedback_question_type_other);
    return problemTypes;
  }


  /**
   * Checks run in order and stop at the first failure, each with its own toast: a missing type,
   * then empty text, then text shorter than 5 characters. So "abcd" (4) is refused and "abcde"
   * passes.
   */
  public void submitFeedback(String type) {

    if (TextUtils.isEmpty(type)) {
      ToastUtil.showLong(getActivity(),
          getActivity().getResources().getString(R.string.home_feedback_problem_not_type));
      return;
    }
    String problemText = this.problemText.get();


    if (TextUtils.isEmpty(problemText)) {
      ToastUtil.showLong(getActivity(),
          getActivity().getResources().getString(R.string.home_feedback_problem_not_null));
      return;
    } else if (this.problemText.get().length() < 5) {
      ToastUtil.showLong(getActivity(),
          getActivity().getResources().getString(R.string.home_feedback_problem_text_count));
      return;
    }
    // Logged only after validation passes, so refused attempts are not counted.
    EventLogger
        .logEventWithResource("Center", "feedback", R.string.als_wps_pdf_user_center_feedback_send);

    // Seven fields in parentheses, separated by semicolons: model, app version prefixed with v, OS
    // version, phone or pad, language, channel, and a fixed app label. A channel of "Undefine" is
    // written as null.
    String deviceInfo = String
        .format("(%s;v%s;%s;%s;%s;%s;%s)", DeviceUtils.getDeviceModel(),
            BaseApplication.getInstance().getVersionName(),
            DeviceUtils.getOsVersion(),
            DensityUtils.isPhone(BaseApplication.getInstance()) ? "phone" : "pad",
            DeviceUtils.getLanguage(),
            TextUtils.equals("Undefine", BaseApplication.getInstance().getChannel()) ? "null"
                : BaseApplication.getInstance().getChannel(), "PDF Editor");
    // Mail subject: the selected problem type followed by the device info
    StringBuffer stringBuffer = new StringBuffer();
    // The type is joined to the device block with no separator, e.g. a type "Other" gives
    // "Other(...)".
    stringBuffer.append(type).append(deviceInfo);

    Uri uri = Uri
        .parse("mailto:" + getActivity().getResources().getString(R.string.home_feedback_email_address));
    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
    // Matching activities are queried for the mailto SENDTO intent, so an empty list means no mail
    // app is installed.
    List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(sendIntent, 0);

    if (resolveInfos.size() > 0) {
      ArrayList<AppInfo> data = new ArrayList<>();
      ShareTargets
          .appendShareTargets(data, resolveInfos, getActivity().getPackageManager(),
              true);
      RecommendDialog dialog = new RecommendDialog(getActivity(), data);
      dialog.show();

      // The launch uses the validated local problemText and the subject built above. Request code
      // 1999 makes the activity finish once the mail app returns.
      dialog.setOnAppSelectedListener(appInfo -> (getActivity())
          .startActivityForResult(
              createEmailIntent(appInfo, problemText, stringBuffer.toString(),
                  uri),
              1999));
    } else {
      showEmailNotFoundDialog();
    }
  }


  /**
   * Leaving is immediate only when both the type and the text are empty, so a preselected type
   * alone is enough to trigger the confirmation.
   */
  public void closeFeedback(String type) {

    String problemText = this.problemText.get();
    if (TextUtils.isEmpty(type) && TextUtils.isEmpty(problemText)) {
      (getActivity()).finish();
    } else {
      showExitConfirm();
    }
  }

  /**
   * The cancel button's listener does nothing, and only the positive button finishes the activity.
   */
  public void showExitConfirm() {
    ConfirmDialog.create(getActivity(), null,
        getActivity().getResources().getString(R.string.home_feedback_dialog_context_message), 0)
        .init().setButtonTextColor(DialogInterface.BUTTON_NEGATIVE, R.color.public_alert_disenable_color)
        .setNegativeButton(getActivity().getResources().getString(R.string.public_cancel), (dialog, which) -> {
        })
        .setPositiveButton(getActivity().getResources().getString(R.string.public_back),
            (dialog, which) -> {
              (getActivity()).finish();
            }).show();
  }

  /**
   * Shown when no activity answers the mailto query, and its OK button uses NoMailDialogListener.
   */
  public void showEmailNotFoundDialog() {
    ConfirmDialog.create(getActivity(), "",
        getActivity().getResources().getString(R.string.home_feedback_dialog_un_find_mail_message), 0)
        .setNegativeButton(getActivity().getResources().getString(R.string.public_ok),
            new NoMailDialogListener(this)).show();
  }

  /**
   * Builds an explicit send intent aimed at the chosen app's component, with the description as
   * body text and the built string as subject, then wraps it in a system chooser.
   */
  private Intent createEmailIntent(AppInfo appInfo, String text, String subject,
      Uri uri) {
    Intent intent = new Intent(Intent.ACTION_SEND, uri);
    intent.setComponent(
        new ComponentName(appInfo.getPackageName(), appInfo.getClassName()));

    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    return Intent.createChooser(intent,
        getActivity().getResources().getString(R.string.home_feedback_select_email_app));
  }
}
