package app.callerid3

interface TraceFactory {
    fun createTrace(name: String): PerfTrace
}
