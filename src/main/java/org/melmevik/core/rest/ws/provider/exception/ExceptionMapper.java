package org.melmevik.core.rest.ws.provider.exception;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.StringUtils;
import org.melmevik.commons.ErrorResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps exceptions to a bad request error response carrying the exception message,
 * and logs them with their stack trace.
 */
@Provider
public class ExceptionMapper implements javax.ws.rs.ext.ExceptionMapper<Exception> {
	private static final Logger LOG = LoggerFactory.getLogger(ExceptionMapper.class);

	/** {@inheritDoc} */
	@Override
	public Response toResponse(final Exception ex) {

		LOG.error("Exception occured.", ex);

		// When the exception has no message, its toString() is used, so the error message is never
		// null.
		final ErrorResponse errorResponse = new ErrorResponse.Builder().errorCode("SYSTEM.ERR")
				.errorMessage(StringUtils.defaultString(ex.getMessage(), ex.toString())).build();

		// JAX-RS picks the mapper with the closest exception type, so this one only gets checked
		// exceptions. They are answered with 400.
		return Response.status(Response.Status.BAD_REQUEST).entity(errorResponse).build();
	}

}
