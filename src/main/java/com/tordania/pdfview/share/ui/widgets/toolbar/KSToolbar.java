/*
 * Builds a toolbar from styled attributes: a left button, a title, up to four right icon buttons,
 * a right text button, and an alternative search field. The constructor reads the attributes,
 * inflates and binds the layout once in updateViews, then attaches one forwarding listener per
 * button. Those forwarders read the listener fields at click time, so the setters work at any
 * point after construction. In search mode the search field replaces the title and container, and
 * the right-icon setters do nothing.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.TintTypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.binding.ToolbarBaseBinding;

import editors.ads.crypto.Logger;

@SuppressLint("RestrictedApi")
public class KSToolbar extends LinearLayout {

    /**
     * Title text from the title attribute or from setTitle. updateViews shows it only when it is
     * non-empty and the toolbar is not in search mode.
     */
    private String title;
    private Drawable leftButtonIcon;
    private Drawable rightButtonIconOne;
    private Drawable rightButtonIconTwo;
    private Drawable rightButtonIconThree;
    private Drawable rightButtonIconFour;
    private String rightButtonTitle;
    /**
     * Inflated layout root. It stays null until the first updateViews, which uses it as the guard
     * against inflating twice.
     */
    private View toolbarView;

    public KSToolbar(Context context) {
        this(context, null);
    }

    /**
     * Returns the bound search field even outside search mode, where the field is hidden.
     */
    public AppCompatEditText getEditText() {
        return binding.searchInput != null ? binding.searchInput : null;
    }

    /**
     * Created in updateViews during construction. Of the methods that use it, only
     * setLeftButtonClickEnabled checks it for null.
     */
    private ToolbarBaseBinding binding;

    public Drawable getRightButtonIconFour() {
        return rightButtonIconFour;
    }

    public Drawable getRightButtonIconOne() {
        return rightButtonIconOne;
    }

    public Drawable getRightButtonIconThree() {
        return rightButtonIconThree;
    }

    public Drawable getRightButtonIconTwo() {
        return rightButtonIconTwo;
    }

    /**
     * Read only from the showSearchView attribute in the constructor. When true it blocks the
     * right-icon setters; when false it blocks setSoftInputNotResize.
     */
    private boolean showSearchView;

    /**
     * Controls right button one's visibility regardless of its icon.
     */
    private boolean showSearchIcon;

    /**
     * Callbacks read by the package-private forwarding listeners. Each stays null until its setter
     * receives a non-null value, and while it is null a click on that button does nothing.
     */
    ToolbarLeftClickListener leftButtonListener;
    ToolbarRightClickListener rightButtonOneListener;
    OnRightButtonTwoClickListener rightButtonTwoListener;
    OnRightButtonThreeClickListener rightButtonThreeListener;
    OnRightButtonFourClickListener rightButtonFourListener;
    OnRightButtonTextClickListener rightButtonTextListener;
    /**
     * Unlike the click setters, its setter accepts null, which stops text changes from being
     * forwarded.
     */
    TextChangeListener searchInputListener;

    /**
     * A disabled left button no longer delivers clicks to leftButtonListener.
     */
    public void setLeftButtonClickEnabled(boolean clickEnabled) {
        if (binding != null) {
            binding.leftButton.setEnabled(clickEnabled);
        }
    }

    public KSToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Overrides the visibility that updateViews or setRightButtonIconOne gave right button one,
     * and a later setRightButtonIconOne call can override it again.
     */
    public void setShowSearchIcon(boolean showSearchIcon){
        this.showSearchIcon=showSearchIcon;
        updateSearchIcon();
    }

    private void updateSearchIcon(){
        if (showSearchIcon){
            binding.rightButtonOne.setVisibility(View.VISIBLE);
        }else{
            binding.rightButtonOne.setVisibility(View.GONE);
        }
    }

    /**
     * Attributes are read before updateViews, which shows only the parts that were given.
     * Listeners are bound after it, since they need the binding created there.
     */
    public KSToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //get values from attrs
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.KSToolbar, defStyleAttr, 0);
        showSearchView = a.getBoolean(R.styleable.KSToolbar_showSearchView, false);
        leftButtonIcon = a.getDrawable(R.styleable.KSToolbar_leftButton);
        title = a.getString(R.styleable.KSToolbar_title);
        rightButtonIconOne = a.getDrawable(R.styleable.KSToolbar_rightButtonIconOne);
        rightButtonIconTwo = a.getDrawable(R.styleable.KSToolbar_rightButtonIconTwo);
        rightButtonIconThree = a.getDrawable(R.styleable.KSToolbar_rightButtonIconThree);
        rightButtonIconFour = a.getDrawable(R.styleable.KSToolbar_rightButtonIconFour);
        rightButtonTitle = a.getString(R.styleable.KSToolbar_rightButtonTitle);
        // Recycling hands the attribute array back for reuse, so it must come after the last read.
        a.recycle();

        updateViews();
        bindClickListeners();
    }

    /**
     * Does nothing in search mode. Otherwise a null icon hides the button, a non-null icon shows
     * it, and the field keeps the icon for the getter.
     */
    public void setRightButtonIconOne(Drawable icon) {
        if (!showSearchView) {
            binding.rightButtonOne.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            rightButtonIconOne = icon;
            binding.rightButtonOne.setImageDrawable(rightButtonIconOne);
        }
    }

    /**
     * Follows the same rules as setRightButtonIconOne, applied to button four.
     */
    public void setRightButtonIconFour(Drawable icon) {
        if (!showSearchView) {
            binding.rightButtonFour.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            rightButtonIconFour = icon;
            binding.rightButtonFour.setImageDrawable(rightButtonIconFour);
        }
    }

    /**
     * Follows the same rules as setRightButtonIconOne, applied to button three.
     */
    public void setRightButtonIconThree(Drawable icon) {
        if (!showSearchView) {
            binding.rightButtonThree.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            rightButtonIconThree = icon;
            binding.rightButtonThree.setImageDrawable(rightButtonIconThree);
        }
    }

    /**
     * Follows the same rules as setRightButtonIconOne, applied to button two.
     */
    public void setRightButtonIconTwo(Drawable icon) {
        if (!showSearchView) {
            binding.rightButtonTwo.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            rightButtonIconTwo = icon;
            binding.rightButtonTwo.setImageDrawable(rightButtonIconTwo);
        }
    }

    //更新标题
    public void setTitle(String title) {
        // Shows the title even in search mode, where updateViews hid it, and even when the text is
        // null or empty.
        this.title = title;
        binding.title.setVisibility(View.VISIBLE);
        binding.title.setText(this.title);
    }

    //更新标题颜色
    public void setTitleColor(int colorResId) {
        // Only recolors a visible, non-empty title. Calling it before any title is shown has no
        // effect, and the color is not kept for later.
        if (binding.title.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.title.getText())) {
            // The argument is a color resource id resolved through the layout's resources, not a
            // color value.
            binding.title.setTextColor(toolbarView.getResources().getColor(colorResId));
        }
    }

    /**
     * A null listener is ignored rather than clearing the current one, so once set, a click
     * listener cannot be removed through these setters.
     */
    public void setOnLeftButtonClickListener(ToolbarLeftClickListener listener) {
        if (listener == null) {
            return;
        }
        leftButtonListener = listener;
    }

    public void setOnRightButtonOneClickListener(ToolbarRightClickListener listener) {
        if (listener == null) {
            return;
        }
        rightButtonOneListener = listener;
    }

    public void setOnRightButtonFourClickListener(OnRightButtonFourClickListener listener) {
        if (listener == null) {
            return;
        }
        rightButtonFourListener = listener;
    }

    public void setOnRightButtonThreeClickListener(OnRightButtonThreeClickListener listener) {
        if (listener == null) {
            return;
        }
        rightButtonThreeListener = listener;
    }

    public void setOnRightButtonTextClickListener(OnRightButtonTextClickListener listener) {
        if (listener == null) {
            return;
        }
        rightButtonTextListener = listener;
    }

    public void setOnRightButtonTwoClickListener(OnRightButtonTwoClickListener listener) {
        if (listener == null) {
            return;
        }
        rightButtonTwoListener = listener;
    }

    public void setOnSearchInputEventListener(TextChangeListener listener) {
        searchInputListener = listener;
    }

    /**
     * 设置搜索界面时，输入键盘弹出时平移窗口而不调整大小，避免隐藏搜索框
     */
    public void setSoftInputNotResize(Window window) {
        // Needs both a window and search mode; otherwise it only logs and leaves the soft input
        // mode unchanged.
        if (window == null || !showSearchView) {
            Logger.logError("KSToolbar", " Ignore setSoftInputNotResize");
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    /**
     * Only ever makes views visible. It never hides the title or right buttons in normal mode, so
     * their starting visibility comes from the layout.
     */
    private void updateViews() {
        if (toolbarView == null) {
            // The view is inflated without a parent and then added with MATCH_PARENT width and
            // WRAP_CONTENT height, so these parameters replace any on the layout's root.
            toolbarView = View.inflate(getContext(), R.layout.public_toolbar_layout, null);
            // Every later access to binding depends on this bind of the inflated root.
            binding = DataBindingUtil.bind(toolbarView);
            addView(toolbarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (leftButtonIcon != null) {
            binding.leftButton.setImageDrawable(leftButtonIcon);
        }

        // In search mode no title or right-button state is applied; the search field alone is
        // shown and given focus.
        if (showSearchView) {
            binding.searchInput.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
            requestEditFocus(binding.searchInput);
        } else {
            binding.searchInput.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                binding.title.setVisibility(View.VISIBLE);
                binding.title.setText(title);
            }
            // The outer check only skips the inner ones when nothing was given. Each button is
            // still shown only for its own non-null icon or non-empty text.
            if (rightButtonIconOne != null || rightButtonIconTwo != null || rightButtonIconThree != null || rightButtonIconFour != null || (!TextUtils.isEmpty(rightButtonTitle))) {
                if (rightButtonIconOne != null) {
                    binding.rightButtonOne.setVisibility(View.VISIBLE);
                    binding.rightButtonOne.setImageDrawable(rightButtonIconOne);
                }
                if (rightButtonIconTwo != null) {
                    binding.rightButtonTwo.setVisibility(View.VISIBLE);
                    binding.rightButtonTwo.setImageDrawable(rightButtonIconTwo);
                }
                if (rightButtonIconThree != null) {
                    binding.rightButtonThree.setVisibility(View.VISIBLE);
                    binding.rightButtonThree.setImageDrawable(rightButtonIconThree);
                }
                if (rightButtonIconFour != null) {
                    binding.rightButtonFour.setVisibility(View.VISIBLE);
                    binding.rightButtonFour.setImageDrawable(rightButtonIconFour);
                }

                if (!TextUtils.isEmpty(rightButtonTitle)) {
                    binding.rightButtonText.setVisibility(View.VISIBLE);
                    binding.rightButtonText.setText(rightButtonTitle);
                }
            }
        }
    }

    /**
     * Button two gets SearchClickListener, which logs a search event before forwarding, while the
     * other buttons only forward. The text watcher is added even when the search field is hidden.
     */
    private void bindClickListeners() {
        binding.leftButton.setOnClickListener(new LeftButtonClickListener(this));
        binding.rightButtonOne.setOnClickListener(new RightButtonOneClickListener(this));
        binding.rightButtonTwo.setOnClickListener(new SearchClickListener(this));
        binding.rightButtonThree.setOnClickListener(new RightButtonThreeClickListener(this));
        binding.rightButtonFour.setOnClickListener(new RightButtonFourClickListener(this));
        binding.rightButtonText.setOnClickListener(new RightButtonTextClickListener(this));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * The view is made focusable in touch mode first, because requestFocus fails for a view that
     * cannot take focus in touch mode.
     */
    private void requestEditFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }


    /**
     * Each button has its own single-method interface, so by type, a listener for one button
     * cannot be passed to another button's setter.
     */
    public interface ToolbarLeftClickListener {
        void onClick(View v);
    }

    public interface ToolbarRightClickListener {
        void onClick(View v);
    }


    public interface OnRightButtonTwoClickListener {
        void onClick(View v);
    }

    public interface OnRightButtonThreeClickListener {
        void onClick(View v);
    }

    public interface OnRightButtonFourClickListener {
        void onClick(View v);
    }

    public interface OnRightButtonTextClickListener {
        void onClick(View v);
    }

    /**
     * Receives the search field's arguments unchanged: count characters starting at start have
     * just replaced old text of length before.
     */
    public interface TextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
