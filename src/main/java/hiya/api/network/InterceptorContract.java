/*
 * Marker interface that adds no members to OkHttp's Interceptor.
 */
package hiya.api.network;

import okhttp3.Interceptor;

public interface InterceptorContract extends Interceptor {
}
