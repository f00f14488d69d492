/*
 * Read-only view of one trace span. It covers timing in epoch nanoseconds, string IDs that tie the
 * span to its trace and parent, and the attached attributes, events and links. It also gives the
 * scopes and resource the span came from, using this package's EventData and SpanStatus types.
 */
package app.trace;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.sdk.trace.data.LinkData;
import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.common.InstrumentationScopeInfo;

import io.opentelemetry.api.trace.SpanKind;

import java.util.List;

public interface SpanData {

    String getName();

    long getStartEpochNanos();

    long getEndEpochNanos();

    String getTraceId();

    String getSpanId();

    String getParentSpanId();

    Attributes getAttributes();

    List<EventData> getEvents();

    List<LinkData> getLinks();

    SpanKind getKind();

    SpanStatus getStatus();

    InstrumentationScopeInfo getInstrumentationScope();

    Resource getResource();

    InstrumentationScopeInfo getParentScope();
}
