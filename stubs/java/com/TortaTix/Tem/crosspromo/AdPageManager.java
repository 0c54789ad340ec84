package com.TortaTix.Tem.crosspromo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

/**
 * Stand-in (ad SDK): the cross-promo page. It owns the page view and the current task, and feeds
 * MessageHandler and ProgressHandler under the keys that they read.
 */
public class AdPageManager {
    final Context context;
    final Page page;
    final Task currentTask = new Task();
    final Handler messageHandler;
    final Handler progressHandler;

    public AdPageManager(Context context) {
        this.context = context;
        page = new Page(context);
        messageHandler = new MessageHandler(this);
        progressHandler = new ProgressHandler(this);
    }

    /** level -1 appends the message, a non-negative level gives its position. */
    public void postMessage(int level, String message) {
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(""), level);
        data.putString(StringDecoder.decode(""), message);
        send(messageHandler, data);
    }

    public void postProgress(int serialNumber, boolean success, boolean failed, int percentage) {
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(""), serialNumber);
        data.putBoolean(StringDecoder.decode(""), success);
        data.putBoolean(StringDecoder.decode(""), failed);
        data.putInt(StringDecoder.decode(""), percentage);
        send(progressHandler, data);
    }

    private static void send(Handler handler, Bundle data) {
        Message msg = handler.obtainMessage();
        msg.setData(data);
        handler.sendMessage(msg);
    }

    public static class Task {
        public int serialNumber;
    }

    /** The page: a list of messages above a status line. */
    public static class Page extends LinearLayout {
        final LinearLayout messages;
        final TextView status;

        Page(Context context) {
            super(context);
            setOrientation(VERTICAL);
            messages = new LinearLayout(context);
            messages.setOrientation(VERTICAL);
            status = new TextView(context);
            addView(messages);
            addView(status);
        }

        public void addMessage(View view) {
            messages.addView(view);
        }

        public void addMessageAt(View view, int index) {
            messages.addView(view, index);
        }

        /** Shows the task's state; the status line is busy until resetStatus. */
        public void showStatus(String text) {
            status.setText(text);
            status.setEnabled(false);
        }

        public void resetStatus() {
            status.setEnabled(true);
        }
    }
}
