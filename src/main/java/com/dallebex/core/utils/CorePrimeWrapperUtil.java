package com.dallebex.core.utils;

import com.dallebex.core.spring.PropertyConfigurer;

/**
 * Overridable wrapper through which the encryptors read the system and fallback passphrase
 * properties and the abstraction layer flag. The default reads them from {@link PropertyConfigurer}.
 */
public class CorePrimeWrapperUtil {

	public CorePrimeWrapperUtil() {
	}

	public String getSysProperty(String key) {
		return PropertyConfigurer.getSysProperty(key);
	}

	public String getFallbackSysProperty(String key) {
		return PropertyConfigurer.getFallbackSysProperty(key);
	}

	public boolean isAbstractedlayerForEncryptionEnabled() {
		return PropertyConfigurer.isAbstractedlayerForEncryptionEnabled();
	}
}
