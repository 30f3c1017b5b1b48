/*
 * Carries an optional error code and a message as an immutable value. The public constructor
 * leaves the code null, and the nested builder sets both through the private constructor.
 */
package org.melmevik.commons;

/**
 * The entity that the exception mappers send back: an error code and a message.
 */
public class ErrorResponse {

	private final String errorCode;
	private final String errorMessage;

	public ErrorResponse(final String errorMessage) {
		this(null, errorMessage);
	}

	private ErrorResponse(final String errorCode, final String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** Builds an {@link ErrorResponse}. */
	public static class Builder {
		private String errorCode;
		private String errorMessage;

		public Builder errorCode(final String errorCode) {
			this.errorCode = errorCode;
			return this;
		}

		public Builder errorMessage(final String errorMessage) {
			this.errorMessage = errorMessage;
			return this;
		}

		/**
		 * Fields never set stay null in the built response, and the builder can be reused after
		 * build.
		 */
		public ErrorResponse build() {
			return new ErrorResponse(errorCode, errorMessage);
		}
	}
}
