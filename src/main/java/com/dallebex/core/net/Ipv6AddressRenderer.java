package com.dallebex.core.net;

/**
 * Strategy for turning a stored IPv6 address string into display text.
 */
public interface Ipv6AddressRenderer {

	/**
	 * Returns the address formatted for printing according to the implementation.
	 */
	public String toPrintableIpv6Address(String address);
	
}
