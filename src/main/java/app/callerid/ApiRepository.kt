package app.callerid

/**
 * The API whose calls the caller-ID timings are recorded for.
 */
interface ApiRepository
