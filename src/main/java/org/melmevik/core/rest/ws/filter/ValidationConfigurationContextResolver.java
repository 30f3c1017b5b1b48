/*
 * Supplies Jersey's bean validation setup, a ValidationConfig that takes its constraint validator
 * factory from the resource context and its parameter names from CustomParameterNameProvider. That
 * provider names the only parameter of a one-argument method starting with "add" after the rest of
 * the method name in lower case. It passes every other constructor and method to the default
 * provider.
 */
package org.melmevik.core.rest.ws.filter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.validation.ParameterNameProvider;
import javax.validation.Validation;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.ContextResolver;

import org.glassfish.jersey.server.validation.ValidationConfig;
import org.glassfish.jersey.server.validation.internal.InjectingConstraintValidatorFactory;

public class ValidationConfigurationContextResolver implements ContextResolver<ValidationConfig> {

	@Context
	private ResourceContext resourceContext;

	@Override
	public ValidationConfig getContext(Class<?> type) {
		// A new ValidationConfig is built on each call, and the type argument is not consulted.
		return new ValidationConfig()
				.constraintValidatorFactory(resourceContext.getResource(InjectingConstraintValidatorFactory.class))
				.parameterNameProvider(new CustomParameterNameProvider());
	}

	/**
	 * Custom {@link ParameterNameProvider} implementation that names the parameter of
	 * "add" methods after the method name, delegating all others to the default provider.
	 */
	private class CustomParameterNameProvider implements ParameterNameProvider {
		/**
		 * Obtained once per provider instance, and getContext creates a new instance on every
		 * call.
		 */
		private final ParameterNameProvider nameProvider = Validation.byDefaultProvider().configure()
				.getDefaultParameterNameProvider();

		@Override
		public List<String> getParameterNames(Constructor<?> constructor) {
			return nameProvider.getParameterNames(constructor);
		}

		@Override
		public List<String> getParameterNames(Method method) {
			if (method.getName().startsWith("add") && method.getParameterCount() == 1) {
				// For example, addEmail(String) gives "email" and addUserName(String) gives
				// "username", because the whole suffix is lower-cased.
				return Arrays.asList(method.getName().substring(3).toLowerCase());
			}
			return nameProvider.getParameterNames(method);
		}
	}
}
