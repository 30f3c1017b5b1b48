/*
 * Lists the application's configuration properties, and each constant holds a Configuration built
 * once, when the enum is initialised. That Configuration comes from a property name, an optional
 * default value, an optional description and a secure flag. The four shorter constructors fill the
 * missing parts with null or false and pass them to the full constructor. getConfiguration returns
 * that prebuilt instance.
 */
package org.melmevik.core.config;

import org.melmevik.configclient.Configurable;
import org.melmevik.configclient.Configuration;

public enum MelmevikConfigurations implements Configurable {

    HTTP_PORT("application.invoke.http.port", "4141")
    ,HTTPS_PORT("application.invoke.https.port")
    ,KEY_STORE_PATH("application.keystore.path", "/var/opt/melmevik/ssl/keystore")
    ,KEY_STORE_PASS("application.key.store.password", true)
    ,KEY_MANAGED_PASS("application.key.managed.password", true)
    ,TRUST_STORE_PASS("application.trust.store.password", true)
    ,ADMIN_PORT("application.invoke.admin.port", "11111")
    ,IS_WEB_APP("application.is.web.application", "false")
    ,APP_ENVIRONMENT("application.environment", "DEV", "Identify the system type in which the application is deployed ('DEV','TEST' or 'PROD')");

    private final Configuration config;
	
	private MelmevikConfigurations(final String propertyName, final boolean secure) {
    	this(propertyName, null, null, secure);
    }
    
	private MelmevikConfigurations(final String propertyName, final String defaultValue, final String desc) {
		this(propertyName, defaultValue, desc, false);
	}
    
	private MelmevikConfigurations(final String propertyName) {
		this(propertyName, null, null, false);
	}

	private MelmevikConfigurations(final String propertyName, final String defaultValue) {
		this(propertyName, defaultValue, null, false);
	}
	
	private MelmevikConfigurations(final String propertyName, final String defaultValue, final String description, final boolean secure) {
        config = new Configuration.Builder().propertyValue(defaultValue).propertyName(propertyName).description(description).secure(secure).build();
    }

    @Override
    public Configuration getConfiguration() {
        return config;
    }
}
