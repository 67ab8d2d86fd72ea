/*
 * Base for Android vision engine clients. init installs one process-wide VisionManager, and each
 * subclass names its engine type through getEngineType. prepare2 binds the service and then starts
 * that engine type on it. Binding must happen off the main thread, because checkWorkThread throws
 * there. The remaining helpers turn engine results into BitmapResult values by reading a
 * resultCode from the JSON the engine returns, and they map service codes onto local ones.
 */
package vision.pdf.viewer.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.app.scan.vision.common.VisionService;
import app.scan.result.BitmapResult;
import com.app.scan.vision.common.base.VisionImage;
import editors.ads.crypto.Logger;
import app.scan.pdffiles.vision.VisionManager;
import vision.reader.errors.NotSupportedException;
import vision.reader.errors.VisionException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vision Base
 */
public abstract class VisionBase {

    private Context context;

    /**
     * Set by bindService; it is null until a bind succeeds and is overwritten on every bind.
     */
    protected VisionService service = null;

    /**
     * Static, so all instances of every subclass share the manager from the most recent init call;
     * bindService, prepare2 and release all go through it, so init has to run first.
     */
    private static VisionManager engineManager;

    protected VisionBase(Context context) {
        this.context = context;
    }

    /**
     * init
     *
     * @throws VisionException context 为空
     */
    public static void init(Context context, VisionCallback cb) {
        if (context == null) {
            throw new VisionException(201);
        }
        engineManager = VisionManager.getInstance();
        engineManager.init(context, cb);
    }

    /**
     * release
     *
     */
    public static void release() {
        engineManager.unbind();
    }

    /**
     * Compares against the main looper's thread, so any other thread counts as a work thread.
     */
    private boolean isWorkThread() {
        return Thread.currentThread() != Looper.getMainLooper().getThread();
    }

    /**
     * 绑定服务并启动引擎
     *
     * @return int 0 表示成功，521 表示服务连接失败
     */
    public int prepare2() {
        int engineType = getEngineType();
        Logger.info("VisionBase", "prepare() engine type:" +
                engineType + "thread" + Process.myTid());

        // bindService runs checkWorkThread first, so calling prepare2 on the main thread throws
        // VisionException instead of returning a code.
        if (521 == bindService()) {
            return 521;
        }
        // Beyond the documented codes, -1 means startEngine returned false or threw
        // RemoteException, and -2 means it threw NotSupportedException.
        try {
            if (service == null) {
                Logger.error("VisionBase", "prepare  service is null");
                return 521;
            }
            boolean result = service.startEngine(engineType);
            if (!result) {
                return -1;
            }

        } catch (RemoteException e) {
            Logger.error("VisionBase", "Start engine error: " + e.getMessage());
            return -1;
        } catch (NotSupportedException e) {
            Logger.error("VisionBase", "Start engine error: " + e.getMessage());
            return -2;
        }
        return 0;
    }

    /**
     * bind service
     *
     * @return int 0 表示成功，521 表示绑定失败
     */
    public int bindService() {
        checkWorkThread();
        // Overwrites any earlier reference even when the result is null, so a failed rebind clears
        // service.
        service = engineManager.getService();
        if (service == null) {
            Logger.error("VisionBase", "Bind service Failed.");
            return 521;
        }
        return 0;
    }

    /**
     * Parses the b() string as JSON and returns its resultCode through getResultCode. An empty
     * string gives 0 only when a() is non-null, and null text or unparseable JSON gives -1. For
     * example, b() of {"resultCode":0} yields 0.
     */
    private int getErrorCodeFromAnnotateResult(AnnotateResult result) {
        String resultString = result.b();
        if (resultString == null) {
            Logger.error("VisionBase", "getErrorCodeFromAnnotateResult result is null ");
            return -1;
        }
        if (result.b().length() == 0) {
            Logger.warn("VisionBase", "old engine version,please check your rom version ");
            if (result.a() != null) {
                return 0;
            }
            return -1;
        }
        try {
            JSONObject ret = new JSONObject(result.b());
            return getResultCode(ret);
        } catch (JSONException e) {
            Logger.error("VisionBase", "setSuperResolutionResult convert json error: " + e.getMessage());
        }
        return -1;
    }

    public void checkWorkThread() {
        // Throws instead of returning a code, so callers on the main thread fail fast.
        if (!isWorkThread()) {
            throw new VisionException("detect shoud do in work thread");
        }
    }

    /**
     * 增加错误码到结果json
     *
     * @param errorCode 错误码
     * @return json
     */
    public JSONObject buildResultJson(int errorCode) {
        JSONObject result = new JSONObject();
        // A JSONException is only logged, so the caller still receives an object, possibly without
        // resultCode.
        try {
            result.put("resultCode", errorCode);
        } catch (JSONException e) {
            Logger.error("VisionBase", "setResultErrorCode " + e.getMessage());
        }

        return result;
    }

    public int getResultCode(JSONObject result) {
        if (result == null) {
            Logger.error("VisionBase", "getResultCode object is null ");
            return -1;
        }
        // getResultCode returns -1 when the object is null, when resultCode is missing, or when
        // getInt cannot read the value.
        if (!result.has("resultCode")) {
            Logger.error("VisionBase", "getResultCode no result code ");
            return -1;
        }
        try {
            return result.getInt("resultCode");
        } catch (JSONException e) {
            Logger.error("VisionBase", "getResultCode json error: " + e.getMessage());
        }
        return -1;
    }

    /**
     * 校验输入：201 表示参数为空，211 表示已缩放，210 表示其他有效输入
     */
    public int checkInput(VisionImage frame) {
        // A frame passes if it has either a non-empty image path or a bitmap; the scaled check
        // only runs after that.
        if (frame == null || (TextUtils.isEmpty(frame.getImagePath()) && frame.getBitmap() == null)) {
            Logger.error("VisionBase", "Input frame or bitmap is null");
            return 201;
        }
        if (frame.isScaled()) {
            return 211;
        }
        return 210;
    }

    public BitmapResult toResult(AnnotateResult visionRet) {
        // A null result becomes a null bitmap with code -1; otherwise the a() value is paired with
        // the parsed code.
        if (visionRet == null) {
            return new BitmapResult(null, -1);
        }
        int code = getErrorCodeFromAnnotateResult(visionRet);
        return new BitmapResult(visionRet.a(), code);
    }

    /**
     * to Scaled Result
     *
     * @param visionRet 返回结果
     * @param frame     图片数据
     * @return BitmapResult
     */
    public BitmapResult toScaledResult(AnnotateResult visionRet, VisionImage frame) {
        // frame must be non-null whenever visionRet is non-null, because isScaled is called on it.
        if (visionRet == null) {
            return new BitmapResult(null, -1);
        }
        int code = getErrorCodeFromAnnotateResult(visionRet);
        Bitmap resultBitmap = visionRet.a();
        if (frame.isScaled() && visionRet.a() != null) {
            // Divides each side by the frame's scale and truncates to int: a 500x400 result with
            // scale 0.5 becomes 1000x800, resized with filtering on.
            int bitWidth = (int) (visionRet.a().getWidth() / frame.getScale());
            int bitHeight = (int) (visionRet.a().getHeight() / frame.getScale());
            resultBitmap = Bitmap.createScaledBitmap(visionRet.a(), bitWidth, bitHeight, true);
        }
        return new BitmapResult(resultBitmap, code);
    }

    /**
     * 将service返回码和本地的返回码做映射
     */
    public int mapErrorCode(int errCode) {
        // Only 521 and -10 pass through unchanged; every other code, including 0, becomes -1, so
        // mapErrorCode(3) returns -1.
        int aiErrorCode = -10;
        if (521 == errCode) {
            aiErrorCode = 521;
        } else if (-10 != errCode) {
            aiErrorCode = -1;
        }
        return aiErrorCode;
    }

    /**
     * Supplies the engine id that prepare2 logs and passes to startEngine.
     */
    public abstract int getEngineType();
}
