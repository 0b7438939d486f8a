/*
 * Stand-in for com.ti.et.resourceManagement, another library of this product's
 * maker that can not be had here. It holds only what the wizard framework's
 * ResourceManager calls.
 */
package com.ti.et.resourceManagement.factory;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * Creates the IResourceManagement that reads a resource bundle from the class path.
 */
public final class ResourceManagementFactory {

    private static final Logger LOGGER = Logger.getLogger(ResourceManagementFactory.class.getName());

    /**
     * Private constructor. Not used.
     */
    private ResourceManagementFactory() {
    }

    /**
     * Provides the IResourceManagement reading the given resource bundle.
     *
     * @param bundleName The name of the resource bundle on the class path.
     * @param unused Not needed by this stand-in.
     * @return the IResourceManagement looking up the messages of the bundle
     */
    public static IResourceManagement getResourceManagement(String bundleName, String unused) {
        LOGGER.fine("Loading resource bundle " + bundleName);
        final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        return new IResourceManagement() {
            @Override
            public String lookupMessage(String key) {
                return bundle.getString(key);
            }
        };
    }
}
