/*
 * Runs all DAO work on one HandlerThread that owns the greenDAO session, driven by three message
 * kinds. An open message runs the queued DatabaseTask here, handing it a weak reference to the
 * current DatabaseManager, then starts a once-per-second idle check that clears the DAO cache
 * after 60 rounds. A destroy message empties the queue, quits the looper, closes the database and
 * reports to its callback; once it is pending, isReady turns false and sendDelayedMessage drops
 * new messages. DAO getters assert they run on this thread, so queued tasks are the way to reach
 * them.
 */
package com.tordania.pdfview.share.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.tordania.pdfview.database.DaoMaster;
import com.tordania.pdfview.database.DaoSession;
import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.database.LabelTmpItemDao;
import com.tordania.pdfview.database.UserInfoItemDao;
import com.tordania.pdfview.share.util.Preconditions;

import editors.ads.crypto.Logger;

import java.lang.ref.WeakReference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;

final class DatabaseThread extends HandlerThread implements Handler.Callback {

    private final static String TAG = "a";

    /**
     * Idle checks allowed before the DAO cache is cleared; with the 1000 ms spacing this is about
     * 60 seconds.
     */
    private final int maxIdleChecks = 60; // 60次（60秒） 空闲回收
    private final DaoSession session;
    /**
     * DAOs keyed by the id constants below; emptied after the idle period and on destroy.
     */
    private final SparseArray<AbstractDao> daoCache = new SparseArray<AbstractDao>(4);

    private final int LABEL_FILE_DAO_ID = 1;
    private final int LABEL_TAG_DAO_ID = 2;
    private final int LABEL_TMP_DAO_ID = 3;
    private final int USER_INFO_DAO_ID = 4;

    private final int MSG_OPEN = 0x00000001;
    private final int MSG_IDLE_CHECK = 0x01000000; // arg1:int 空闲次数
    private final int MSG_DESTROY = 0x10000000;


    /**
     * Set once in the constructor; volatile so threads posting messages see the assigned handler.
     */
    private volatile Handler handler;

    DatabaseThread(DaoMaster master) {
        super("database_thread");
        this.session = master.newSession();
        // getLooper() blocks until the new thread has prepared its looper, so handler is set
        // before the constructor returns.
        start();
        handler = new Handler(getLooper(), this);
    }

    /**
     * Looks up or creates the DAO for an id and caches it, caching null too for an unknown id.
     * Before returning it clears the session's identity scope and detaches all of that DAO's
     * entities, so entities loaded by earlier tasks are no longer tracked and later loads build
     * new objects.
     */
    private <T extends AbstractDao> T getDao(int dao) {
        if (session == null) return null;
        assertDatabaseThread();

        T daoObject = null;
        if (daoCache.indexOfKey(dao) >= 0) {
            daoObject = (T)daoCache.get(dao);
        } else {
            if (dao == LABEL_FILE_DAO_ID)
                daoObject = (T) session.getLabelFileItemDao();
            else if (dao == LABEL_TAG_DAO_ID)
                daoObject = (T) session.getLabelTagItemDao();
            else if (dao == LABEL_TMP_DAO_ID)
                daoObject = (T) session.getLabelTmpItemDao();
            else if (dao == USER_INFO_DAO_ID)
                daoObject = (T) session.getUserInfoItemDao();

            daoCache.put(dao, daoObject);
        }

        // A null DAO, or one without a session, comes back as null.
        if (daoObject != null && daoObject.getSession() != null) {
            ((DaoSession)daoObject.getSession()).clear();
            daoObject.detachAll();
        } else {
            return null;
        }

        return daoObject;
    }

    /**
     * Compares the caller with the looper's thread; any DAO getter called from elsewhere throws
     * here.
     */
    private void assertDatabaseThread() {
        if (!Preconditions.isEqual(Thread.currentThread(), handler.getLooper().getThread())) {
            throw new RuntimeException("Can't operating database outside database_thread's thread");
        }
    }

    private boolean isIdle() {
        return false;
    }

    private boolean clearDaoCache() {
        daoCache.clear();

        return daoCache.size() == 0;
    }

    /**
     * Returns the raw SQLiteDatabase only when greenDAO wraps a StandardDatabase, otherwise null;
     * there is no thread check, so the provider can call it directly.
     */
    SQLiteDatabase getSQLiteDatabase2() {
        if (session.getDatabase() instanceof StandardDatabase)
            return ((StandardDatabase)session.getDatabase()).getSQLiteDatabase();
        else return null;
    }

    LabelFileItemDao getLabelFileItemDao() {
        return getDao(LABEL_FILE_DAO_ID);
    }

    LabelTagItemDao getLabelTagItemDao() {
        return getDao(LABEL_TAG_DAO_ID);
    }

    LabelTmpItemDao getLabelTmpItemDao() {
        return getDao(LABEL_TMP_DAO_ID);
    }

    UserInfoItemDao getUserInfoItemDao() {
        return getDao(USER_INFO_DAO_ID);
    }

    /**
     * False as soon as a destroy is queued, so tasks and idle checks stop being accepted before
     * the looper has quit.
     */
    boolean isReady() {
        return isAlive() &&
                handler != null &&
                !handler.hasMessages(MSG_DESTROY) &&
                session != null;
    }

    final void requestInstance(DatabaseTask callback) {
        Preconditions.requireNonNullWithMessage(callback, "Callback can't be null");
        // Zero delay: the task runs as soon as the database thread reaches it, in queue order.
        sendDelayedMessage(MSG_OPEN, -1, -1, callback, 0);
    }

    void requestDestroy(DatabaseTask.Callback callback) {
        Preconditions.requireNonNullWithMessage(callback, "destroy callback can't be null");
        sendDelayedMessage(MSG_DESTROY, -1, -1, callback, 0);
    }

    private void sendDelayedMessage(int what, int arg1, int arg2, Object obj, long delay) {
        // Drops the message when a destroy is pending, so work queued after destroy never runs and
        // its callback is never called.
        if (handler == null || handler.hasMessages(MSG_DESTROY)) {
            Logger.logInfo(TAG,"Database thread is not visible: " + (handler != null && handler.hasMessages(MSG_DESTROY)) + ", Handler: " + handler);
            return ;
        }
        handler.sendMessageDelayed(Message.obtain(handler, what, arg1, arg2, obj), delay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_OPEN:
                // A new task restarts the idle count from zero by removing any pending check.
                if (handler.hasMessages(MSG_IDLE_CHECK)) // 取消 回收程序
                    handler.removeMessages(MSG_IDLE_CHECK);

                // The task is skipped when not ready; returning false lets Handler fall back to
                // its own handleMessage.
                if (!isReady()) return false;
                ((DatabaseTask)msg.obj).execute(new WeakReference<DatabaseManager>(DatabaseManager.getInstance(null)));

                sendDelayedMessage(MSG_IDLE_CHECK, 0, -1, null, 1000); // 1s 后开始空闲检测
                break;
            case MSG_IDLE_CHECK: {
                if (!isReady()) return false;

                // Trace from an open at time 0: checks run with arg1 0 through 59, each reposting
                // with arg1 + 1 because isIdle returns false; the check with arg1 60, about 61
                // seconds in, clears the cache, clearDaoCache returns true, and the chain ends
                // without reposting.
                boolean clear = msg.arg1 >= maxIdleChecks;
                if (clear ? !clearDaoCache() : !isIdle()) { // continue wait
                    sendDelayedMessage(MSG_IDLE_CHECK, clear ? 0 : msg.arg1 + 1, -1, null, 1000);
                    return true;
                }

                Logger.logDebug(TAG,"Database thread wait");
                break;
            }
            case MSG_DESTROY:
                // 停止回收程序
                if (handler.hasMessages(MSG_IDLE_CHECK))
                    handler.removeMessages(MSG_IDLE_CHECK);
                // 退出
                handler.removeCallbacksAndMessages(null);
                // All pending messages, including queued tasks and the idle chain, were removed
                // just above, so none of them runs and their callbacks are not called; quitSafely
                // is used from API 18, where it exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) handler.getLooper().quitSafely();
                else handler.getLooper().quit();

                // The current message still finishes after the quit request, so the database is
                // closed here and the callback below runs on this thread and clears
                // DatabaseManager's singleton.
                if (session != null) session.getDatabase().close();
                daoCache.clear();

                ((DatabaseTask.Callback) msg.obj).onResult(true);
                Logger.logDebug(TAG,"Database is destroy");
                break;
        }

        return true;
    }

    @Override
    protected void onLooperPrepared() {
        // handler is created in the constructor on this thread's looper, so handler and the
        // asserted thread are the same.
        super.onLooperPrepared();
    }
}
