/*
 * Splits the input into groups of four characters joined by colons, so "abcdefgh" becomes
 * "abcd:efgh"; null or empty input gives an empty string.
 */
package com.dallebex.core.net;

public class LongIpv6AddressRenderer implements Ipv6AddressRenderer {

	@Override
	public String toPrintableIpv6Address(String address) {
		
		if (address == null || address.length() == 0) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		
		char[] addressCharArray = address.toCharArray();
		
		for (int i = 0; i < addressCharArray.length; i++) {
			
			sb.append(addressCharArray[i]);
			
			// The last-index test stops a trailing colon when the length is a multiple of four; a
			// length of 10 gives "abcd:efgh:ij".
			if ((i + 1) % 4 == 0 && i != addressCharArray.length - 1) {
				
				sb.append(":");
				
			}
			
		}
		
		return sb.toString();
		
	}
	
}
