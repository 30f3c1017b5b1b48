package org.melmevik.configclient;

/**
 * A setting of the application, such as an entry of a settings enum.
 */
public interface Configurable {

	/**
	 * Gives the setting that this entry stands for.
	 */
	Configuration getConfiguration();
}
