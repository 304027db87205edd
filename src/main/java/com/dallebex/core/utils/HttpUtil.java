package com.dallebex.core.utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.log4j.Logger;

public class HttpUtil {

	private static final Logger log = Logger.getLogger(HttpUtil.class);

	// Default HttpClient Parameters
	private static final int DEFAULT_CONNECTION_TIMEOUT = 30000;
	private static final int DEFAULT_SOCKET_TIMEOUT = 60000;
	private static final int DEFAULT_MAX_CONNECTIONS = 200;
	private static final int DEFAULT_MAX_CONNECTIONS_PER_ROUTE = 100;

	/**
	 * Extracts the host portion of a url. Given a url of
	 * https://192.168.50.244:8083/service/subscriberWebServiceBean, getHostFromUrl() will return
	 * 192.168.50.244.
	 * 
	 * @param url
	 * @return the host, or <code>null</code> if the url is <code>null</code>
	 */
	public static String getHostFromUrl(String url) {
		if (url == null) {
			return null;
		}

		int protocolIndex = url.indexOf("://");
		if (protocolIndex >= 0) {
			url = url.substring(protocolIndex + "://".length());
		}

		int pathIndex = url.indexOf("/");
		if (pathIndex >= 0) {
			url = url.substring(0, pathIndex);
		}

		int portIndex = url.indexOf(":");
		if (portIndex >= 0) {
			url = url.substring(0, portIndex);
		}

		return url;
	}

	/**
	 * A method to create an HTTP Client using the TLS protocol. This method rejects untrusted certifications by default.
	 * 
	 * @return An <code>HttpClient</code>. <code>null</code> if there was an exception.
	 */
	public static HttpClient createHttpClientForHttps() {
		return createHttpClientForHttps(false);
	}

	/**
	 * A method to create an HTTP Client using the TLS protocol
	 * 
	 * @param allowUntrustedServers
	 *            boolean that determines if untrusted certificates should be allowed.
	 * @return An <code>HttpClient</code>. null if there was an exception.
	 */
	public static HttpClient createHttpClientForHttps(boolean allowUntrustedServers) {
		HttpClient client = null;

		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			if (allowUntrustedServers == true) {
				X509TrustManager tm = new X509TrustManager() {
					public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
					        throws CertificateException {
					}

					public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
					        throws CertificateException {
					}

					public X509Certificate[] getAcceptedIssuers() {
						return null;
					}
				};

				sslContext.init(null, new TrustManager[] {
				        tm }, null);

			} else {
				sslContext.init(null, null, null);
			}

			SchemeRegistry sr = new SchemeRegistry();
			sr.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

			sr.register(new Scheme("https", new SSLSocketFactory(sslContext), 443));

			BasicHttpParams params = new BasicHttpParams();
			ConnManagerParams.setMaxTotalConnections(params, DEFAULT_MAX_CONNECTIONS);
			ConnManagerParams.setMaxConnectionsPerRoute(params,
			        new ConnPerRouteBean(DEFAULT_MAX_CONNECTIONS_PER_ROUTE));
			HttpConnectionParams.setConnectionTimeout(params, DEFAULT_CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, DEFAULT_SOCKET_TIMEOUT);

			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, sr);
			client = new DefaultHttpClient(cm, params);
		} catch (Exception e) {
			log.error("Error creating HttpClient", e);
		}

		return client;
	}

	/**
	 * This methods checks provided url, in particular authority, for making sure that it is not introducing security risk.
	 * 
	 * @param url
	 * @param sourceClass
	 *            - source class calling this method, used solely for logging
	 * @param sourceMethod
	 *            - source (calling) method, used solely for logging
	 * @param log
	 *            - Logger
	 */
	public static void checkInsecureAuthority(String url, Class<?> sourceClass, String sourceMethod, Logger log) {
		if (url != null) {
			try {
				java.net.URI uri = new java.net.URI(url);
				if (uri.getAuthority() == null) {
					log.info(String
					        .format("Security risk CC-89087: null authority will be passed to commons-httpclient:3.x. from method=%s.%s",
					                sourceClass.toString(), sourceMethod));
				}
			} catch (URISyntaxException e1) {
				log.debug("Could not check security risk CC-89087 for url=" + url, e1);
			}
		}
	}

	/**
	 * This methods checks provided url, in particular authority, for making sure that it is not introducing security risk.
	 * 
	 * @param url
	 * @param sourceClass
	 *            - source class calling this method, used solely for logging
	 * @param sourceMethod
	 *            - source (calling) method, used solely for logging
	 * @param log
	 *            - Logger
	 */
	public static void checkInsecureAuthority(String url, Class<?> sourceClass, String sourceMethod,
	        org.slf4j.Logger log) {
		if (url != null) {
			try {
				java.net.URI uri = new java.net.URI(url);
				if (uri.getAuthority() == null) {
					log.info(String
					        .format("Security risk CC-89087: null authority will be passed to commons-httpclient:3.x. from method=%s.%s",
					                sourceClass.toString(), sourceMethod));
				}
			} catch (URISyntaxException e1) {
				log.debug("Could not check security risk CC-89087 for url=" + url, e1);
			}
		}
	}
}
