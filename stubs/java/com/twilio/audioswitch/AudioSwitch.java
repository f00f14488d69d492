// Stand-in for Twilio AudioSwitch: lists and selects the outputs the platform AudioManager reports.
package com.twilio.audioswitch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class AudioSwitch {
    private final Context context;
    private final AudioManager audioManager;
    private Function2<? super List<? extends AudioDevice>, ? super AudioDevice, Unit> listener;
    private AudioDevice selectedDevice;
    private AudioDevice userSelectedDevice;
    private int savedAudioMode = AudioManager.MODE_NORMAL;

    public AudioSwitch(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Bluetooth first, then a wired headset, the earpiece and the speakerphone, as far as present. */
    public List<AudioDevice> getAvailableAudioDevices() {
        List<AudioDevice> devices = new ArrayList<>();
        if (audioManager.isBluetoothScoAvailableOffCall() && audioManager.isBluetoothScoOn()) {
            devices.add(new AudioDevice.BluetoothHeadset("Bluetooth"));
        }
        if (audioManager.isWiredHeadsetOn()) {
            devices.add(new AudioDevice.WiredHeadset("Wired Headset"));
        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(new AudioDevice.Earpiece("Earpiece"));
        }
        devices.add(new AudioDevice.Speakerphone("Speakerphone"));
        return Collections.unmodifiableList(devices);
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedDevice;
    }

    public void start(Function2<? super List<? extends AudioDevice>, ? super AudioDevice, Unit> listener) {
        this.listener = listener;
        enumerateDevices();
    }

    public void stop() {
        deactivate();
        listener = null;
        selectedDevice = null;
        userSelectedDevice = null;
    }

    /** Takes the audio focus for a call and routes it to the selected output. */
    public void activate() {
        savedAudioMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        route(selectedDevice);
    }

    public void deactivate() {
        audioManager.setMode(savedAudioMode);
        audioManager.setSpeakerphoneOn(false);
    }

    public void selectDevice(AudioDevice audioDevice) {
        if (audioDevice != null && !audioDevice.equals(selectedDevice)) {
            userSelectedDevice = audioDevice;
            enumerateDevices();
        }
    }

    private void enumerateDevices() {
        List<AudioDevice> devices = getAvailableAudioDevices();
        AudioDevice next = userSelectedDevice != null && devices.contains(userSelectedDevice)
                ? userSelectedDevice
                : devices.get(0);
        selectedDevice = next;
        route(next);
        if (listener != null) {
            listener.invoke(devices, next);
        }
    }

    private void route(AudioDevice device) {
        audioManager.setSpeakerphoneOn(device instanceof AudioDevice.Speakerphone);
        if (device instanceof AudioDevice.BluetoothHeadset) {
            audioManager.startBluetoothSco();
        } else if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
        }
    }
}
