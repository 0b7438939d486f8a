/*
 * Checks that ResourceManager returns the bundle file's own text for each of its keys and refuses
 * an empty key, and that PlatformUtil agrees with the os.name property.
 */
package com.ti.et.wizardframework.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The framework's strings and the platform it runs on.
 */
class UtilsTest {

	@Test
	void stringsComeFromTheBundle() throws Exception {
		Properties bundle = new Properties();
		try (InputStream in = getClass().getResourceAsStream("/res/strings/wizardstrings.properties")) {
			bundle.load(in);
		}
		for (String key : bundle.stringPropertyNames()) {
			assertEquals(bundle.getProperty(key), ResourceManager.getString(key));
		}
		// Pins the file at ten keys, so a key added or dropped fails here.
		assertEquals(10, bundle.size());
		assertThrows(IllegalArgumentException.class, () -> ResourceManager.getString(""));
	}

	@Test
	void platformFollowsTheOsName() {
		// Lowercased so that capitalized names such as "Windows" and "Mac OS X" match.
		String osName = System.getProperty("os.name").toLowerCase();
		assertEquals(osName.contains("win"), PlatformUtil.isWindows());
		assertEquals(osName.contains("mac"), PlatformUtil.isMac());
	}
}
