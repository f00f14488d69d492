package app.calllog

/**
 * Counterpart of [RealmPhoneSendEventMapper] for received phone events, as [CallLogRawFactory]
 * supplies it; no caller maps through it yet.
 */
class RealmPhoneReceivedEventMapper
