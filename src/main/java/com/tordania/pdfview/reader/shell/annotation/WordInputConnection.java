/*
 * Turns input-method calls for the free text tool into messages handled in order on a background
 * thread, each with a character count in arg1 and, when there is text, that text in obj.
 * composingLength and composingPending carry the state of the current composition between calls,
 * so setComposingText and commitText can report how long the text composed so far is. The worker
 * thread starts in the constructor, and closeConnection drops queued messages before stopping it.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.tordania.pdfview.reader.shell.annotation.handler.freetext.FreeTextHandler;
import com.tordania.pdfview.share.util.KeyEventCharMapper;

/**
 * This class is used to collect text and key input for the free text annotation tool and pass it to a worker thread.
 * The inherited methods usually are called through the input method.
 */
public class WordInputConnection extends BaseInputConnection {
    private HandlerThread workerThread;
    /**
     * Length of the composing text last sent, or of the region set by setComposingRegion;
     * commitText resets it to 0.
     */
    private int composingLength;
    /**
     * Set when composition is finished or a region is chosen, so the next commitText reports a
     * count of 0 instead of composingLength.
     */
    private boolean composingPending;
    /**
     * Down time of the last accepted key, which sendKeyEvent compares against to drop keys
     * arriving within 300 ms.
     */
    private long lastKeyTime;
    private Handler handler;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this connection, not on the worker thread.
     */
    Handler throttleHandler = new ThrottleHandler();

    public WordInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        startWorkerThread();
    }

    @Override
    public void closeConnection() {
        super.closeConnection();
        handler.removeCallbacksAndMessages(null);
        throttleHandler.removeCallbacksAndMessages(null);
        workerThread.quit();
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        Message msg = handler.obtainMessage();
        // Example: after composing "hel" composingLength is 3, so committing "hello" sends 3; if
        // finishComposingText ran first, it sends 0.
        msg.arg1 = composingPending ? 0 : composingLength;
        msg.obj = text.toString();
        handler.sendMessage(msg);
        composingPending = false;
        composingLength = 0;
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
        // Only a net deletion to the left is sent: leftLength 3 and rightLength 1 give a count of
        // 2, while equal lengths send nothing but still report success.
        if ((leftLength > rightLength)) {
            Message msg = handler.obtainMessage();
            msg.arg1 = leftLength - rightLength;
            // Messages queued but not yet handled are discarded before the deletion is sent.
            handler.removeCallbacksAndMessages(null);
            handler.sendMessage(msg);
        }
        return true;
    }

    @Override
    public boolean finishComposingText() {
        if (composingLength != 0) {
            composingPending = true;
        }
        return super.finishComposingText();
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only key down events at least 300 ms after the last handled key are processed,
        // so key up events and repeated events are dropped.
        if ((event.getEventTime() - lastKeyTime) < 300 || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        lastKeyTime = event.getDownTime();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
                // obtainMessage leaves arg1 at 0, so Enter and ordinary keys send text with a
                // count of 0, while Delete sends a count of 1 and no text.
                Message msg = handler.obtainMessage();
                msg.obj = "\n";
                handler.sendMessage(msg);
                break;
            case KeyEvent.KEYCODE_DEL:
                Message deletemsg = handler.obtainMessage();
                deletemsg.arg1 = 1;
                handler.sendMessage(deletemsg);
                break;
            default:
                msg = handler.obtainMessage();
                msg.obj = KeyEventCharMapper.toCharacter(event);
                handler.sendMessage(msg);
                break;
        }
        return true;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        // Example: start 4 and end 9 give a composing length of 5.
        composingLength = end - start;
        composingPending = true;
        return true;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        Message msg = handler.obtainMessage();
        // The count sent is the length from the previous call: composing "he" then "hel" sends 2
        // with "hel" and then stores 3.
        msg.arg1 = composingLength;
        msg.obj = text.toString();
        composingLength = text.toString().length();
        handler.sendMessage(msg);
        return true;
    }

    final FreeTextHandler currentAnnotation() {
        if (AnnotationController.getInstance() != null && AnnotationController.getInstance().getCurrentTool() != null
                && AnnotationController.getInstance().getCurrentTool() instanceof FreeTextHandler)
            return (FreeTextHandler) AnnotationController.getInstance().getCurrentTool();
        return null;
    }

    /**
     * Every message goes to this one HandlerThread looper, so messages are handled one at a time
     * in the order sent; this must run before any input method call uses handler.
     */
    private void startWorkerThread() {
        workerThread = new HandlerThread("do_word_input");
        workerThread.start();
        handler = new FreeTextMessageHandler(this, workerThread.getLooper());
    }

    /**
     * Limits refreshEditRect calls: ordinary messages refresh at most once per 50 ms, and each one
     * moves a forced refresh to 500 ms later.
     */
    private static class ThrottleHandler extends Handler {
        private static final long TIME_TO_REFRESH = 50;
        private static final long INTEVERAL_TO_REFRESH = TIME_TO_REFRESH * 10;
        private static final int REFRESH_FORCE = 100;
        private long lastRunTime;

        @Override
        public void handleMessage(Message msg) {
            FreeTextHandler freeTextHandler = (FreeTextHandler) msg.obj;
            if (msg.what != REFRESH_FORCE) {
                long runTime = System.currentTimeMillis();
                // Example: with the last refresh long ago, messages at 0, 30 and 60 ms refresh at
                // 0, skip at 30 because 30 is not over 50, and refresh at 60.
                if ((runTime - lastRunTime) > TIME_TO_REFRESH) {
                    freeTextHandler.refreshEditRect();
                    lastRunTime = System.currentTimeMillis();
                }
                removeMessages(REFRESH_FORCE);
                sendEmptyMessageDelayed(REFRESH_FORCE, INTEVERAL_TO_REFRESH);
            } else {
                // A forced refresh first clears every pending message on this handler.
                removeCallbacksAndMessages(null);
                if (freeTextHandler != null) {
                    freeTextHandler.refreshEditRect();
                }
            }
        }
    }
}
