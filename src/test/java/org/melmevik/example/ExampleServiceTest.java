/*
 * Starts the example service once for the class, points a client at the same configured port, and
 * stops the service after all tests. Each test calls one URL and checks the status plus either the
 * error code and message in the JSON body or the line the interceptor logs.
 */
package org.melmevik.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Map;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.melmevik.core.config.MelmevikConfigurations;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Calls each feature of the library over HTTP, through the example service.
 */
public class ExampleServiceTest {

	private static ExampleService service;
	private static WebTarget target;

	@BeforeClass
	public static void start() {
		service = new ExampleService().start();
		target = ClientBuilder.newClient()
				.target("http://localhost:" + MelmevikConfigurations.HTTP_PORT.getConfiguration().getPropertyValue());
	}

	@AfterClass
	public static void stop() {
		service.stop();
	}

	/** Reads the body as JSON whatever its content type: the mappers set none, and a 404 is sent without one. */
	private static Map<?, ?> get(final String path, final int status) throws IOException {
		// Asserts the status before parsing, so a wrong status fails with a clear message rather
		// than a parse error. The body is read as text and parsed into a map of its JSON fields.
		final Response response = target.path(path).request(MediaType.APPLICATION_JSON).get();
		assertEquals(status, response.getStatus());
		return new ObjectMapper().readValue(response.readEntity(String.class), Map.class);
	}

	@Test
	public void interceptorLogsHowLongTheCallTook() throws IOException {
		final PrintStream err = System.err;
		final ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Redirects standard error to an in-memory buffer, with autoflush on, to capture the log
		// output of the call.
		System.setErr(new PrintStream(log, true));
		try {
			assertEquals("pen", get("items/pen", 200).get("name"));
		} finally {
			// Restores the original stream even if the call fails, so later tests still print to
			// the console.
			System.setErr(err);
		}
		// (?s) lets .* span newlines, so the line can match anywhere in the captured output, and
		// \d+ accepts any duration.
		assertTrue(log.toString(), log.toString().matches(
				"(?s).*AuditLogInterceptor - class org\\.melmevik\\.example\\.ExampleService\\$Items\\.get took \\d+ ms.*"));
	}

	@Test
	public void unknownUrlIsBadUrl() throws IOException {
		final Map<?, ?> body = get("nothing", 404);
		assertEquals("BAD.URL.ERR", body.get("errorCode"));
		assertEquals("HTTP 404 Not Found Please make sure to use correct context. Please check the API document.",
				body.get("errorMessage"));
	}

	@Test
	public void nullPointerWithoutMessageAsksForTechSupport() throws IOException {
		final Map<?, ?> body = get("items/npe", 400);
		assertNull(body.get("errorCode"));
		assertEquals("Contact tech support.", body.get("errorMessage"));
	}

	@Test
	public void uncheckedExceptionIsRuntimeError() throws IOException {
		final Map<?, ?> body = get("items/runtime", 400);
		assertEquals("RUNTIME.ERR", body.get("errorCode"));
		assertEquals("Item is in a bad state.", body.get("errorMessage"));
		// The resource has no DELETE method, so this request gets 405, and its body still carries
		// the runtime error code.
		final Response notAllowed = target.path("items/pen").request().delete();
		assertEquals(405, notAllowed.getStatus());
		assertTrue(notAllowed.readEntity(String.class).contains("RUNTIME.ERR"));
	}

	@Test
	public void checkedExceptionIsSystemErrorWithItsMessage() throws IOException {
		final Map<?, ?> body = get("items/checked", 400);
		assertEquals("SYSTEM.ERR", body.get("errorCode"));
		assertEquals("Item could not be read.", body.get("errorMessage"));
	}

	@Test
	public void errorIsSystemError() throws IOException {
		final Map<?, ?> body = get("items/error", 400);
		assertEquals("SYSTEM.ERR", body.get("errorCode"));
		assertEquals("System Error. Contact technical support.", body.get("errorMessage"));
	}

	@Test
	public void validationNamesTheParameterOfAnAddMethodAfterIt() {
		// A one-character body breaks @Size(min = 2), which gives 400 with the violation path
		// addItem.item. The three-character body pen passes on both POST methods.
		final Response invalid = target.path("items").request().post(Entity.text("x"));
		assertEquals(400, invalid.getStatus());
		assertTrue(invalid.readEntity(String.class).contains("addItem.item"));
		assertEquals(200, target.path("items").request().post(Entity.text("pen")).getStatus());
		assertEquals(200, target.path("items/tool").request().post(Entity.text("pen")).getStatus());
	}
}
