/*
 * Runs as a Runnable. When the upload check passes, it captures a call stack up to the configured
 * depth (default 4) and records it as a monitor event. It clears the stored call-stack state only
 * after that record is made.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 采集客户端调用栈的任务。
 */
final class CallStackUploader implements Runnable {

    final Context context;

    CallStackUploader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (CallStackUtils.shouldUpload(context)) {
            String callStack = CallStackUtils.stackOf(
                    ConfigManager.getInstance(context)
                            .getValue(MonitorConfig.AggregationSdkMonitorDepth.getKey(), 4)
            );
            // An empty stack skips both the record and the clear.
            if (!TextUtils.isEmpty(callStack)) {
                MonitorReporter.record(context, "monitor_upload", "call_stack", 1L,
                        callStack);
                CallStackUtils.clear(context);
            }
        }
    }

}
