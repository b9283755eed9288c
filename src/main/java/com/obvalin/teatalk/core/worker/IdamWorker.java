/*
 * Runs Idam requests, such as id verify, id create, one-time password, password reset or
 * activation, bind and public key fetch, each through its own handler on one background thread.
 * Each public method captures its arguments in a task that builds a handler with the shared
 * listener, server address, device id and client type, then queues it. The executor has a single
 * thread, so the methods return at once and requests run one at a time in the order they were
 * queued. Results reach the listener through the handler, and any exception thrown while handling
 * is reported as onHandleFailed(null).
 */
package com.obvalin.teatalk.core.worker;

import android.content.Context;
import android.os.Build;

import com.dalnetix.cinclientsocial.idam.IdamBindHandler;
import com.dalnetix.cinclientsocial.idam.IdamCreateIdHandler;
import com.dalnetix.cinclientsocial.idam.IdamGetPublicKeyHandler;
import com.dalnetix.cinclientsocial.idam.IdamResetPwdHandler;
import com.dalnetix.cinclientsocial.idam.IdamSendOTPHandler;
import com.dalnetix.cinclientsocial.idam.IdamVerifyIdHandler;
import com.dalnetix.cinclientsocial.register.BaseHttpHandler;
import com.android.api.utils.android.DeviceUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Idam认证流程处理线程
 * 
 */
public class IdamWorker {

    /**
     * One thread means a later request never starts before an earlier one has finished.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read when each task runs, not when it is queued, so setListener must be called before any
     * queued request executes; every handler and the failure path use this same listener.
     */
    private BaseHttpHandler.BaseHttpListener listener;
    private String serverAddress = "203.0.113.10:8088";
    private Context context;
    private String deviceId;
    private int clientType;
    private String deviceName;

    public IdamWorker(Context context, int clientType) {
        super();
        this.context = context;
        this.clientType = clientType;
        // The device id is read once here and sent with every request made by this instance.
        this.deviceId = DeviceUtil.getDeviceId(context);
        this.deviceName = Build.DEVICE;
    }

    public void setListener(BaseHttpHandler.BaseHttpListener listener) {
        this.listener = listener;
    }

    /**
     * 验证IdamId
     * 
     * @param idamId Idam id
     */
    public void verifyIdamId(final String idamId) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                IdamVerifyIdHandler handler = new IdamVerifyIdHandler();
                handler.setListener(listener);
                // Builds the request from the server address, the id, this device and the client
                // type; the handler reports the result to the listener.
                handler.buildUrl(serverAddress, idamId, deviceId, clientType);
                try {
                    handler.handle();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Callers of the listener must accept a null argument, since every failure
                    // path here passes null.
                    listener.onHandleFailed(null);
                }
            }
        };
        // Queues the task and returns at once; the result arrives on the executor thread, not on
        // the caller's thread.
        executor.execute(task);
    }

    /**
     * 创建新注册Idam用户
     * 
     * @param idamId Idam id
     * @param password 密码
     * @param confirmCode 注册确认码
     * @param deviceInfo 设备信息
     */
    public void createIdamID(final String idamId, final String password, final String confirmCode,
            final IdamCreateIdHandler.IdamDeviceInfo deviceInfo) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                IdamCreateIdHandler handler = new IdamCreateIdHandler();
                handler.setListener(listener);
                // The device info and the confirmation code go into the same request as the
                // password.
                handler.buildUrl(serverAddress, idamId, deviceId, password, confirmCode, clientType, deviceInfo);
                try {
                    handler.handle();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onHandleFailed(null);
                }
            }
        };
        executor.execute(task);
    }

    /**
     * 请求动态密码
     * 
     * @param idamId idam id
     */
    public void sendIdamOpt(final String idamId, final int key) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                IdamSendOTPHandler handler = new IdamSendOTPHandler();
                handler.setListener(listener);
                // The key argument is passed through to the handler unchanged.
                handler.buildUrl(serverAddress, idamId, key, deviceId, clientType);
                try {
                    handler.handle();
                } catch (Exception e) {
                    // Failures in this and the later requests are reported without printing the
                    // stack trace.
                    listener.onHandleFailed(null);
                }
            }
        };
        executor.execute(task);
    }

    /**
     * 激活或者修改密码
     * 
     * @param idamId idam id
     * @param encPassword 密码
     * @param encCode 动态密码
     */
    public void activateIdamUser(final String idamId, final byte[] encPassword, final byte[] encCode) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                IdamResetPwdHandler handler = new IdamResetPwdHandler();
                handler.setListener(listener);
                // The password and one-time code arrive as byte arrays and are passed through
                // unchanged.
                handler.buildUrl(serverAddress, idamId, encPassword, encCode, "0", deviceId, clientType);
                try {
                    handler.handle();
                } catch (Exception e) {
                    listener.onHandleFailed(null);
                }
            }
        };
        executor.execute(task);
    }

    /**
     * bind to idam id
     * 
     * @param idamId idam id
     * @param encKey 密码
     * @param bindId 绑定号码
     * @param encData 加密数据
     */
    public void bindIdamId(final String idamId, final byte[] encKey, final long bindId, final byte[] encData) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                IdamBindHandler handler = new IdamBindHandler();
                handler.setListener(listener);
                // The bind id and the encrypted key and data go into one request with this
                // device's id and client type.
                handler.buildUrl(serverAddress, idamId, encKey, bindId, encData, deviceId, clientType);
                try {
                    handler.handle();
                } catch (Exception e) {
                    listener.onHandleFailed(null);
                }
            }
        };
        executor.execute(task);
    }

    /**
     * get public key
     * 
     * @param idamId idam id
     */
    public void getPublicKey(final String idamId) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                IdamGetPublicKeyHandler handler = new IdamGetPublicKeyHandler();
                handler.setListener(listener);
                // Takes the same arguments as verifyIdamId but uses the public key handler.
                handler.buildUrl(serverAddress, idamId, deviceId, clientType);
                try {
                    handler.handle();
                } catch (Exception e) {
                    listener.onHandleFailed(null);
                }
            }
        };
        executor.execute(task);
    }

}
