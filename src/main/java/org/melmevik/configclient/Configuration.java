/*
 * Holds one setting as an immutable value that only the nested builder can make. The private
 * constructor copies the builder's fields at build time, so later changes to the builder do not
 * reach a built Configuration.
 */
package org.melmevik.configclient;

/**
 * A setting: its name, its value, what it is for, and whether the value is secret.
 */
public class Configuration {

	private final String propertyName;
	private final String propertyValue;
	private final String description;
	private final boolean secure;

	private Configuration(final Builder builder) {
		this.propertyName = builder.propertyName;
		this.propertyValue = builder.propertyValue;
		this.description = builder.description;
		this.secure = builder.secure;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public String getDescription() {
		return description;
	}

	public boolean isSecure() {
		return secure;
	}

	/** Builds a {@link Configuration}. */
	public static class Builder {
		private String propertyName;
		private String propertyValue;
		private String description;
		/**
		 * Defaults to false, so a setting is not secure unless secure(true) is called; string
		 * fields never set stay null.
		 */
		private boolean secure;

		public Builder propertyName(final String propertyName) {
			this.propertyName = propertyName;
			return this;
		}

		public Builder propertyValue(final String propertyValue) {
			this.propertyValue = propertyValue;
			return this;
		}

		public Builder description(final String description) {
			this.description = description;
			return this;
		}

		public Builder secure(final boolean secure) {
			this.secure = secure;
			return this;
		}

		/**
		 * Each call returns a new Configuration from the builder's current values.
		 */
		public Configuration build() {
			return new Configuration(this);
		}
	}
}
