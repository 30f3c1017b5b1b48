/*
 * Maps any RuntimeException to an ErrorResponse with code RUNTIME.ERR, after logging it with its
 * stack trace. The message is the exception message, or its toString when the message is null.
 */
package org.melmevik.core.rest.ws.provider.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.StringUtils;
import org.melmevik.commons.ErrorResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class RuntimeExceptionMapper implements javax.ws.rs.ext.ExceptionMapper<RuntimeException> {

	private static final Logger LOG = LoggerFactory.getLogger(RuntimeExceptionMapper.class);

	@Override
	public Response toResponse(final RuntimeException ex) {

		LOG.error("RuntimeException occured.", ex);
		final ErrorResponse errorResponse = new ErrorResponse.Builder().errorCode("RUNTIME.ERR")
				.errorMessage(StringUtils.defaultString(ex.getMessage(), ex.toString())).build();

		// A WebApplicationException keeps the status and headers of the response it carries, with
		// only the entity replaced. Any other runtime exception becomes 400 Bad Request.
		final Response.ResponseBuilder builder = ex instanceof WebApplicationException
				? Response.fromResponse(((WebApplicationException) ex).getResponse()) : Response.status(Response.Status.BAD_REQUEST);
		return builder.entity(errorResponse).build();
	}
}
