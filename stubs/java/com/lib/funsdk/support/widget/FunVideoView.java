// Stand-in for the XM camera SDK's live video view. No video is decoded: setRealDevice logs in to
// the camera with the password set by FunSDK.DevSetLocalPwd and reports, on the main thread,
// onPrepared, or onError with the login error as extra (-11301 wrong password).
package com.lib.funsdk.support.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.elneria.stubs.XMCameraStandIn;
import com.lib.funsdk.support.models.FunStreamType;

public class FunVideoView extends View {
    private final Handler handler;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private FunStreamType streamType = FunStreamType.STREAM_SECONDARY;
    private boolean playing;
    private Runnable pending;

    public FunVideoView(Context context) {
        super(context);
        handler = new Handler(context.getMainLooper());
    }

    /** Nothing to draw on. */
    public void custInitSurfaceView() {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    /** A live stream never completes here. */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
    }

    /** No info events here. */
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
    }

    public void setRealDevice(String devSn, int channel) {
        stopPlayback();
        int code = XMCameraStandIn.loginLocal(devSn);
        pending = () -> {
            pending = null;
            if (code == 0) {
                playing = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(null);
                }
            } else if (onErrorListener != null) {
                onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, code);
            }
        };
        handler.post(pending);
    }

    public void stopPlayback() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** No audio here. */
    public void setMediaSound(boolean sound) {
    }

    public FunStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(FunStreamType streamType) {
        this.streamType = streamType;
    }
}
