package com.dallebex.core.consts;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GenericStatusTest {

    @Test
    public void publishedIsInTheLookUp() {
        // a stored "P" must read back as PUBLISHED, not as the "U" fallback
        assertSame(GenericStatus.PUBLISHED, GenericStatus.get(GenericStatus.PUBLISHED.getId()));
    }
}
