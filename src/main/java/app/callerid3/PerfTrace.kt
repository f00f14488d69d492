package app.callerid3

interface PerfTrace {
    fun incrementMetric(metricName: String, value: Long)

    fun putMetric(metricName: String, value: Long)

    fun start()

    fun stop()
}
