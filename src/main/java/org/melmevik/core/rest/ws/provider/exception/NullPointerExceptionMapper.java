/*
 * Turns any NullPointerException that reaches JAX-RS into a 400 Bad Request response whose body is
 * an ErrorResponse.
 */
package org.melmevik.core.rest.ws.provider.exception;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.StringUtils;
import org.melmevik.commons.ErrorResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class NullPointerExceptionMapper implements ExceptionMapper<NullPointerException>{
	private final static Logger LOG = LoggerFactory.getLogger(NullPointerExceptionMapper.class);
	
	@Override
	public Response toResponse(NullPointerException ex) {
		LOG.error("NullPointerException occured.{}", ex);
        return Response
        		.status(Response.Status.BAD_REQUEST)
        		.entity(new ErrorResponse(StringUtils.defaultIfBlank(ex.getMessage(), "Contact tech support.")))
        		.build();
	}


}
