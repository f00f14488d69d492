package app.callerid3

interface PerformanceManager2 {
    fun createTrace(name: String): PerfTrace
}
