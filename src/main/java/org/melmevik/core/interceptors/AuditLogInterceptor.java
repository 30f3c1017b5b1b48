/*
 * Logs, at info level, the declaring class, the method name and the elapsed wall-clock
 * milliseconds of every intercepted invocation.
 */
package org.melmevik.core.interceptors;

import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Interceptor
public class AuditLogInterceptor {
	private static final Logger LOG = LoggerFactory.getLogger(AuditLogInterceptor.class);

	@AroundInvoke
	public Object aroundInvoke(final InvocationContext context) throws Exception {

		final long startTime = System.currentTimeMillis();

		// The finally block still logs the timing when proceed throws, and the exception
		// propagates unchanged.
		try {
			return context.proceed();
		} finally {

			LOG.info("{}.{} took {} ms", new Object[] { context.getMethod().getDeclaringClass(),
					context.getMethod().getName(), (System.currentTimeMillis() - startTime) });
		}
	}
}
