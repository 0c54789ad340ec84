package com.TortaTix.Tem.crosspromo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.TortaTix.Tem.sdk.crosspromo.codec.Constants;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

class ProgressHandler extends Handler {
    final AdPageManager service;

    ProgressHandler(AdPageManager adPageManager) {
        this.service = adPageManager;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int serialNum = data.getInt(StringDecoder.decode(""), -1);
        boolean success = data.getBoolean(StringDecoder.decode(""), false);
        boolean failed = data.getBoolean(StringDecoder.decode(""), false);
        int percentage = data.getInt(StringDecoder.decode(""), 0);

        // Updates for any other task than the current one are ignored
        if (service.currentTask.serialNumber != serialNum) return;

        if (success) {
            service.page.showStatus(Constants.successText);
        } else if (failed) {
            service.page.showStatus(Constants.failureText);
            service.page.resetStatus();
        } else {
            service.page.showStatus(new StringBuilder().append(Constants.progressText).append(percentage).append(StringDecoder.decode("")).toString());
        }
    }
}
