/*
 * Callback for changes to the news or weather setting; the event says which feature changed and
 * whether it is now enabled.
 */
package com.galvanor.scid.data.listeners;

public interface NewsWeatherSettingsListener {
    public class NewsWeatherChangedEvent extends DataEvent {
        public enum Type {
            WEATHER,
            NEWS,
        }

        public Type type;
        public boolean enabled;

        /**
         * Leaves type null and enabled false.
         */
        public NewsWeatherChangedEvent() {
            super("NewsWeatherSettingUpdatedEvent");
        }

        public NewsWeatherChangedEvent(Type type, boolean enabled) {
            super("NewsWeatherSettingUpdatedEvent");
            this.type = type;
            this.enabled = enabled;
        }
    }

    void onNewsWeatherChanged(NewsWeatherChangedEvent event);
}
