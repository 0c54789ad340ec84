package com.TortaTix.Tem.crosspromo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.TortaTix.Tem.sdk.crosspromo.codec.Constants;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

class ProgressHandler extends Handler {
    final AdPageManager manager;

    ProgressHandler(AdPageManager adPageManager) {
        this.manager = adPageManager;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int serialNum = data.getInt(StringDecoder.decode(""), -1);
        boolean success = data.getBoolean(StringDecoder.decode(""), false);
        boolean failed = data.getBoolean(StringDecoder.decode(""), false);
        int percentage = data.getInt(StringDecoder.decode(""), 0);

        // Updates for any other task than the current one are ignored
        if (manager.currentTask.serialNumber != serialNum) return;

        if (success) {
            manager.page.showStatus(Constants.successText);
        } else if (failed) {
            manager.page.showStatus(Constants.failureText);
            manager.page.resetStatus();
        } else {
            manager.page.showStatus(Constants.progressText + percentage + StringDecoder.decode(""));
        }
    }
}
