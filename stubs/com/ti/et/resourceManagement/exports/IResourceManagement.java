/*
 * Stand-in for com.ti.et.resourceManagement, another library of this product's
 * maker that can not be had here. It holds only what the wizard framework's
 * ResourceManager calls.
 */
package com.ti.et.resourceManagement.exports;

/**
 * Looks up the messages of a set of string resources.
 */
public interface IResourceManagement {

    /**
     * Retrieves the message identified by the given key.
     *
     * @param key The key of the message.
     * @return The message corresponding to the key.
     */
    String lookupMessage(String key);
}
