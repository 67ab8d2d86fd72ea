/*
 * Builds AlertDialogs in a shared style. Setters record listeners, colors and the optional text
 * input in fields, and create() applies them to the built dialog in a fixed order: add a default
 * input button if none was chosen, build, style buttons, gate the input button on the text, wrap
 * buttons and add a back-key listener, clear stored listeners, adjust panel spacing, apply colors.
 * Input-specific setters need setInput, setInputWithSingleLine or setInputView to have run first.
 * Dismiss and cancel go through handlers fixed in the constructor, so the later listener setters
 * only store into fields.
 */
package com.tordania.pdfview.share.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.design.widget.CheckableImageButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.Preconditions;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Alert dialog builder with styled buttons and panels and an optional input field.
 */
@SuppressWarnings("WeakerAccess")
public final class PDFDialogBuilder extends AlertDialog.Builder {

    /**
     * Integer.MIN_VALUE means no input button has been chosen. In that case create() adds an OK button
     * with which -1.
     */
    private int pendingButtonWhich = Integer.MIN_VALUE;
    /**
     * When false, create() puts a ButtonClickWrapper on every button that has a stored listener.
     */
    private boolean dismissOnButton = true;

    /**
     * Button whose enabled state follows the input text.
     */
    WeakReference<Button> lastButtonRef;
    /**
     * Both are set by createInputView and nulled by release(); a non-null inputEditText is what
     * makes create() treat the dialog as an input dialog.
     */
    TextInputLayout inputLayout;
    TextInputEditText inputEditText;

    /**
     * Kept in fields instead of the superclass slots, which hold the constructor's handlers.
     */
    DialogInterface.OnDismissListener dismissListener;
    DialogInterface.OnCancelListener cancelListener;

    /**
     * Keyed by button which (-1, -2, -3) plus key 4 for the extra listener. It is cleared at the
     * end of every create() call.
     */
    private SparseArray<DialogInterface.OnClickListener> buttonListeners = new SparseArray<>(3);

    /**
     * Values are color resource ids keyed by button which, not color ints; an absent key reads as
     * 0, which selects the default color.
     */
    private SparseIntArray buttonTextColors = new SparseIntArray(3);
    /**
     * Sizes in sp keyed by button which; an absent key reads as 0, which selects 16 sp.
     */
    private SparseIntArray buttonTextSizes = new SparseIntArray(3);

    /**
     * Integer.MIN_VALUE means unset, and applyColors then leaves that color alone.
     */
    private int backgroundColor = Integer.MIN_VALUE;
    private int titleColor = Integer.MIN_VALUE;

    /**
     * @param context The Context the Dialog is to run it.  In particular, it
     *                uses the window manager and theme in this context to
     *                present its UI.
     */
    public PDFDialogBuilder(Context context) {
        super(context, R.style.PDFCommonDialogStyle);

        // Registered once here; the overridden listener setters below only store into fields, so
        // these handlers stay on every dialog this builder creates.
        super.setOnDismissListener(new DismissHandler(this));
        super.setOnCancelListener(new CancelHandler(this));
    }

    public PDFDialogBuilder setBackgroundColor2(@ColorInt int color) {
        backgroundColor = color;
        return this;
    }

    public PDFDialogBuilder setTitleColor(@ColorInt int color) {
        titleColor = color;
        return this;
    }

    // adjusts paddings and margins inside the internal alert dialog layout
    private void adjustPanelPadding(AlertDialog dialog) {

        // A NullPointerException anywhere in here ends the remaining adjustments silently, leaving
        // the dialog with whatever spacing was already applied.
        try {
            boolean hasTitle = false;
            boolean hasMessage = false;
            TextView alertTitle = (TextView) dialog.findViewById(R.id.alertTitle);
            if (alertTitle != null) {
                alertTitle.setTextAppearance(getContext(), R.style.AlertDialog_Title);
                // Adds the title dimens to the theme's padding rather than replacing it.
                alertTitle.setPadding(alertTitle.getPaddingLeft(),
                        alertTitle.getPaddingTop() + getContext().getResources().getDimensionPixelOffset(R.dimen.public_alert_title_top),
                        alertTitle.getPaddingRight(),
                        alertTitle.getPaddingBottom() + getContext().getResources().getDimensionPixelOffset(R.dimen
                                .public_alert_title_bottom));

                // A title counts only if visible and non-empty; a title set to an empty string
                // gives false.
                hasTitle = alertTitle.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(alertTitle.getText());
            }

            View contentPanel = dialog.findViewById(R.id.contentPanel);
            if (contentPanel != null) {
                // Zero minimum height lets the content panel shrink to its text.
                contentPanel.setMinimumHeight(0);

                TextView alertMessage = (TextView) contentPanel.findViewById(android.R.id.message);
                if (alertMessage != null) {
                    alertMessage.setTextAppearance(getContext(), R.style.AlertDialog_Message);

                    // Exact match on the type createInputView sets for password mode; a type
                    // changed later by setInputOptions keeps the default message color.
                    if (inputEditText != null && inputEditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        alertMessage.setTextColor(getContext().getResources().getColor(R.color.public_alert_gray));
                    }
                }
                hasMessage = alertMessage != null && alertMessage.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(alertMessage.getText());
                // With an input, spacing depends on which of title and message show: title only
                // adds to the title's bottom padding; message only pushes the input down; both
                // trims the title's padding and pushes the input down; neither pushes the input
                // down by its own dimen. All margins here are added to the current values.
                if (inputEditText != null) {
                    if (hasTitle && !hasMessage) {
                        alertTitle.setPadding(alertTitle.getPaddingLeft(), alertTitle.getPaddingTop(), alertTitle.getPaddingRight(),
                                alertTitle.getPaddingBottom() + getContext().getResources().getDimensionPixelOffset(R.dimen
                                        .public_alert_title_bottom_adjustment_1));
                    } else if (!hasTitle && hasMessage) {
                        setMargin(inputLayout, Gravity.TOP, getContext().getResources().getDimensionPixelOffset(R.dimen
                                .public_alert_title_bottom_adjustment_2), false);
                    } else if (hasTitle && hasMessage) {
                        alertTitle.setPadding(alertTitle.getPaddingLeft(), alertTitle.getPaddingTop(), alertTitle.getPaddingRight(),
                                alertTitle.getPaddingBottom() - getContext().getResources().getDimensionPixelOffset(R.dimen
                                        .public_alert_title_bottom_adjustment_3_1));
                        setMargin(inputLayout, Gravity.TOP, getContext().getResources().getDimensionPixelOffset(R.dimen
                                .public_alert_title_bottom_adjustment_3_2), false);
                    } else {
                        setMargin(inputLayout, Gravity.TOP, getContext().getResources().getDimensionPixelOffset(R.dimen
                                .public_alert_title_bottom_adjustment_4), false);
                    }
                } else {
                    // Without an input: title only keeps the padding set above, message only adds
                    // a top margin to the message, and both trims the title's bottom padding.
                    if (hasTitle && !hasMessage) {
                    } else if (!hasTitle && hasMessage) {
                        setMargin(alertMessage, Gravity.TOP, getContext().getResources().getDimensionPixelOffset(R.dimen.public_alert_title_bottom_adjustment_6), false);
                    } else if (hasTitle && hasMessage) {
                        alertTitle.setPadding(alertTitle.getPaddingLeft(), alertTitle.getPaddingTop(), alertTitle.getPaddingRight(),
                                alertTitle.getPaddingBottom() - getContext().getResources().getDimensionPixelOffset(R.dimen
                                        .public_alert_title_bottom_adjustment_5));
                    }
                }
            }

            View buttonPanel = dialog.findViewById(R.id.buttonPanel);
            if (buttonPanel != null) {
                // Adds extra top padding above the buttons.
                buttonPanel.setPadding(buttonPanel.getPaddingLeft(),
                        buttonPanel.getPaddingTop() + getContext().getResources().getDimensionPixelOffset(R.dimen.public_alert_button_top),
                        buttonPanel.getPaddingRight(), buttonPanel.getPaddingBottom());
            }

            View customPanel = dialog.findViewById(R.id.customPanel);
            if (customPanel != null) {
                // Lets the custom panel shrink to its content, e.g. the input view.
                customPanel.setMinimumHeight(0);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Drops stored listeners and the input views; a later create() on this builder then sees no
     * input and adds no OK button. The ReleaseTask is posted, 500 ms ahead, only when an input
     * existed.
     */
    final void release() {
        if (inputEditText != null) {
            TaskExecutor.getInstance().postDelayed(new ReleaseTask(this), 500L);
        }

        buttonListeners.clear();

        inputLayout = null;
        inputEditText = null;

    }

    /**
     * Reads TextInputLayout's private mPasswordToggleView field by reflection. Returns null when
     * there is no input or the field can't be read, e.g. a TextInputLayout without that field,
     * after printing the exception.
     */
    final CheckableImageButton getPasswordToggleView() {
        CheckableImageButton view = null;
        try {
            if (inputLayout != null) {
                Field field = inputLayout.getClass().getDeclaredField("mPasswordToggleView");
                field.setAccessible(true);
                view = (CheckableImageButton) field.get(inputLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public PDFDialogBuilder setDismissOnButton(boolean dismiss) {
        this.dismissOnButton = dismiss;
        return this;
    }

    /**
     * Inflates a fresh input view and stores its views in the fields, so it replaces the input
     * from any earlier setInput* call. Password mode forces a single line; otherwise the input is
     * single-line on request or grows to at most 12 lines. Text is capped at 255 characters, a cap
     * setInputFilters can replace. Null or empty text and hint become empty strings.
     */
    private View createInputView(CharSequence inputText, CharSequence hintStr, boolean isPasswordPos, boolean singleLine) {
        View inputView = View.inflate(getContext(), R.layout.share_alert_input_layout, null);
        inputLayout = (TextInputLayout) inputView;
        inputEditText = (TextInputEditText) inputView.findViewById(R.id.alert_input);

        if (isPasswordPos || singleLine) {
            inputEditText.setSingleLine(true);
        } else {
            inputEditText.setMaxLines(12);
        }

        if (isPasswordPos) {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        inputEditText.setHint(TextUtils.isEmpty(hintStr) ? "" : hintStr);
        inputEditText.setText(!TextUtils.isEmpty(inputText) ? inputText : "");
        // Puts the cursor after the given text.
        inputEditText.setSelection(inputEditText.length());
        inputEditText.requestFocus();
        // Delayed 100 ms; the view is not yet attached to a window at this point.
        inputEditText.postDelayed(new ShowKeyboardTask(this), 100L);

        inputView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWatcher(this, isPasswordPos));

        return inputView;
    }

    /**
     * Swaps each button's click listener for a ButtonClickWrapper holding the stored listener, the
     * dialog and the which. A button getButton returns null for, or a which with no stored or a
     * null listener, is left alone.
     */
    private void setButtonListeners(AlertDialog dialog) {
        //buttons WHICH, may be AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL
        final int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};

        Button bt;
        DialogInterface.OnClickListener listener;
        for (int button : buttons) {
            bt = dialog.getButton(button);
            listener = buttonListeners.get(button);
            if (bt != null && listener != null) {
                bt.setOnClickListener(new ButtonClickWrapper(this, listener, dialog, button));
            }
        }
    }

    /**
     * Multiline, non-password input with a hint.
     */
    public PDFDialogBuilder setInput(CharSequence inputText, CharSequence hintStr) {
        return setInputView(inputText, hintStr, false, false);
    }

    /**
     * Input without a hint; singleLine false allows up to 12 lines.
     */
    public PDFDialogBuilder setInputWithSingleLine(CharSequence inputText, boolean singleLine) {
        return setInputView(inputText, null, false, singleLine);
    }

    /**
     * Goes through super.setView, so the input replaces any custom view set before.
     */
    public PDFDialogBuilder setInputView(CharSequence inputText, CharSequence hintStr, boolean isPasswordPos, boolean singleLine) {
        super.setView(createInputView(inputText, hintStr, isPasswordPos, singleLine));
        return this;
    }

    /**
     * Needs an input already set. Records which as the input button, so create() adds no OK button
     * and bindInputButtons gates this one on the text. A which other than -1, -2 or -3 is recorded
     * but sets no button, and then no button is gated.
     */
    public PDFDialogBuilder setInputButton(CharSequence text, @Nullable InputDialog listener, int button) {
        Preconditions.requireNonNullWithMessage(inputEditText, "Please call " +
                "setInputEditText method to set input view, or call setNegativeButton(), setPositiveButton(), setNeutralButton() to set button");
        inputEditText = inputEditText;

        if (listener != null) {
            // The listener gets the input views current now; a later setInput* call replaces them
            // in the builder but not in the listener.
            listener.setInputViews(inputLayout, inputEditText);
        }

        pendingButtonWhich = button;

        switch (button) {
            case DialogInterface.BUTTON_POSITIVE:
                setPositiveButton(text, listener);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                setNegativeButton(text, listener);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // Goes through setNeutralButton2 so the listener is stored like the other two.
                setNeutralButton2(text, listener);
                break;
        }

        return this;
    }

    /**
     * Applies the base button style, then per-button size and color with defaults, end margins,
     * and a 3 dp bottom margin on the panel holding the buttons.
     */
    private void styleButtons(AlertDialog dialog) {
        Button button;
        ViewGroup buttonPanel = null;

        final int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};

        for (int buttonWhich : buttons) {
            button = dialog.getButton(buttonWhich);
            if (button != null) {
                button.setTextAppearance(getContext(), R.style.AlertDialog_Button);
                Integer textSize = buttonTextSizes.get(buttonWhich);
                // A stored size of 0 or less, including the 0 an absent key gives, falls back to
                // 16 sp.
                if (textSize > 0) {
                    button.setTextSize(textSize);
                } else {
                    button.setTextSize(16);
                }

                Integer textColor = buttonTextColors.get(buttonWhich);
                if (textColor > 0) {
                    // The stored value is a resource id, resolved through the dialog's resources.
                    button.setTextColor(dialog.getContext().getResources().getColor(textColor));
                } else {
                    button.setTextColor(dialog.getContext().getResources().getColor(R.color.text_color));
                }

                // Both margins replace rather than add (newValue true), so the second wins:
                // positive gets only the middle margin, negative keeps the left-margin dimen,
                // neutral gets the left margin and then the middle one over it.
                if (buttonWhich != AlertDialog.BUTTON_POSITIVE) {
                    setMargin(button, Gravity.END, getContext().getResources().getDimensionPixelOffset(R.dimen.public_alert_button_left_margin), true);
                }
                if (buttonWhich != AlertDialog.BUTTON_NEGATIVE) {
                    setMargin(button, Gravity.END, getContext().getResources().getDimensionPixelOffset(R.dimen.public_alert_button_midd_margin), true);
                }

                // The first styled button's parent is taken as the button panel.
                if (buttonPanel == null && button.getParent() != null && button.getParent() instanceof ViewGroup) {
                    buttonPanel = (ViewGroup) button.getParent();
                }
            }
        }

        if (buttonPanel != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonPanel.getLayoutParams();
            if (params != null) {
                params.bottomMargin = DensityUtils.dpToPx(getContext(), 3);
                buttonPanel.setLayoutParams(params);
            }
        }
    }

    /**
     * Replaces all filters, including the 255-character cap; a null or empty array leaves the
     * current filters.
     */
    public PDFDialogBuilder setInputFilters(InputFilter[] filters) {
        Preconditions.requireNonNullWithMessage(inputEditText, "Please call setInputEditText method to set input view, or call setNegativeButton(), setPositiveButton(), setNeutralButton() to set button");
        inputEditText = inputEditText;

        if (filters != null && filters.length > 0) {
            inputEditText.setFilters(filters);
        }

        return this;
    }

    /**
     * A negative inputType or imeOptions leaves that setting as it was, e.g. -1 keeps the password
     * type. The input is forced to a single line even if created multiline, and an editor-action
     * listener gets the given imeOptions.
     */
    public PDFDialogBuilder setInputOptions(int inputType, int imeOptions, KeyListener keyListener) {
        Preconditions.requireNonNullWithMessage(inputEditText, "Please call setInputEditText method to set input view, or call setNegativeButton(), setPositiveButton(), setNeutralButton() to set button");
        inputEditText = inputEditText;

        if (imeOptions >= 0) {
            inputEditText.setImeOptions(imeOptions);
        }

        if (inputType >= 0) {
            inputEditText.setInputType(inputType);
        }

        if (keyListener != null) {
            inputEditText.setKeyListener(keyListener);
        }

        // set single line
        inputEditText.setSingleLine(true);

        inputEditText.setOnEditorActionListener(new EditorActionListener(this, imeOptions));

        return this;
    }

    public PDFDialogBuilder setExtraClickListener(DialogInterface.OnClickListener listener) {
        // Key 4 lies outside the three button constants. create() installs it as a back-key listener.
        buttonListeners.put(4, listener);
        return this;
    }

    /**
     * textColor is a color resource id; 0 means the default color.
     */
    public PDFDialogBuilder setButtonTextColor(int which, @ColorRes int textColor) {
        this.buttonTextColors.put(which, textColor);
        return this;
    }

    /**
     * newValue true replaces the chosen margin, false adds to it: a topMargin of 8 with value 4
     * becomes 12 or 4. START and END set the left and right margins whatever the layout direction;
     * other gravities change nothing, and views without MarginLayoutParams are ignored.
     */
    private void setMargin(View v, int gravity, int value, boolean newValue) {
        if (v.getLayoutParams() != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            switch (gravity) {
                case Gravity.TOP:
                    params.topMargin = !newValue ? value + params.topMargin : value;
                    break;
                case Gravity.START:
                    params.leftMargin = !newValue ? value + params.leftMargin : value;
                    break;
                case Gravity.END:
                    params.rightMargin = !newValue ? value + params.rightMargin : value;
                    break;
                case Gravity.BOTTOM:
                    params.bottomMargin = !newValue ? value + params.bottomMargin : value;
                    break;
            }
            v.setLayoutParams(params);
        }
    }

    @Override
    public PDFDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public AlertDialog create() {
        // Runs before super.create() so the default OK button is part of the built dialog;
        // setInputButton then records -1, so later create() calls add no second default.
        if (inputEditText != null && pendingButtonWhich == Integer.MIN_VALUE) {

            // Button text comes from the application's resources rather than this builder's
            // context.
            setInputButton(BaseApplication.getInstance().getResources().getString(android.R.string.ok), new DefaultOkListener(this), -1);

        }

        AlertDialog dialog = super.create();

        // Styling comes first so bindInputButtons can then override the input button's size and
        // color.
        styleButtons(dialog);

        if (inputEditText != null) {
            bindInputButtons(dialog, pendingButtonWhich);
        }

        // Must run before the listeners are cleared below. A second create() on this builder installs
        // no wrappers or back-key listener unless the buttons are set again.
        if (!dismissOnButton) {
            setButtonListeners(dialog);
        }

        if (buttonListeners.get(4) != null) {
            setBackKeyListener(dialog, buttonListeners.get(4));
        }

        // clear it
        buttonListeners.clear();

        // Colors go last, so a set titleColor overrides the button colors chosen above.
        adjustPanelPadding(dialog);

        applyColors(dialog);

        return dialog;
    }

    /**
     * Touches only the which passed in: the button starts enabled only when the input text is
     * non-empty, takes its size and color like styleButtons except that the default color is a
     * color state list, which can vary with the enabled state, and a ButtonStateWatcher on the
     * input follows later edits. E.g. an empty initial text leaves the OK button disabled.
     */
    private void bindInputButtons(AlertDialog dialog, int pendingButtonWhich) {
        Button button;
        // only the button set by setInputButton() is enabled while the input text is not empty
        final int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};

        boolean buttonEnabled;
        for (int buttonWhich : buttons) {
            button = dialog.getButton(buttonWhich);
            buttonEnabled = pendingButtonWhich == buttonWhich;
            if (button != null && inputEditText != null && buttonEnabled) {
                // Only the last gated button is remembered, weakly, so the builder does not keep
                // the dialog's views alive.
                lastButtonRef = new WeakReference<>(button);

                button.setEnabled(!TextUtils.isEmpty(inputEditText.getText()));

                Integer textSize = buttonTextSizes.get(buttonWhich);
                if (textSize > 0) {
                    button.setTextSize(textSize);
                } else {
                    button.setTextSize(16);
                }

                Integer textColor = buttonTextColors.get(buttonWhich);
                if (textColor > 0) {
                    button.setTextColor(dialog.getContext().getResources().getColor(textColor));
                } else {
                    button.setTextColor(getContext().getResources().getColorStateList(R.color.public_alert_dialog_button_color));
                }

                inputEditText.addTextChangedListener(new ButtonStateWatcher(this, button));
            }
        }
    }

    public PDFDialogBuilder setMessageRes(int message) {
        super.setMessage(message);
        return this;
    }

    /**
     * String-resource variant; the listener is stored like setPositiveButton's.
     */
    public PDFDialogBuilder setPositiveButton2(int textId, DialogInterface.OnClickListener listener) {
        buttonListeners.put(DialogInterface.BUTTON_POSITIVE, listener);
        super.setPositiveButton(textId, listener);
        return this;
    }

    public PDFDialogBuilder setNeutralButton2(CharSequence text, DialogInterface.OnClickListener listener) {
        buttonListeners.put(DialogInterface.BUTTON_NEUTRAL, listener);
        super.setNeutralButton(text, listener);
        return this;
    }

    public PDFDialogBuilder setIconRes(int iconRes) {
        super.setIcon(iconRes);
        return this;
    }


    @Override
    public PDFDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        buttonListeners.put(DialogInterface.BUTTON_POSITIVE, listener);
        super.setPositiveButton(text, listener);
        return this;
    }

    private void setBackKeyListener(AlertDialog dialog, DialogInterface.OnClickListener keyListener) {
        dialog.setOnKeyListener(new BackKeyListener(this, keyListener));
    }

    /**
     * Any exception stops the remaining color steps without reaching the caller. A set titleColor
     * goes to the title, the message, every existing button and the input text alike.
     */
    private void applyColors(AlertDialog dialog) {
        try {
            if (backgroundColor != Integer.MIN_VALUE) {
                View parentPanel = dialog.findViewById(R.id.parentPanel);
                Preconditions.requireNonNull(parentPanel);
                parentPanel.setBackgroundColor(backgroundColor);
            }

            if (titleColor != Integer.MIN_VALUE) {
                View title = dialog.findViewById(R.id.alertTitle);
                Preconditions.requireNonNull(title);
                ((TextView) title).setTextColor(titleColor);

                View message = dialog.findViewById(android.R.id.message);
                Preconditions.requireNonNull(message);
                ((TextView) message).setTextColor(titleColor);

                final int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};

                Button bt;
                for (int button : buttons) {
                    bt = dialog.getButton(button);
                    if (bt != null) {
                        bt.setTextColor(titleColor);
                    }
                }

                if (inputEditText != null) {
                    inputEditText.setTextColor(titleColor);
                }
            }
        } catch (Exception e) {
        }
    }

    //========================override all deprecated methods and methods with wrong return type========================

    @Override
    @Deprecated
    public AlertDialog show() {
        // Still works: the superclass show() calls create(), which is this class's override, so
        // all styling applies.
        return super.show();
    }

    @Override
    @Deprecated
    public PDFDialogBuilder setCustomTitle(View customTitleView) {
        super.setCustomTitle(customTitleView);
        return this;
    }

    @Override
    public PDFDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public PDFDialogBuilder setTitle(int titleResId) {
        // Delegates so the override returns this builder type.
        return setTitleRes(titleResId);
    }

    /**
     * Opens the soft keyboard on the input once more; the input view already asks for it when
     * created.
     */
    public PDFDialogBuilder setShowKeyboard(boolean show) {
        // Does nothing without an input or when show is false.
        if (show && inputEditText != null) {
            inputEditText.postDelayed(new ShowKeyboardTask(this), 100L);
        }
        return this;
    }

    /**
     * Like setOnDismissListener: stored, and called by the CancelHandler registered at
     * construction.
     */
    @Override
    public PDFDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        return this;
    }

    public PDFDialogBuilder setTitleRes(int titleResId) {
        super.setTitle(titleResId);
        return this;
    }

    @Override
    public PDFDialogBuilder setIcon(Drawable icon) {
        super.setIcon(icon);
        return this;
    }

    @Override
    public PDFDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        buttonListeners.put(DialogInterface.BUTTON_NEGATIVE, listener);
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public PDFDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        buttonListeners.put(DialogInterface.BUTTON_NEGATIVE, listener);
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public PDFDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public PDFDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    @Override
    public PDFDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
        return this;
    }

    @Override
    public PDFDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        super.setAdapter(adapter, listener);
        return this;
    }

    /**
     * Inner adapter with empty before/on-change callbacks, so subclasses supply only
     * afterTextChanged.
     */
    abstract class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
