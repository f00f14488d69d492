/*
 * Holds one optional Timestamp per network phase; each slot stays null until it is set.
 */
package app.callerid

data class OnNetwork(var rrcNegotiation: Timestamp? = null,
                     var dnsLookup: Timestamp? = null,
                     var tcpConn: Timestamp? = null,
                     var tlsConn: Timestamp? = null,
                     var httpResp: Timestamp? = null)
