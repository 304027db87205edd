/*
 * Renders an address as its /64 network prefix: the Ipv6Util.storageToLong form is cut to its
 * first 19 characters, four zero groups are appended, the result goes through
 * Ipv6Util.toCompressed and "/64" is added. Null, empty or unparseable input yields an empty
 * string.
 */
package com.dallebex.core.net;

import com.dallebex.core.utils.Ipv6Util;

import org.apache.log4j.Logger;

public class NetworkPrefixIpv6AddressRenderer implements Ipv6AddressRenderer {

	private static final Logger log = Logger.getLogger(NetworkPrefixIpv6AddressRenderer.class);
	
	private static final String PREFIX_64 = "/64";
	
	@Override
	public String toPrintableIpv6Address(String address) {
		
		if (address == null || address.length() == 0) {
			return "";
		}
		
		try {
			
			return Ipv6Util.toCompressed(Ipv6Util.storageToLong(address).substring(0, 19) + ":0:0:0:0")
					+ PREFIX_64;
			
		} catch (Exception e) {

			// Any exception, including the one substring throws when the long form is shorter than
			// 19 characters, is logged, and the method falls through to the empty result.
			log.error("Error parsing Ipv6 address: " + e.getMessage(), e);
			
		}
		
		return "";

	}
	
}
