/*
 * Performs one HTTP request on its own worker thread and reports the outcome to a listener.
 * Callers set the url, method, params and tag, then call start, which runs run on a new thread.
 * Run builds the request, sends it with gzip accepted, and buffers the body only for statuses 200,
 * 204 and 400. It makes another attempt, up to three in all, only after an exception or a status
 * of 500 or above. The buffered body stays readable through getResponseText and getResponseBytes,
 * including from inside the success callback.
 */
package com.galvanor.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvanor.util.WPLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class WPRequest implements Runnable {

	/**
	 * GET and DELETE never send params; POST and PUT send them form-encoded when set.
	 */
	public enum HttpRequestMethod { GET, POST, PUT, DELETE }

	/**
	 * Both callbacks run on the worker thread, and one run makes at most one of them.
	 */
	public interface WPRequestListener {
		void onRequestSucceeded(WPRequest request);
		void onRequestFailed(WPRequest request, Exception e);
	}
	
	private Object tag;
	private Integer requestCode;
	private WPRequestListener listener;
	
	private String url;
	private List params;
	private HttpRequestMethod method;
	private Header[] headers;
	/**
	 * Counts every attempt including the first, so 3 means at most two retries.
	 */
	private int maxAttempts;

	/**
	 * Read by the worker before each attempt, before sending, between buffer reads and before
	 * success is declared.
	 */
	private volatile boolean cancelled;
	
	/**
	 * Replaced with a fresh buffer each time a body is read and null until then.
	 */
	private ByteArrayOutputStream responseBuffer;
	/**
	 * Gates both response getters, so a body of zero bytes reads as null.
	 */
	private int bytesReceived;
	
	/**
	 * Defaults to a GET with no params or headers and three attempts.
	 */
	public WPRequest(WPRequestListener listener, String url) {
		WPLog.debug("WPRequest", "Created WPRequest. url:" + url);
		cancelled = false;
		bytesReceived = 0;
		this.listener = listener;
		this.url = url;
		this.maxAttempts = 3;
		this.method = HttpRequestMethod.GET;
		this.params = null;
		this.headers = null;
	}
	
	public WPRequest(WPRequestListener listener, String url, HttpRequestMethod method) {
		this(listener, url);
		this.method = method;
		this.params = null;
		this.headers = null;
	}
	
	/**
	 * Also returns true while a network is still connecting, not only once it is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	private Thread workerThread;
	/**
	 * Each call starts a new thread on the same object, so calling it twice runs two requests that
	 * share this state.
	 */
	public final void start(){
		WPLog.debug("WPRequest","process()");
		workerThread = new Thread(this);
		workerThread.start();
	}

	// ------------------------------------------------------------------------
	// Public Getters/Setters
	
	public final void setTag(Object tag) {
		this.tag = tag;
	}

	public final void setParams(List params) {
		this.params = params;
	}

	public final void setMethod(HttpRequestMethod method) {
		this.method = method;
	}

	public final Object getTag() {
		return tag;
	}
	
	public final void setRequestCode(Integer requestCode) {
		this.requestCode = requestCode;
	}
	
	public final Integer getRequestCode() {
		return requestCode;
	}
	
	public final String getUrl() {
		return url;
	}
	
	/**
	 * Decodes with the platform default charset; an empty or unread body gives null, not an empty
	 * string.
	 */
	public final String getResponseText() {
		return (bytesReceived > 0 ? new String(responseBuffer.toByteArray()) : null);
	}
	
	public final byte[] getResponseBytes() {
		return (bytesReceived > 0 ? responseBuffer.toByteArray() : null);
	}
	
	// ========================================================================
	// Runnable
	
	@Override
	public void run() {
		WPLog.debug("WPRequest","Request thread started.");

		boolean success = false;
		int attempts = 0;
		Exception finalException = null;
		// Ends after a success, after the attempt limit, or once cancelled; run sets attempts to
		// the limit to stop retries early.
		while(!success && attempts < maxAttempts && ! isCancelled())
		{
			attempts++;
			HttpClient client = null;
			InputStream is = null;
			try {
				// A malformed url throws here and is caught below, so it uses up all three
				// attempts before failing.
				URL urlObj = new URL(this.url);
				client = new DefaultHttpClient();
				HttpRequestBase httpMethod = null; 
				switch(method){
					case GET: {
						httpMethod = new HttpGet(urlObj.toString()); 
					} break;
					case POST: {
						HttpPost postMethod = new HttpPost(urlObj.toString()); 
						if(params != null)
							postMethod.setEntity(new UrlEncodedFormEntity(params)); //this is where the parameters are placed in the post
						httpMethod = postMethod; 	
					} break;
					case PUT: {
						HttpPut putMethod = new HttpPut(urlObj.toString());
						if(params != null)
							putMethod.setEntity(new UrlEncodedFormEntity(params)); //this is where the parameters are placed in the put
						httpMethod = putMethod; 	
					} break;
					case DELETE: {
						httpMethod = new HttpDelete(urlObj.toString()); 
					} break;
		        }

				HttpResponse resp = null;
				boolean gzip = false;
				if(! isCancelled())
				{
					WPLog.debug("WPRequest", "Opening connection (try #" + attempts + ")");
					if (httpMethod == null) {
						throw new Exception("Invalid request method passed to WPRequest");
					}

					if(headers != null)
					{	
						for (int i = 0; i < headers.length; i++) {
							httpMethod.addHeader(headers[i]);
						}
					}

		            // The body is decompressed later only when the first Content-Encoding header
		            // reads gzip.
		            httpMethod.addHeader("Accept-Encoding", "gzip");
					// Waits at most 10 s to connect and 12 s between received packets.
					HttpConnectionParams.setSoTimeout(client.getParams(), 12000);
					HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
					resp = client.execute(httpMethod);

					HttpEntity entity = null;
					if(resp != null)
					{
						entity = resp.getEntity();
						if(resp == null)
							gzip = false;
						else
						{
							Header[] contentEncodingHeaders =  resp.getHeaders("Content-Encoding");
							if(contentEncodingHeaders == null || contentEncodingHeaders.length == 0)
								gzip = false;
							else
								gzip = contentEncodingHeaders[0].getValue().equalsIgnoreCase("gzip");
						}
						// A reply with no body (e.g. 204) has no entity; it reads as an empty body.
						is = (entity != null ? entity.getContent() : new ByteArrayInputStream(new byte[0]));
						WPLog.debug("WPRequest", "Connection response code:" + resp.getStatusLine().getStatusCode());
					}
					else
					{
						WPLog.debug("WPRequest", "Connection response code: null response.");
					}
				}
				
				// A 400 body is read and reported as success just like a 200, and a 204 as an empty
				// one. Other statuses read no body.
				if (!isCancelled() && resp != null && (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK || resp.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT || resp.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_REQUEST) && is != null)
				{
					responseBuffer = new ByteArrayOutputStream();
					int byteCount = 8192;
					byte[] buffer= new byte[byteCount];
					int bytesRead = 0;
					
					if(gzip == true)
					{
						GZIPInputStream gzipInputStream = new GZIPInputStream(is);

						// Cancelling stops the copy early, and the check below then withholds the
						// success callback.
						while((! 	isCancelled()	) && ((bytesRead = gzipInputStream.read(buffer,0,byteCount)) != -1))
						{
							if(bytesRead > 0)
							{
								responseBuffer.write(buffer, 0, bytesRead);
								bytesReceived += bytesRead;
							}
						}
						gzipInputStream.close();
						WPLog.debug("WPRequest", String.format("WPRequest data unzipped. %d total bytes", bytesReceived));
					}		
					else
					{
						while((! isCancelled()) && ((bytesRead = is.read(buffer,0,byteCount)) != -1))
						{
							if(bytesRead > 0)
							{
								responseBuffer.write(buffer, 0, bytesRead);
								bytesReceived += bytesRead;
							}
						}
						WPLog.debug("WPRequest", "Total bytes read:" + bytesReceived);
					}
					is.close();
					// A request cancelled here leaves success false, so the failure callback runs,
					// with a null exception unless an earlier attempt threw.
					if(! isCancelled())
					{
						success = true;
	
						// let the listener know we got the data
						WPLog.debug("WPRequest", "Notify request succeeded.");
						if(listener != null)
							listener.onRequestSucceeded(this);
					}
				}
				
				// For example, a 404 reads no body and stops retrying, so the listener gets
				// onRequestFailed with a null exception; a 503 reads no body either and is tried
				// again until three attempts are used.
				if(resp.getStatusLine().getStatusCode() < HttpStatus.SC_INTERNAL_SERVER_ERROR )
					attempts = maxAttempts; // Retry only if server error, else disallow retries.
			} catch(Exception e) {
				// Only the latest exception is kept; earlier ones from previous attempts are
				// dropped.
				finalException = e;
				WPLog.error("WPRequest", "Error during HTTP request: \n"+e.toString());
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						WPLog.error("WPRequest", "Error closing stream: \n"+e.toString());
					}
				}
				// A new client is built per attempt, so each one is shut down here to release its
				// connections.
				if (client != null)
					client.getConnectionManager().shutdown();
			}
		}
		
		// Reached after cancellation as well as after failures, so listeners see cancelled
		// requests as failed.
		if(!success) {
			// we failed so notify the listener
			WPLog.debug("WPRequest", "Notify request failed.");
			if(listener != null)
				listener.onRequestFailed(this, finalException);
		}
	}
	
	// ------------------------------------------------------------------------

	private synchronized boolean isCancelled()
	{
		// Synchronized on top of the volatile field, so this read also waits on any other
		// synchronized code of this object.
		return cancelled;
	}
	
}
