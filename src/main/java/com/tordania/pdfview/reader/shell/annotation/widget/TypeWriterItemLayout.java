/*
 * A typewriter panel item bound through FontPanelBinding, with font reduce and enlarge buttons and
 * four color check marks. onContentInflated gathers the marks, sets this view as the click
 * listener for every button and mark, and records the mark that starts checked. onClick dispatches
 * by view id: the font buttons only show toasts, and color marks go to selectColor, which keeps a
 * single mark selected.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.FontPanelBinding;
import com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView;
import com.tordania.pdfview.share.util.ToastUtil;

import java.util.LinkedList;
import java.util.List;

/***
 * Type write Insert Text Annotations and Text Boxes in the text
 */
public class TypeWriterItemLayout extends AbstractAnnotationLayout<FontPanelBinding>
		implements View.OnClickListener {

	public TypeWriterItemLayout(Context context) {
		this(context, null);
	}

	public TypeWriterItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TypeWriterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public int getContainLayout() {
		return R.layout.pdf_annotation_type_write_item;
	}

	@Override
	public void onContentInflated(View view) {
		// The list is filled in the order dark, green, blue, red, so if more than one mark starts
		// checked, the last of them in that order becomes selectedMark.
		colorMarks = new LinkedList<>();
		colorMarks.add(getBinding().checkMarkDark);
		colorMarks.add(getBinding().checkMarkGreen);
		colorMarks.add(getBinding().checkMarkBlue);
		colorMarks.add(getBinding().checkMarkRed);

		getBinding().imgFontReduce.setOnClickListener(this);
		getBinding().imgFontPlus.setOnClickListener(this);
		for (CheckMarkView checkMark : colorMarks) {
			checkMark.setOnClickListener(this);
			if (checkMark.isChecked()){
				selectedMark = checkMark;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Ids that match none of the six controls are ignored.
		int id = v.getId();
		Context context = v.getContext();

		if (id == R.id.img_font_reduce) {
			ToastUtil.showShort(context, "font reduce");
		} else if (id == R.id.img_font_plus) {
			ToastUtil.showShort(context, "font plus");
		} else if (id == R.id.check_mark_dark) {
			selectColor(getBinding().checkMarkDark);
		} else if (id == R.id.check_mark_green) {
			selectColor(getBinding().checkMarkGreen);
		} else if (id == R.id.check_mark_blue) {
			selectColor(getBinding().checkMarkBlue);
		} else if (id == R.id.check_mark_red) {
			selectColor(getBinding().checkMarkRed);
		}
	}

	/**
	 * Set in onContentInflated; selectedMark stays null until a mark is found checked or is
	 * clicked.
	 */
	private List<CheckMarkView> colorMarks;
	private CheckMarkView selectedMark;

	/**
	 * Clicking the mark that is already selected resets it and checks it again. The toast shows
	 * getMainColor of the new mark.
	 */
	private void selectColor(CheckMarkView checkMark) {
		//Uncheck the previously selected color before selecting a new one
		if (selectedMark != null) {
			selectedMark.reset();
		}
		selectedMark = checkMark;
		selectedMark.check();
		ToastUtil.showShort(checkMark.getContext(), "color " + selectedMark.getMainColor());
	}
}
