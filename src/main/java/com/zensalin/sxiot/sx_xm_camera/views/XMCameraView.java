/*
 * Embeds a camera live view in a Flutter screen as a platform view and drives it from Dart over a
 * channel unique to each view. The constructor sets up the device SDK singleton for local login,
 * registers this object for device callbacks, builds a device record from the snCode, username and
 * password params, and starts a config read. onMethodCall maps string commands to playback,
 * pan/tilt, stream quality, mirror/flip, mute and talk actions. Mirror and flip changes take two
 * steps: a toggle requests the "Camera.Param" config, and onDeviceGetConfigSuccess writes the
 * flags back when the reply arrives, with isSyncTrans and isChangeTrans choosing between reading
 * and writing. Player errors and readiness go back to Dart as "onError" and "onPrepared", and
 * dispose undoes the registrations.
 */
package com.zensalin.sxiot.sx_xm_camera.views;

import android.app.ActionBar;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.lib.FunSDK;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.CameraParam;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class XMCameraView implements PlatformView, MethodChannel.MethodCallHandler, OnFunDeviceListener, OnFunDeviceOptListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
     /**
      * Carries traffic both ways: commands from Dart arrive here, and onError and onPrepared send
      * events back on it.
      */
     private final MethodChannel mMethodChannel;
     /**
      * The widget returned by getView; dispose sets it to null.
      */
     private FunVideoView _view;
     private final Context mContext;
    //参数
     private Map<String, Object> mParams;
     private FlutterPlugin.FlutterPluginBinding flutterPluginBinding;
     /**
      * Device serial, used to open the stream, to set the local password and to ignore config
      * replies from other cameras.
      */
     private String snCode;
     private String username;
     private String password;
     /**
      * Local device record used for login and PTZ; config requests instead use the SDK's record
      * looked up by this serial.
      */
     private  FunDevice mFunDevice;
    /**
     * 对讲控制类
     */
    private TalkManager mTalkManager = null;

    //镜像
    private boolean isMirror = false;
    //翻转
    private boolean isFlip = false;
    //同步相关的配置
    boolean isSyncTrans = false;
    //本视图改了镜像或翻转，等待写入
    boolean isChangeTrans = false;
    /**
     * params must hold String values under "snCode", "username" and "password"; a missing key
     * leaves that field null.
     */
    public XMCameraView(Context context, FlutterPlugin.FlutterPluginBinding flutterPluginBinding, int id, Map<String, Object> params) {
        this.mContext = context;
        mParams = params;
        this.flutterPluginBinding = flutterPluginBinding;
        // The SDK singleton is set up first because every later call in this constructor goes
        // through it.
        FunSupport.getInstance().init(context);
        //设置登录方式 本地登录
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        //注册监听设备回调Device callback listener
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        // Both listeners stay registered until dispose, and each registered view receives
        // callbacks for every device, not only its own.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        //获取参数
        snCode = (String) params.get("snCode");
        username = (String) params.get("username");
        password = (String) params.get("password");
        mFunDevice=new FunDevice();
        mFunDevice.devSn = snCode;// 设备序列号
        mFunDevice.CurrChannel = 0;// 使用0通道
        mFunDevice.devType = FunDevType.EE_DEV_NORMAL_MONITOR;
        mFunDevice.loginName = username;
        mFunDevice.loginPsw = password;
        // The player fills its parent, and its error and prepared events are forwarded to Dart by
        // onError and onPrepared.
        _view = new FunVideoView(mContext);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        _view.setLayoutParams(layoutParams);
        _view.setOnErrorListener(this);
        _view.setOnPreparedListener(this);

        // The view id makes each instance's channel distinct, so the Dart side must use the same
        // name: id 3 gives "com.zensalin.sxiot.xmcamera_view.view_3".
        mMethodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.zensalin.sxiot.xmcamera_view.view_" + id);
        mMethodChannel.setMethodCallHandler(this);
        //对讲监听
        mTalkManager = new TalkManager(mFunDevice.getDevSn(), new TalkManager.OnTalkButtonListener() {

            // Always reports not pressed.
            @Override
            public boolean isPressed() {
                return false;
            }

            @Override
            public void OnCreateLinkResult(int result) {
            }

            @Override
            public void OnVoiceOperateResult(int OpenType, int result) {
            }

            @Override
            public void OnCloseTalkResult(int state) {
            }

            @Override
            public void onUpdateUI() {

            }

        });
        // Runs last, once mFunDevice is filled, so the device's real mirror and flip flags replace
        // the false defaults before the first toggle inverts them.
        syncViewTrans();

    }

    //播放实时视频
    private void playRealMedia() {
        System.out.println("=================== devuser debug ================== 开始播放");
        // Registers the credentials for this serial with the SDK before the stream is opened.
        FunSDK.DevSetLocalPwd(snCode, username, password);
       // Stopping first makes a repeated startPlay, or a stream-type change, restart the stream.
       _view.stopPlayback();
       // Channel 0, the same channel as mFunDevice.CurrChannel.
       _view.setRealDevice(snCode,0);
    }

    //开始单向对讲
    private void startTalkByHalfDuplex() {
        if (mTalkManager != null) {
            mTalkManager.startTalkByHalfDuplex(false, 0);
        }
    }

    //停止单向对讲
    private void stopTalkByHalfDuplex() {
        if (mTalkManager != null) {
            mTalkManager.stopTalkByHalfDuplex();
        }
    }

    //开启双向对讲
    private void startTalkByDoubleDirection() {
        if (mTalkManager != null) {
            mTalkManager.startTalkByDoubleDirection(false, 0);
        }
    }

    //停止双向对讲
    private void stopTalkByDoubleDirection() {
        if (mTalkManager != null) {
            mTalkManager.stopTalkByDoubleDirection();
        }
    }

    //开始对讲
    private void startTalk() {
        // The same call as startTalkByHalfDuplex; this is the one the "startTalk" command reaches.
        if (mTalkManager != null) {
            mTalkManager.startTalkByHalfDuplex(false, 0);
        }


    }

    //结束对讲
    private void stopTalk() {
        if (mTalkManager != null) {
            // After stopping, closeVoiceChannel also tears down the talk thread and turns playback
            // sound back on, so ending a talk always unmutes.
            mTalkManager.stopTalkByHalfDuplex();
            closeVoiceChannel();
        }


    }

    //销毁对讲
    private void destroyTalk() {
        // Also called from dispose and from closeVoiceChannel; it does nothing once mTalkManager
        // is null.
        if (mTalkManager != null) {
            mTalkManager.stopTalkThread();
            mTalkManager.sendStopTalkCommand();
        }
    }

    //静音
    private void openVoiceChannel() {
        // Called for "voiceMute"; it only silences playback and leaves any talk session running.
        _view.setMediaSound(false);
    }

    //销毁对讲并恢复声音
    private void closeVoiceChannel() {
        // Called for "voiceSound", so unmuting also ends any talk session.
        destroyTalk();
        _view.setMediaSound(true);

    }


    //处理Flutter端的方法调用
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        // An unknown method returns right after notImplemented, so each call gets exactly one
        // reply.
        switch (call.method) {
            case "startPlay":
                this.playRealMedia();
                break;
            case "stopPlay":
                if (_view != null) {
                    _view.stopPlayback();
                }
                break;
            //上下左右移动 0 上  1 下  2 左  3 右
            case "startUp":
                System.out.println("=========== devuser ============= 向上移动开始");
                // Direction codes are 0 to 3; stop=false starts the movement and the matching
                // "stop" command sends stop=true.
                this.controlPTZ(0, false);
                break;
            case "stopUp":
                System.out.println("=========== devuser ============= 向上移动结束");
                this.controlPTZ(0, true);
                break;
            case "startRight":
                System.out.println("=========== devuser ============= 向右移动开始");
                this.controlPTZ(3, false);
                break;
            case "stopRight":
                System.out.println("=========== devuser ============= 向右移动结束");
                this.controlPTZ(3, true);
                break;
            case "startDown":
                System.out.println("=========== devuser ============= 向下移动开始");
                this.controlPTZ(1, false);
                break;
            case "stopDown":
                System.out.println("=========== devuser ============= 向下移动结束");
                this.controlPTZ(1, true);
                break;
            case "startLeft":
                System.out.println("=========== devuser ============= 向左移动开始");
                this.controlPTZ(2, false);
                break;
            case "stopLeft":
                System.out.println("=========== devuser ============= 向左移动结束");
                this.controlPTZ(2, true);
                break;
            //画质调整
            case "ratioHigh":
                // "ratioNormal" and "ratioLow" both select the secondary stream, so they behave
                // the same.
                this.switchMediaStream(FunStreamType.STREAM_MAIN);
                break;
            case "ratioNormal":
                this.switchMediaStream(FunStreamType.STREAM_SECONDARY);
                break;
            case "ratioLow":
                this.switchMediaStream(FunStreamType.STREAM_SECONDARY);
                break;
            //镜像
            case "mirrorLeftRight":
                this.leftRight();
                break;
            case "mirrorUpDown":
                this.upDown();
                break;
            // 声音
            case "voiceMute":
                this.openVoiceChannel();
                break;
            case "voiceSound":
                this.closeVoiceChannel();
                break;
            //对讲
            case "startTalk":
                this.startTalk();
                break;
            case "stopTalk":
                this.stopTalk();
                break;
            default:
                result.notImplemented();
                return;
        }
        // The true result only means the command was dispatched; device replies arrive later
        // through the listener callbacks.
        result.success(true);
    }

    public void syncViewTrans() {
        // The flag is set before the request so that the reply takes the read path in
        // onDeviceGetConfigSuccess.
        isSyncTrans = true;
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(mFunDevice.devSn);
        FunSupport.getInstance().requestDeviceConfig(funDevice, "Camera.Param", 0);
    }

    //左右镜像
    public void leftRight() {
        // Only the local flag changes here; the device is written when the config reply arrives.
        // For example, isMirror false becomes true, and the reply then calls
        // setPictureMirror(true).
        isMirror = !isMirror;
        isChangeTrans = true;
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(mFunDevice.devSn);
        FunSupport.getInstance().requestDeviceConfig(funDevice, "Camera.Param", 0);

    }

    //上下翻转
    public void upDown() {
        // Works like leftRight, but for the vertical flip flag.
        isFlip = !isFlip;
        isChangeTrans = true;
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(mFunDevice.devSn);
        FunSupport.getInstance().requestDeviceConfig(funDevice, "Camera.Param", 0);
    }


    private void switchMediaStream(FunStreamType requestStreamType) {
        if (_view != null) {
            FunStreamType currentStreamType = _view.getStreamType();
            // The stream type changes only when it differs, but playback always restarts so the
            // requested type takes effect.
            if (currentStreamType != requestStreamType) {
                _view.setStreamType(requestStreamType);
            }
            _view.stopPlayback();
            playRealMedia();
        }
    }


    private void controlPTZ(int mode, boolean stop) {
        // Uses the local record and channel 0 from the constructor.
        FunSupport.getInstance().requestDevicePTZControl(mFunDevice, mode, stop, mFunDevice.CurrChannel);

    }


    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void dispose() {
        System.out.println("===================devuser debug================== 停止播放");
        // Stops the stream before the reference is dropped, and releases what the constructor
        // registered, so no callback or channel call reaches the disposed view.
        _view.stopPlayback();
        _view = null;
        mParams = null;
        flutterPluginBinding = null;
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        mMethodChannel.setMethodCallHandler(null);
        // Must run before mTalkManager is set to null, because destroyTalk does nothing once it is
        // null.
        destroyTalk();
        mTalkManager = null;
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    /**
     * The login result is not waited on; syncViewTrans and the toggles request config right after
     * requesting login.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int channel) {
        // Every view hears every camera's replies; only this view's camera is its own, and only
        // a reply this view asked for (sync or its own toggle) is handled here.
        if (!funDevice.getDevSn().equals(snCode)) return;
        // Read path: loads the device's flags once, then clears isSyncTrans so the replies to this
        // view's toggles take the write path.
        if (isSyncTrans && configName != null && configName.equals("Camera.Param")) {
            // The cast assumes the "Camera.Param" entry is a CameraParam.
            CameraParam camera = (CameraParam) funDevice.checkConfig("Camera.Param");
            //镜像
            isMirror = camera.getPictureMirror();
            //翻转
            isFlip = camera.getPictureFlip();
            // Clearing the flag here means only the first "Camera.Param" reply after a sync is
            // read into the flags.
            isSyncTrans = false;
        } else {
            if (isChangeTrans && configName != null && configName.equals("Camera.Param")) {
                // Cleared before writing, so each toggle writes at most once. For example, two
                // mirror toggles before any reply leave isMirror at its original value; the first
                // reply writes that value and the second reply matches neither path.
                isChangeTrans = false;
                CameraParam param = (CameraParam) funDevice.checkConfig("Camera.Param");
                //左右翻转
                param.setPictureMirror(isMirror);
                // 上下翻转
                param.setPictureFlip(isFlip);
                // The set-config callbacks are empty, so Dart is not told whether the write
                // succeeded.
                FunSupport.getInstance().requestDeviceSetConfig(funDevice, param);
            }
        }
    }

    /**
     * A failed read leaves isSyncTrans or isChangeTrans set, so the next "Camera.Param" reply is
     * handled by whichever path is still pending.
     */
    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Map<String, Object> errorMap = new HashMap<>();
        // Only extra is sent as "code"; what is dropped.
        errorMap.put("code", extra);
        mMethodChannel.invokeMethod("onError", errorMap);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Tells Dart the stream is ready, with no arguments.
        mMethodChannel.invokeMethod("onPrepared", null);
    }
}
