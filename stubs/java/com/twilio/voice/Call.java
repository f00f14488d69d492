// Stand-in for Twilio Voice: an answered call; its state changes reach the listener on the main thread.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

public class Call {
    public enum State { CONNECTING, RINGING, CONNECTED, RECONNECTING, DISCONNECTED }

    public interface Listener {
        default void onConnectFailure(Call call, CallException callException) {
        }

        default void onRinging(Call call) {
        }

        default void onConnected(Call call) {
        }

        default void onReconnecting(Call call, CallException callException) {
        }

        default void onReconnected(Call call) {
        }

        default void onDisconnected(Call call, CallException callException) {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String sid;
    private final String from;
    private final String to;
    private final Listener listener;
    private State state = State.CONNECTING;
    private boolean onHold;
    private boolean muted;

    Call(String sid, String from, String to, Listener listener) {
        this.sid = sid;
        this.from = from;
        this.to = to;
        this.listener = listener;
    }

    void connect() {
        mainHandler.post(() -> {
            if (state == State.CONNECTING) {
                state = State.CONNECTED;
                listener.onConnected(this);
            }
        });
    }

    public String getSid() {
        return sid;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public State getState() {
        return state;
    }

    public void disconnect() {
        if (state == State.DISCONNECTED) {
            return;
        }
        state = State.DISCONNECTED;
        mainHandler.post(() -> listener.onDisconnected(this, null));
    }

    public void hold(boolean hold) {
        if (state == State.CONNECTED) {
            onHold = hold;
        }
    }

    public boolean isOnHold() {
        return onHold;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }
}
