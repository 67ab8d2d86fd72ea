/*
 * Prepares the data a share card binds to: the user's name, the shared text, the current date in
 * several text forms and a QR code drawable. All date fields are computed once, in the
 * constructor, from the device calendar. The QR drawable exists only after generateQrCode and is
 * detached by releaseQrDrawable.
 */
package com.tordania.pdfview.reader.shell.share.children;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalderio.zxing.QRCodeUtil;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.util.ResourceUtils;
import com.tordania.pdfview.share.UserSession;

import java.util.Calendar;

public final class TSViewModel extends AndroidViewModel {
    public TSViewModel(@NonNull Application application, String shareContent) {
        super(application);

        // The name is shown only when an account email is set; otherwise it is empty.
        if (!TextUtils.isEmpty(UserSession.getInstance().getAccountEmail())) {
            this.userName = new ObservableField<>(UserSession.getInstance().getAccountName());
        } else {
            this.userName = new ObservableField<>("");
        }

        Calendar nowCal = Calendar.getInstance();
        int year = nowCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so it indexes the months array directly and is shifted by
        // one for display; on day 5 of the third month, month is 2, dateSlash is 05/03 and
        // monthDay is 03.05.
        int month = nowCal.get(Calendar.MONTH);
        int day = nowCal.get(Calendar.DAY_OF_MONTH);
        String[] months = application.getResources().getStringArray(R.array.pdf_text_share_months);
        String monthName = months[month];

        this.monthName = new ObservableField<>(monthName.toUpperCase());
        this.dateSlash = new ObservableField<>(this.padTwoDigits(day) + "/" + this.padTwoDigits(month + 1));
        // Holds year and month in the yyyy-MM- form, ending with a dash and no day.
        this.dateDash = new ObservableField<>(year + "-" + this.padTwoDigits(month + 1) + "-");
        this.dayText = new ObservableField<>(this.padTwoDigits(day));
        this.monthFullName = new ObservableField<>(monthName);
        this.monthDay = new ObservableField<>(this.padTwoDigits(month + 1) + "." + this.padTwoDigits(day));
        this.monthLabel = new ObservableField<>(monthName);
        this.dayOfMonthText = new ObservableField<>(this.padTwoDigits(day));

        this.shareContent = new ObservableField<>(shareContent);
    }

    private String padTwoDigits(final int value) {
        // For 7 this gives 07, for 12 it gives 12.
        return value <= 9 ? "0" + value : value + "";
    }

    public void generateQrCode(Context context, int size, int qrColor) {
        // Encodes the URL from ResourceUtils.getPlayStoreUrl as a square code of the given size,
        // drawn in qrColor on white.
        Bitmap map = QRCodeUtil.createQRCode(ResourceUtils.getPlayStoreUrl(context), size, size, null, qrColor, Color.WHITE, 1);
        this.qrDrawable = new ObservableField<>(new BitmapDrawable(context.getResources(), map));
    }

    public void releaseQrDrawable() {
        // Detaches the drawable's callback; does nothing if generateQrCode was never called.
        if (qrDrawable != null && qrDrawable.get() != null) {
            qrDrawable.get().setCallback(null);
        }
    }

    public ObservableField<String> dateSlash;

    public ObservableField<String> dateDash;

    public ObservableField<String> dayText;

    public ObservableField<String> monthFullName;

    public ObservableField<String> monthDay;

    public ObservableField<String> monthLabel;

    public ObservableField<String> dayOfMonthText;

    public ObservableField<String> userName;
    public ObservableField<String> monthName;
    public ObservableField<String> shareContent;

    public ObservableField<Drawable> qrDrawable;
}
