package com.galvanor.scid.data;

import com.galvanor.service.data.UserMessage;

import java.util.ArrayList;
import java.util.List;

/** The service messages waiting to be shown, each shown once. */
public class UserMessageManager {
    private final List<UserMessage> messages = new ArrayList<>();

    public synchronized void add(UserMessage message) {
        messages.add(message);
    }

    public synchronized boolean hasMessages() {
        return !messages.isEmpty();
    }

    public synchronized UserMessage getMessage(int index) {
        return index >= 0 && index < messages.size() ? messages.get(index) : null;
    }

    public synchronized void setMessageIndex(UserMessage message, int index) {
    }

    public synchronized void onMessageShown(UserMessage message) {
        messages.remove(message);
    }
}
