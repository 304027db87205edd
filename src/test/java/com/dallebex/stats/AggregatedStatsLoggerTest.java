/*
 * Checks that the stats logger writes a single line for one cycle of added stats, and that writing
 * again after a reset adds no further line.
 */
package com.dallebex.stats;

import static org.junit.Assert.assertEquals;

import com.dallebex.core.log.LogCapture;

import org.junit.Test;

public class AggregatedStatsLoggerTest {

    @Test
    public void writesOneLinePerCycle() {
        LogCapture log = new LogCapture(AggregatedStatsLogger.class.getName());
        AggregatedStatsLogger<String, Integer> logger = new AggregatedStatsLogger<String, Integer>("apiCalls");
        logger.addStats("hits", 2);
        logger.addStats("hits", 3);
        logger.writeToLog();
        logger.reset();
        logger.writeToLog();
        // Expects hits=3, the later value for the repeated key, and exactly one line, so the write
        // after reset must log nothing.
        assertEquals("event=apiCalls ,hits=3" + System.lineSeparator(), log.text());
    }
}
