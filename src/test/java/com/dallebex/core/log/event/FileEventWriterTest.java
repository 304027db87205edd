/*
 * Writes event records with FileEventWriter into a temporary folder and reads them back with
 * FileEventReader from the writer's current file. Field values come back unchanged, including the
 * millisecond timestamp, except that a tab or newline in the details reads as a space. The reader
 * returns null when no record is left.
 */
package com.dallebex.core.log.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileEventWriterTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void readerSeesRecordJustWritten() throws Exception {
        FileEventWriter writer = new FileEventWriter();
        writer.setDirectoryPath(dir.getRoot().getPath());
        writer.setFilePrefix("events_");
        Date when = new Date(1500000000123L);
        // The tab in the details must not split the record's fields.
        writer.log("alice", EventTypeEnum.LOGIN.name(), EventStatusEnum.SUCCESS.name(), when, "host-a", "via\tweb");

        FileEventReader reader = new FileEventReader(new File(dir.getRoot(), writer.getCurrentFilename()).getPath());
        FileEventReader.Record record = reader.getNextRecord();
        assertEquals("alice", record.getEventActor());
        assertEquals("LOGIN", record.getEventType());
        assertEquals("SUCCESS", record.getEventStatus());
        assertEquals(when, record.getEventTimestamp());
        assertEquals("host-a", record.getEventLocation());
        assertEquals("via web", record.getEventDetails());
        assertNull(reader.getNextRecord());

        // The reader is closed and reopened on the writer's current file to see the appended
        // record, and its first getNextRecord skips alice's.
        reader.close();
        writer.log("bob", EventTypeEnum.LOGIN.name(), EventStatusEnum.SUCCESS.name(), when, "host-b", "two\nlines");
        reader = new FileEventReader(new File(dir.getRoot(), writer.getCurrentFilename()).getPath());
        reader.getNextRecord();
        assertEquals("two lines", reader.getNextRecord().getEventDetails());
        assertNull(reader.getNextRecord());
    }
}
