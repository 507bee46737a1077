/*
 * Answers Flutter method calls for one MainActivity. The single recognised method is answered with
 * whatever activity.buildLaunchData returns, and every other method name gets notImplemented.
 */
package com.milatro.milatro_app;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of the "milatro/live_notify" channel. Only onNewIntent pushes "onLaunch", so at cold
 * start Flutter pulls the pending launch with "getLaunchData" (null when nothing is pending).
 */
public final class ChannelHandler implements MethodChannel.MethodCallHandler {
    /**
     * Kept from the constructor but not read by onMethodCall.
     */
    public final int kind;
    public final MainActivity activity;

    public ChannelHandler(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getLaunchData")) {
            result.success(activity.buildLaunchData());
        } else {
            result.notImplemented();
        }
    }
}
