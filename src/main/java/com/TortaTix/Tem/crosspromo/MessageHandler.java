package com.TortaTix.Tem.crosspromo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;
import com.TortaTix.Tem.sdk.crosspromo.ui.ToastBuilder;

class MessageHandler extends Handler {
    final AdPageManager service;

    MessageHandler(AdPageManager adPageManager) {
        this.service = adPageManager;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int level = data.getInt(StringDecoder.decode(""));
        String message = data.getString(StringDecoder.decode(""));
        // -1 appends the message, any other non-negative value gives its position
        if (level == -1) {
            service.page.addMessage(ToastBuilder.build(service.context, message));
        } else if (level > -1) {
            service.page.addMessageAt(ToastBuilder.build(service.context, message), level);
        }
    }
}
