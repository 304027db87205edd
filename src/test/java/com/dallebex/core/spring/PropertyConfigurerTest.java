/*
 * Resolves placeholders from four sources in one context: a plain key, a host-specific key, a
 * "*"-suffixed 3DES value and a value fetched from the secret service. The key "tier@" plus this
 * host's name must win over the plain "tier". The secret service client is built as the class
 * comment describes, with a primary URL on a port that refuses connections and a secondary URL on
 * a local HttpServer. Resolving "${from.secret}" therefore depends on the client falling back to
 * the secondary and parsing its "key: value" body. The service password itself is stored
 * AES-encrypted under a "%" key. The server is stopped in the finally block even when the refresh
 * fails.
 */
package com.dallebex.core.spring;

import static org.junit.Assert.assertEquals;

import com.dallebex.core.msclient.SecretManagementServiceClient;
import com.dallebex.core.msclient.SecretServiceRequestWithFallback;
import com.dallebex.core.utils.AESEncryptorWithSunJCEUtil;
import com.dallebex.core.utils.EncryptorUtil;
import com.dallebex.core.utils.MiscUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.http.impl.client.HttpClientBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.FileSystemResource;
import org.springframework.web.client.RestTemplate;

/**
 * The placeholders of a context resolved as the root context's configurer does it, with
 * the secret service client that core-context.xml gives it.
 */
public class PropertyConfigurerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void resolvesPlainHostEncryptedAndSecretServiceValues() throws Exception {
		// Binding port 0 gets a free port; closing the socket right away leaves nothing listening
		// there, so requests to the primary URL fail and the client has to use the secondary.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// Port 0 lets the system choose a free port; the secondary URL below is built from the
		// port actually bound.
		HttpServer secondary = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The path joins the secondary URL's "/secrets" with the application name "core", the env
		// "dev" and "config.properties", all taken from the properties written below.
		secondary.createContext("/secrets/core/dev/config.properties", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The body uses properties syntax, so "from.secret" becomes a key that the
				// "secret" bean's placeholder can resolve.
				byte[] body = "from.secret: remote-value\n".getBytes(StandardCharsets.UTF_8);
				// The exact length is sent in the headers, so the response has a fixed length.
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		secondary.start();

		Properties file = new Properties();
		file.setProperty("env", "dev");
		file.setProperty("plain", "hello");
		file.setProperty("tier", "default-tier");
		// Only on the host running the test does this key exist under that name, and it must
		// override the plain "tier" value.
		file.setProperty("tier@" + MiscUtil.getHostName(), "host-tier");
		// A "*" suffix marks a 3DES value made by EncryptorUtil; "${db.password}" must give the
		// decrypted text.
		file.setProperty("db.password*", EncryptorUtil.encrypt("3des-secret"));
		file.setProperty("secret.service.enabled", "true");
		file.setProperty("secret.service.application.name", "core");
		file.setProperty("secret.service.primary.url", "http://127.0.0.1:" + closedPort + "/secrets");
		file.setProperty("secret.service.secondary.url", "http://127.0.0.1:" + secondary.getAddress().getPort() + "/secrets");
		file.setProperty("secret.service.auth.username", "app");
		// A "%" suffix marks an AES value, so the client authenticates with the decrypted
		// password.
		file.setProperty("secret.service.auth.password%", AESEncryptorWithSunJCEUtil.encrypt("app-pass"));
		File location = dir.newFile("config.properties");
		try (OutputStream out = new FileOutputStream(location)) {
			file.store(out, null);
		}

		GenericApplicationContext context = new GenericApplicationContext();
		SecretManagementServiceClient client = new SecretManagementServiceClient(
				new SecretServiceRequestWithFallback(new RestTemplate(), HttpClientBuilder.create()));
		context.registerBeanDefinition("configurer", BeanDefinitionBuilder.rootBeanDefinition(PropertyConfigurer.class)
				.addPropertyValue("location", new FileSystemResource(location))
				.addPropertyValue("secretManagementServiceClient", client).getBeanDefinition());
		// Pairs of bean name and the placeholder given to it as its only constructor argument.
		String[][] beans = {{"plain", "${plain}"}, {"tier", "${tier}"}, {"password", "${db.password}"}, {"secret", "${from.secret}"}};
		for (String[] bean : beans) {
			context.registerBeanDefinition(bean[0], BeanDefinitionBuilder.rootBeanDefinition(String.class)
					.addConstructorArgValue(bean[1]).getBeanDefinition());
		}
		try {
			// The refresh sits inside the try so a failed resolution still closes the context and
			// stops the server.
			context.refresh();
			assertEquals("hello", context.getBean("plain"));
			assertEquals("host-tier", context.getBean("tier"));
			assertEquals("3des-secret", context.getBean("password"));
			assertEquals("remote-value", context.getBean("secret"));
		} finally {
			context.close();
			secondary.stop(0);
		}
	}
}
