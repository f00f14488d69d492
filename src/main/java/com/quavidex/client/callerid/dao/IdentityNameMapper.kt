/*
 * Returns each name exactly as given, with no mapping applied.
 */
package com.quavidex.client.callerid.dao

class IdentityNameMapper {
    fun resolveName(name: String): String {
        return name
    }
}
