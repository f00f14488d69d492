package app.trace;

import app.common.AttributeSet;
import app.link.SpanLinks;
import app.resource.TraceResource;
import app.scope.ScopeInfo;

import io.opentelemetry.api.trace.SpanKind;

import java.util.List;

/**
 * Read-only view of one span: identity, timing, attributes, events, links, status and scopes.
 * Times are epoch nanoseconds.
 */
public interface SpanData {

    String getName();

    long getStartEpochNanos();

    long getEndEpochNanos();

    String getTraceId();

    String getSpanId();

    String getParentSpanId();

    AttributeSet getAttributes();

    List<EventData> getEvents();

    SpanLinks getLinks();

    SpanKind getKind();

    SpanStatus getStatus();

    ScopeInfo getInstrumentationScope();

    TraceResource getResource();

    ScopeInfo getParentScope();
}
