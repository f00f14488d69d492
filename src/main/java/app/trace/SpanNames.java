/*
 * Static helpers that read a span's instrumentation scope name or version, or the name of its
 * parent scope, dereferencing each scope without a null check.
 */
package app.trace;

public final class SpanNames {
    public static String getParentName(SpanData span) {
        return span.getParentScope().getName();
    }

    public static String getLibraryName(SpanData span) {
        return span.getInstrumentationScope().getName();
    }

    public static String getLibraryVersion(SpanData span){
        return span.getInstrumentationScope().getVersion();
    }
}
