package com.galvanor.scid.data.listeners;

/**
 * Hears that a loadable item finished loading or failed. Screens name the callback in several ways;
 * each is called, so a listener implements the one it uses.
 */
public interface LoadableItemListener<T> {
    default void onItemLoaded(LoadableItemEvent<T> event) {
    }

    default void onLoadableItemChanged(LoadableItemEvent<T> event) {
    }

    default void onLoadableItemEvent(LoadableItemEvent<T> event) {
    }

    default void onItemChanged(LoadableItemEvent<T> event) throws Exception {
    }

    default void onCallerLogsLoaded(LoadableItemEvent<T> event) {
    }

    class LoadableItemEvent<T> extends DataEvent {
        private final T item;
        private String errorMessage;
        private Exception error;

        public LoadableItemEvent(T item) {
            super("LoadableItemEvent");
            this.item = item;
        }

        public T getItem() {
            return item;
        }

        public T item() {
            return item;
        }

        public void setError(String message, Exception error) {
            this.errorMessage = message;
            this.error = error;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Exception getError() {
            return error;
        }
    }
}
