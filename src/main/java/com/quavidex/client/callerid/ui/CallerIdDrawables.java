package com.quavidex.client.callerid.ui;

/**
 * Drawables of the caller-ID layer. The layer reads its resources through this class, not through R.
 */
public final class CallerIdDrawables {

    public static final int ringingDeclineIndicator = R.drawable.A;
    public static final int BUSINESS_LINE = R.drawable.BUSINESS_LINE;
    public static final int CALL_CENTER = R.drawable.CALL_CENTER;
    public static final int INTERNATIONAL = R.drawable.INTERNATIONAL;
    public static final int LOGO_NOTIFICATION_WHITE = R.drawable.LOGO_NOTIFICATION_WHITE;
    public static final int PERSONAL_LINE = R.drawable.PERSONAL_LINE;
    public static final int SUS = R.drawable.SUS;
    public static final int avatarFrameThick = R.drawable.avatarFrameThick;
    public static final int avatarFrameThin = R.drawable.avatarFrameThin;
    public static final int bluetoothIcon = R.drawable.bluetoothIcon;
    public static final int darkThemeButton = R.drawable.darkThemeButton;
    public static final int declineProgress = R.drawable.declineProgress;
    public static final int defaultBackground = R.drawable.defaultBackground;
    public static final int defaultOverlayImage = R.drawable.defaultOverlayImage;
    public static final int earpieceIcon = R.drawable.earpieceIcon;
    public static final int highRiskAvatar = R.drawable.highRiskAvatar;
    public static final int icBluetooth = R.drawable.icBluetooth;
    public static final int icDecline = R.drawable.icDecline;
    public static final int icDeclineIndicator = R.drawable.icDeclineIndicator;
    public static final int icEarpiece = R.drawable.icEarpiece;
    public static final int icSpeakerphone = R.drawable.icSpeakerphone;
    public static final int icWiredHeadset = R.drawable.icWiredHeadset;
    public static final int ic_audio_earpiece = R.drawable.ic_audio_earpiece;
    public static final int ic_audio_other = R.drawable.ic_audio_other;
    public static final int ic_audio_speaker = R.drawable.ic_audio_speaker;
    public static final int ic_dial_pound = R.drawable.ic_dial_pound;
    public static final int ic_dial_star = R.drawable.ic_dial_star;
    public static final int ic_mic_off = R.drawable.ic_mic_off;
    public static final int ic_mic_on = R.drawable.ic_mic_on;
    public static final int ic_speaker_off = R.drawable.ic_speaker_off;
    public static final int ic_speaker_on = R.drawable.ic_speaker_on;
    public static final int lightThemeButton = R.drawable.lightThemeButton;
    public static final int notificationIcon = R.drawable.notificationIcon;
    public static final int rippleBackground = R.drawable.rippleBackground;
    public static final int speakerOffIcon = R.drawable.speakerOffIcon;
    public static final int speakerOnIcon = R.drawable.speakerOnIcon;
    public static final int speakerphoneIcon = R.drawable.speakerphoneIcon;
    public static final int verifiedIcon = R.drawable.verifiedIcon;
    public static final int wiredHeadsetIcon = R.drawable.wiredHeadsetIcon;
    public static final int ringingDeclineIcon = R.drawable.y;
    public static final int ringingDeclineProgress = R.drawable.z;

    private CallerIdDrawables() {
    }
}
