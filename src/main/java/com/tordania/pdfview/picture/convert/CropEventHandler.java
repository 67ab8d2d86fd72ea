/*
 * Runs on the main looper and turns the message codes that CropPresenter.processInBackground sends
 * from its worker thread into view and activity calls: 1 shows the preview shape animated, 4 marks
 * detection done and shows the detected shape, and 3 closes the screen.
 */
package com.tordania.pdfview.picture.convert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tordania.pdfview.picture.data.CropShape;

class CropEventHandler extends Handler {
    final CropPresenter presenter;

    CropEventHandler(CropPresenter cropPresenter, Looper looper) {
        super(looper);
        presenter = cropPresenter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // preview bitmap decoded
            case 1:
                presenter.view.showDataAnimated((CropShape) message.obj);
                break;
            // corner detection finished
            case 4:
                presenter.shapeReady = true;
                presenter.view.showData(presenter.scanBean.getShape());
                presenter.view.updateSelection();
                break;
            // decoding failed
            case 3:
                presenter.activity.finish();
                break;
            // Sent from processInBackground's finally block after every run, so nothing is done
            // here.
            case 2:
                break;
        }
    }
}
