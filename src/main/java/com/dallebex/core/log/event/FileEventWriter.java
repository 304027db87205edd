/*
 * Appends event records as tab-separated lines to a series of files in one directory. Each file
 * begins with a header row whose column order, taken from COLUMN_HEADER, matches the order in
 * which log writes fields and in which FileEventReader parses them. log gets the current file from
 * getWriter, which rolls to a newly named file once the record count reaches the limit. Both
 * methods are synchronized and share writer, numRecords and lastFileMillis. setDirectoryPath and
 * setFilePrefix must be set before the first log, because that call opens a file from them.
 */
package com.dallebex.core.log.event;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Writes event tracking information to a file in given format.
 */
public class FileEventWriter {

    /**
     * Used whenever maxRecords is zero or negative, which includes when it was never set.
     */
    public static final int DEFAULT_MAX_FILE_RECORDS = 10000;

    public static final String FILENAME_SUFFIX = ".log";

    /**
     * Details longer than this are cut to their first 1000 characters before they are written.
     */
    public static final int MAX_SIZE_ADDITIONAL_DETAILS = 1000;

    public static final String COLUMN_SEPARATOR = "\t";

    /**
     * FileEventReader parses timestamps with this same pattern, so changing it stops files written
     * under the old pattern from being read back.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS Z";

    public static final String COLUMN_EVENT_ACTOR = "EVENT_ACTOR";

    public static final String COLUMN_EVENT_TYPE = "EVENT_TYPE";

    public static final String COLUMN_EVENT_STATUS = "EVENT_STATUS";

    public static final String COLUMN_EVENT_TIMESTAMP = "EVENT_TIMESTAMP";

    public static final String COLUMN_EVENT_LOCATION = "EVENT_LOCATION";

    public static final String COLUMN_EVENT_DETAILS = "EVENT_DETAILS";

    private static final List<String> TEMP_COLUMN_HEADER_LIST = new ArrayList<String>();

    static {
        TEMP_COLUMN_HEADER_LIST.add(COLUMN_EVENT_ACTOR);
        TEMP_COLUMN_HEADER_LIST.add(COLUMN_EVENT_TYPE);
        TEMP_COLUMN_HEADER_LIST.add(COLUMN_EVENT_STATUS);
        TEMP_COLUMN_HEADER_LIST.add(COLUMN_EVENT_TIMESTAMP);
        TEMP_COLUMN_HEADER_LIST.add(COLUMN_EVENT_LOCATION);
        TEMP_COLUMN_HEADER_LIST.add(COLUMN_EVENT_DETAILS);
    }

    /**
     * A read-only view over the list filled above, and its order is the column order on disk.
     */
    public static final List<String> COLUMN_HEADER = Collections.unmodifiableList(TEMP_COLUMN_HEADER_LIST);

    private String directoryPath;

    private String filePrefix;

    private int maxRecords;

    /**
     * Holds the file name only, without the directory, and stays null until the first record is
     * logged.
     */
    private volatile String currentFileName;

	private PrintWriter writer;

	/**
	 * Counts records written to the current file; zero means no file is open yet or one has just
	 * been closed.
	 */
	private int numRecords;

	/**
	 * Holds the millis used in the last file name, so the next name can be made strictly larger.
	 */
	private long lastFileMillis;

    public void setDirectoryPath(String dirPath) {
        this.directoryPath = dirPath;
        // make sure directory does exist; if existing already, anyway, mkdir wont (re)create it
        new File(directoryPath).mkdirs();
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public int getMaxRecords() {
        return maxRecords <= 0 ? DEFAULT_MAX_FILE_RECORDS : maxRecords;
    }

    public void setMaxRecords(int maxRecords) {
        this.maxRecords = maxRecords;
    }

    public synchronized void log(
            String actor,
            String eventType,
            String eventStatus,
            Date timestamp,
            String location,
            String additionalDetails) throws IOException {

        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        // Fetched before printing, so a full file is rolled first and this record starts the next
        // file.
        PrintWriter fileWriter = getWriter();
    	
        fileWriter.print(sanitize(actor));
        fileWriter.print(COLUMN_SEPARATOR);
        fileWriter.print(sanitize(eventType));
        fileWriter.print(COLUMN_SEPARATOR);
        fileWriter.print(sanitize(eventStatus));
        fileWriter.print(COLUMN_SEPARATOR);
        // A null timestamp writes an empty column so the later columns stay in place.
        fileWriter.print(sanitize(timestamp != null ? dateFormat.format(timestamp) : ""));
        fileWriter.print(COLUMN_SEPARATOR);
        fileWriter.print(sanitize(location));
        fileWriter.print(COLUMN_SEPARATOR);

        String sizeReducedAdditionalDetails = additionalDetails != null && additionalDetails.length() > MAX_SIZE_ADDITIONAL_DETAILS ? additionalDetails.substring(0, MAX_SIZE_ADDITIONAL_DETAILS) : additionalDetails;
        fileWriter.print(sanitize(sizeReducedAdditionalDetails));

        fileWriter.println();
        // PrintWriter hides IO errors; checkError flushes and reports any, and throwing here keeps
        // the failed record out of numRecords.
        if(fileWriter.checkError()) {
            throw new IOException("Could not write event to " + currentFileName);
        }
		numRecords++;
    }

    private static String sanitize(String s) {
        if(s == null) {
            return "";
        } else if(s.contains(COLUMN_SEPARATOR) || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) {
            // Tabs or line breaks inside a value would shift the following columns or split the
            // record on reading, so they become spaces. Null becomes "".
            return s.replaceAll(COLUMN_SEPARATOR, " ").replace('\n', ' ').replace('\r', ' ');
        } else {
            return s;
        }
    }

    private synchronized PrintWriter getWriter() throws IOException {
        // Example with a limit of 2: the first and second records go to file A, and the third
        // finds numRecords at 2, closes A and opens B.
        if(numRecords >= getMaxRecords()) {
            writer.close();
            numRecords = 0;
        }

        // This is also true on the very first call, when writer is still null.
        if(numRecords <= 0) {
            // Names follow prefix + current millis (raised so no two files of this writer share a
            // name) + ".log". The file is opened in append mode and
            // a header is written each time one is opened.
            long fileMillis = Math.max(System.currentTimeMillis(), lastFileMillis + 1);
            // If two files open in the same millisecond, say 5000, the second gets 5001 in its
            // name.
            lastFileMillis = fileMillis;
            currentFileName = filePrefix + fileMillis + FILENAME_SUFFIX;
            String absoluteFilePath = directoryPath + System.getProperty("file.separator") + currentFileName;
            // In append mode, a file that already exists keeps its content, and the header is then
            // written again after it.
            writer = new PrintWriter(new BufferedWriter(new FileWriter(new File(absoluteFilePath), true)), true);
            writeHeader(writer);
        }

		return writer;
    }

    public synchronized String getCurrentFilename() {
        return currentFileName;
    }

	private static void writeHeader(PrintWriter writer) throws IOException {
		// The header ends with a line break after the last column and has no trailing separator.
		for(int i = 0; i < COLUMN_HEADER.size(); i++){            	
			writer.print(COLUMN_HEADER.get(i));
			if(i < COLUMN_HEADER.size() - 1){
				writer.print(COLUMN_SEPARATOR);
			} else {
				writer.println();
			}
		}
	}



	@Override
	public void finalize() {
        // Closes the file once collected; each record was already flushed by println.
        if(writer != null) {
            try { writer.flush(); writer.close(); } catch (Exception e) { }
        }
	}

}
