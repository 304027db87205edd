/*
 * Sends a JSON request string by HTTP POST and returns the response body as a string. Status 301
 * and 302 are followed by recursion to the Location URL. Any other non-200 status, or an I/O
 * error, becomes a JsonRpcClientException.
 */
package com.dallebex.core.utils.json;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * JSON RPC client for calling RPC service.
 */
public class JsonRpcClient {
	private static final Logger log = Logger.getLogger(JsonRpcClient.class);

	/**
	 * Execute JSONRPC call
	 * 
	 * @param uri RPC end point
	 * @param input Request json string
	 * @return Response JSON String
	 * @throws JsonRpcClientException
	 *             Service not available as well as IO Exception
	 */
	public String executeCall(final String uri, final String input) throws JsonRpcClientException {
		Assert.notNull(uri);
		Assert.notNull(input);
		// A new client is built for each call, and its connection manager is shut down in finally,
		// so each redirect hop opens and closes its own client.
		final DefaultHttpClient httpClient = new DefaultHttpClient();
		final HttpPost request = new HttpPost(uri);
		log.info("uri =" + uri);
		log.info("input  = " + input);
		String responseString = null;
		try {
			final StringEntity requestEntity = new StringEntity(input, "UTF-8");
			final String contentType = "application/json";
			requestEntity.setContentType(contentType);
			request.setEntity(requestEntity);
			final HttpResponse response = httpClient.execute(request);
			final int statusCode = response.getStatusLine().getStatusCode();
			// Only 301 and 302 are followed, and the same input is posted again to the new
			// location. Other 3xx codes reach the error branch below.
			if (statusCode == 301 || statusCode == 302) {
				final Header locationHeader = response.getFirstHeader("location");
				final String newLocation = locationHeader == null ? null : locationHeader.getValue();
				log.info("newLocation = " + newLocation);
				if (newLocation != null && newLocation.length() != 0) {
					// The recursive call runs inside this try, so its exceptions pass through
					// unchanged, and this call's finally still shuts down its own client.
					return executeCall(newLocation, input);
				}
				else {
					throw new JsonRpcClientException("Service Not Available, location returned is empty."
							+ " Status code returned is " + statusCode);
				}
			}
			else {
				if (statusCode == 200) {
					// With no charset given, EntityUtils uses the charset declared by the response
					// and falls back to ISO-8859-1.
					responseString = EntityUtils.toString(response
							.getEntity());
					log.info("responseString = " + responseString);
				}
				else {
					throw new JsonRpcClientException("Service Not Available, status code returned is "
							+ statusCode);
				}
			}

		}
		catch (IOException e) {
			throw new JsonRpcClientException("IO Exception", e);
		}
		finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return responseString;
	}
}
