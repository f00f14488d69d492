package app.hiya;

public interface UserInfoProvider {
    String getUserLanguageTag();

    String getPhoneNumber();

    String getObfuscatedPhones();

    String getUserPhoneNumber();
}
