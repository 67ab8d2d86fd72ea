/*
 * A settings row with a title, a tip and a switch. The constructor reads the title and tip from
 * XML attributes. onFinishInflate then inflates the child layout into this view, finds the three
 * children and shows the stored text. The switch exists only after that step, so getCheck and
 * setCheck depend on inflation having finished.
 */
package com.tordania.pdfview.document.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

public class SettingSwitchLayout extends RelativeLayout {

    protected SwitchCompat switchButton;
    private String title;
    private String tip;

    public SettingSwitchLayout(Context context) {
        this(context, null);
    }

    public SettingSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(attrs, defStyleAttr);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Style defaults come from defStyleAttr. The TypedArray is recycled once both strings are
        // copied, and a missing attribute leaves its text null.
        TypedArray a = this.getContext().obtainStyledAttributes(attrs,
                R.styleable.SettingSwitchLayout, defStyle, 0);
        this.title = a.getString(R.styleable.SettingSwitchLayout_title);
        this.tip = a.getString(R.styleable.SettingSwitchLayout_tip);
        a.recycle();
    }

    public boolean getCheck() {
        return switchButton.isChecked();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View v = LayoutInflater.from(this.getContext())
                .inflate(R.layout.activity_setting_switch_layout, this, true);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvTip = (TextView) v.findViewById(R.id.tv_tip);
        switchButton = (SwitchCompat) v.findViewById(R.id.switch_btn);

        tvTitle.setText(title);
        tvTip.setText(tip);
    }

    public void setCheck(boolean enable) {
        // Before inflation the value is dropped, and a value equal to the current state is not
        // passed on.
        if (switchButton != null && switchButton.isChecked() != enable) {
            switchButton.setChecked(enable);
        }
    }
}
