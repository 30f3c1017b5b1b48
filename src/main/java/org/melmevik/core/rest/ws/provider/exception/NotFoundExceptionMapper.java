/*
 * Turns a JAX-RS NotFoundException into a 404 response whose body is an ErrorResponse with code
 * BAD.URL.ERR, after logging the exception.
 */
package org.melmevik.core.rest.ws.provider.exception;

import javax.ws.rs.NotFoundException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.StringUtils;
import org.melmevik.commons.ErrorResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class NotFoundExceptionMapper implements javax.ws.rs.ext.ExceptionMapper<NotFoundException> {

	private static final Logger LOG = LoggerFactory.getLogger(NotFoundExceptionMapper.class);

	@Override
	public Response toResponse(final NotFoundException ex) {

		LOG.error("URL not found.", ex);
		// The concatenation is never null, because a null message becomes the text "null", so the
		// toString fallback is never used.
		final ErrorResponse errorResponse = new ErrorResponse.Builder().errorCode("BAD.URL.ERR")
				.errorMessage(
						StringUtils.defaultString(ex.getMessage() + " Please make sure to use correct context. Please check the API document.", ex.toString()))
				.build();

		return Response.status(Response.Status.NOT_FOUND).entity(errorResponse).build();
	}
}
