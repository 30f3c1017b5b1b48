package org.melmevik.core.rest.ws.provider.exception;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.melmevik.commons.ErrorResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles all the other exception. Throwables from the inside of a WS call that no
 * more specific mapper handles will come in here.
 */
@Provider
public class SystemExceptionMapper implements javax.ws.rs.ext.ExceptionMapper<Throwable> {

	private static final Logger LOG = LoggerFactory.getLogger(SystemExceptionMapper.class);

	/** {@inheritDoc} */
	@Override
	public Response toResponse(final Throwable ex) {

		LOG.error("Unexpected system occured.", ex);
		// The message is fixed, so the caller sees no details of the throwable. Those details go
		// only to the log.
		final ErrorResponse errorResponse = new ErrorResponse.Builder().errorCode("SYSTEM.ERR").errorMessage("System Error. Contact technical support.").build();

		// Errors and other throwables are also answered with 400, not 500.
		return Response.status(Response.Status.BAD_REQUEST).entity(errorResponse).build();
	}
}
