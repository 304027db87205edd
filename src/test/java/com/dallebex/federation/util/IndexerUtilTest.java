/*
 * Flattens an object whose fields carry @ESIndexField and checks the formatting of each type.
 */
package com.dallebex.federation.util;

import static org.junit.Assert.assertEquals;

import com.dallebex.federation.ESIndexField;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class IndexerUtilTest {

	static class Sim {
		@ESIndexField
		Timestamp dateModified;
		@ESIndexField
		BigDecimal balance = new BigDecimal("12.50");
		@ESIndexField
		String name = "sim1";
	}

	@Test
	public void flattensDateAndDecimalFields() throws Exception {
		Sim sim = new Sim();
		// The time is parsed in the default zone with the same pattern used for flattening, so the
		// formatted text must match the input exactly.
		sim.dateModified = new Timestamp(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse("05-03-2024 09:07:02").getTime());

		Map<String, Object> flat = IndexerUtil.getChangedFlattenEntity(sim, new HashSet<Object>(), true);
		// Keys are the field names in lower case; timestamps are written as dd-MM-yyyy HH:mm:ss.
		assertEquals("05-03-2024 09:07:02", flat.get("datemodified"));
		// BigDecimal is written as its string, keeping the scale of 12.50.
		assertEquals("12.50", flat.get("balance"));
		assertEquals("sim1", flat.get("name"));
	}
}
