// Stand-in for Twilio AudioSwitch: the audio outputs a call can be routed to.
package com.twilio.audioswitch;

public abstract sealed class AudioDevice
        permits AudioDevice.BluetoothHeadset, AudioDevice.WiredHeadset, AudioDevice.Earpiece, AudioDevice.Speakerphone {
    private final String name;

    AudioDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && name.equals(((AudioDevice) other).name);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + name.hashCode();
    }

    public static final class BluetoothHeadset extends AudioDevice {
        public BluetoothHeadset(String name) {
            super(name);
        }
    }

    public static final class WiredHeadset extends AudioDevice {
        public WiredHeadset(String name) {
            super(name);
        }
    }

    public static final class Earpiece extends AudioDevice {
        public Earpiece(String name) {
            super(name);
        }
    }

    public static final class Speakerphone extends AudioDevice {
        public Speakerphone(String name) {
            super(name);
        }
    }
}
