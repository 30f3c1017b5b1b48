/*
 * Starts a CDI container and an HTTP server hosting one resource, and stops them in reverse order.
 * start must run before stop, because stop uses the container and server that start stores in
 * fields. The Items resource either echoes its input as a one-entry map or throws a chosen kind of
 * failure, so callers can see how the interceptor and the mappers react.
 */
package org.melmevik.example;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

import javax.enterprise.context.RequestScoped;
import javax.interceptor.Interceptors;
import javax.validation.constraints.Size;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.melmevik.core.config.MelmevikConfigurations;
import org.melmevik.core.interceptors.AuditLogInterceptor;
import org.melmevik.core.rest.ws.filter.ValidationConfigurationContextResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Example host of the library: a Jersey application with its providers, served over HTTP
 * by Grizzly, with Weld SE as the CDI container so that {@link AuditLogInterceptor} runs.
 */
public class ExampleService {
	private static final Logger LOG = LoggerFactory.getLogger(ExampleService.class);

	private WeldContainer weld;
	private HttpServer server;

	public static void main(final String[] args) throws InterruptedException {
		new ExampleService().start();
		// Blocks the main thread indefinitely so the process stays up while the server handles
		// requests.
		Thread.currentThread().join();
	}

	public ExampleService start() {
		weld = new Weld().initialize();
		// Registers the resource, every provider in the named package and the validation resolver.
		// The property makes Jersey put bean validation errors in the response body.
		final ResourceConfig config = new ResourceConfig(Items.class)
				.packages("org.melmevik.core.rest.ws.provider")
				.register(ValidationConfigurationContextResolver.class)
				.property(ServerProperties.BV_SEND_ERROR_IN_RESPONSE, true);
		final URI uri = URI.create("http://localhost:" + MelmevikConfigurations.HTTP_PORT.getConfiguration().getPropertyValue() + "/");
		server = GrizzlyHttpServerFactory.createHttpServer(uri, config);
		LOG.info("Serving on {}", uri);
		return this;
	}

	public void stop() {
		server.shutdownNow();
		weld.shutdown();
	}

	/** A small resource whose calls go through the interceptor and the exception mappers. */
	@Path("items")
	@Produces(MediaType.APPLICATION_JSON)
	@RequestScoped
	@Interceptors(AuditLogInterceptor.class)
	public static class Items {

		@GET
		@Path("{name}")
		public Map<String, String> get(@PathParam("name") final String name) throws Exception {
			// The path values npe, runtime, checked and error each throw a different kind of
			// exception. Any other name, such as pen, returns {name: pen}.
			switch (name) {
			case "npe":
				throw new NullPointerException();
			case "runtime":
				throw new IllegalStateException("Item is in a bad state.");
			case "checked":
				throw new Exception("Item could not be read.");
			case "error":
				throw new Error("Item store failed.");
			default:
				return Collections.singletonMap("name", name);
			}
		}

		@POST
		@Consumes(MediaType.TEXT_PLAIN)
		public Map<String, String> addItem(@Size(min = 2) final String item) {
			return Collections.singletonMap("name", item);
		}

		@POST
		@Path("{kind}")
		@Consumes(MediaType.TEXT_PLAIN)
		public Map<String, String> addKind(@PathParam("kind") final String kind, @Size(min = 2) final String item) {
			// Keys the entry by the path segment, so POST items/tool with body pen returns {tool:
			// pen}.
			return Collections.singletonMap(kind, item);
		}
	}
}
