/*
 * Forwards speech-recognition events to Unity through UnitySendMessage. Each message goes to the
 * object named by the bridge's UnityRespProjectName. The three error callbacks turn a code into a
 * message with ErrorUtils and send it to onRecognitionErrorResp, or only log when no message is
 * found. The two completion callbacks serialize a RecognitionResp to JSON with Gson before sending
 * it.
 */
package com.fenberix.im.sdk.lib;

import com.common.util.log.core.impl.Logger;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.fenberix.im.sdk.lib.mode.RecognitionResp;
import com.fenberix.im.sdk.lib.recognition.ErrorUtils;
import com.fenberix.im.sdk.lib.recognition.OnVoiceStatusChangeListener;

/**
 * 语音识别回调
 */
class RecognitionCallback implements OnVoiceStatusChangeListener {

    /**
     * The receiver name is read from the bridge on every send, so a later change to
     * UnityRespProjectName applies to later events.
     */
    final FenberixImBridge bridge;

    RecognitionCallback(final FenberixImBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onClientStatusChange(int statusCode, Object data) {
        // The status code is looked up as an error code; a null result means Unity gets nothing
        // and only the log records the event.
        String errorMsg = ErrorUtils.getErrorMsgs(statusCode);
        if (errorMsg != null) {
            UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onRecognitionErrorResp", errorMsg);
        } else {
            Logger.error("imsdk", "识别错误");
        }
    }

    @Override
    public void onError(int type, int errorCode) {
        // The type argument is ignored; only errorCode selects the message.
        String errorMsg = ErrorUtils.getErrorMsgs(errorCode);
        if (errorMsg != null) {
            UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onRecognitionErrorResp", errorMsg);
        } else {
            Logger.error("imsdk", "识别错误");
        }
    }

    @Override
    public void onNetworkStatusChange(int errorCode, Object data) {
        String errorMsg = ErrorUtils.getErrorMsgs(errorCode);
        if (errorMsg != null) {
            UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onRecognitionErrorResp", errorMsg);
        } else {
            Logger.error("imsdk", "识别错误");
        }
    }

    @Override
    public void onRecognizeComplete(String msg, long time, String fileId) {
        // fileId comes first here, unlike the callback's parameter order.
        RecognitionResp respEntity = new RecognitionResp(fileId, msg, time);
        Gson g = new Gson();
        String json = g.toJson(respEntity);
        Logger.info("imsdk", "识别完成：" + json);
        UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onDidFinishTextRecognizeResp", json);

    }

    @Override
    public void onRecordComplete(String fileId, long time) {
        // Uses the two-argument constructor, so this JSON carries no recognized text.
        RecognitionResp respEntity = new RecognitionResp(fileId, time);
        Gson g = new Gson();
        String json = g.toJson(respEntity);
        UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onWillFinishTextRecognizeResp", json);
    }

}
