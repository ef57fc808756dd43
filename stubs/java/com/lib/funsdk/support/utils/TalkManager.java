// Stand-in for the XM camera SDK's talk (intercom) manager. There is no audio here: the talk calls
// are accepted and do nothing.
package com.lib.funsdk.support.utils;

public class TalkManager {
    public TalkManager(String devSn, OnTalkButtonListener listener) {
    }

    public void startTalkByHalfDuplex(boolean isPressed, int channel) {
    }

    public void stopTalkByHalfDuplex() {
    }

    public void startTalkByDoubleDirection(boolean isPressed, int channel) {
    }

    public void stopTalkByDoubleDirection() {
    }

    public void stopTalkThread() {
    }

    public void sendStopTalkCommand() {
    }

    public interface OnTalkButtonListener {
        boolean isPressed();

        void OnCreateLinkResult(int result);

        void OnVoiceOperateResult(int openType, int result);

        void OnCloseTalkResult(int state);

        void onUpdateUI();
    }
}
