/*
 * Passes one address through the compressed, full and storage forms and the network prefix
 * renderer.
 */
package com.dallebex.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dallebex.core.net.NetworkPrefixIpv6AddressRenderer;

public class Ipv6UtilTest {

    @Test
    public void compressesExpandsAndRenders() {
        String full = "2001:0db8:0000:0000:0000:0000:0010:0000";
        assertEquals("2001:db8::10:0", Ipv6Util.toCompressed(full));
        assertEquals(full, Ipv6Util.toLong("2001:db8::10:0"));
        String storage = Ipv6Util.longToStorage(full);
        // Storage form is the 32 hex digits of the full form without colons.
        assertEquals("20010db8000000000000000000100000", storage);
        assertEquals(full, Ipv6Util.storageToLong(storage));
        // The renderer prints the address's /64 prefix in compressed form.
        assertEquals("2001:db8::/64", new NetworkPrefixIpv6AddressRenderer().toPrintableIpv6Address(storage));
    }
}
