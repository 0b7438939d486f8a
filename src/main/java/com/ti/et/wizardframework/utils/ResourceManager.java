package com.ti.et.wizardframework.utils;

import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;

/**
 * Another Resource Manager API used to manage the String Resources specifically
 * for the Framework. Proxies the calls to the IResourceManagement obtained from
 * ResourceManagementFactory, moving all the initialization to static code.
 */
public abstract class ResourceManager {

    /**
     * Set once by the static initializer, so every caller shares this single instance.
     */
    private static IResourceManagement resourceManager;

    static {
        // Instantiate the ResourceManagement Class
        resourceManager = ResourceManagementFactory.getResourceManagement("res/strings/wizardstrings", "");
    }

    /**
     * Private constructor. Not used.
     */
    private ResourceManager() {
    }

    /**
     * Provides the IResourceManagement class
     *
     * @return the IResourceManagement implementation
     */
    public static IResourceManagement getResourceManager() {
        return resourceManager;
    }

    /**
     * Retrieves the string using the key supplied.
     *
     * @param key The key that corresponds to the value being retrieved.
     * @return The String corresponding to the value of the key.
     */
    public static String getString(String key) {
        // Empty keys are rejected too, with the same exception and message as null keys.
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("Message key can not be null!");
        }
        // The lookup uses the "res/strings/wizardstrings" resources this manager was created with.
        return resourceManager.lookupMessage(key);
    }
}
