package app.hiya;

public interface IdProvider {
    String getInstallationId();

    String getInstallationUserId();

    String getDeviceId();

    String getDeviceUserId();

    String getAccountUserId();

    String getAdvertisingId();
}
