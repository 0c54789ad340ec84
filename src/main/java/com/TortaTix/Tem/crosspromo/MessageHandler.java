package com.TortaTix.Tem.crosspromo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;
import com.TortaTix.Tem.sdk.crosspromo.ui.ToastBuilder;

class MessageHandler extends Handler {
    final AdPageManager manager;

    MessageHandler(AdPageManager adPageManager) {
        this.manager = adPageManager;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int level = data.getInt(StringDecoder.decode(""));
        String message = data.getString(StringDecoder.decode(""));
        // -1 appends the message, any other non-negative value gives its position
        if (level == -1) {
            manager.page.addMessage(ToastBuilder.build(manager.context, message));
        } else if (level > -1) {
            manager.page.addMessageAt(ToastBuilder.build(manager.context, message), level);
        }
    }
}
