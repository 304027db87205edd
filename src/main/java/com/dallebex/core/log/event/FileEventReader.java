package com.dallebex.core.log.event;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads lines of log events from a file
 * File is read line by line and internally does not store anything to optimze
 * memory usage. File has to be read without any modifications.
 */
public class FileEventReader implements Closeable {
	private String filename;
	private BufferedReader reader;


    /**
     * Constructs instances and opens the given file
     * @param absoluteFilename actual file path
     * @throws java.io.IOException if file cannot be found or opened
     */
	public FileEventReader(String absoluteFilename) throws IOException  {
		this.filename = absoluteFilename;
        // Opening happens here, so a missing file fails construction with an IOException.
        reader = new BufferedReader(new FileReader(absoluteFilename));
        // read and discard the header line
        reader.readLine();
	}

	public String getFilename() {
		return filename;
	}

    /**
     * Closes the underlying file. Further reads return null.
     * @throws java.io.IOException if closing the file fails
     */
	@Override
	public void close() throws IOException {
		if (reader != null) {
			BufferedReader r = reader;
			reader = null;
			r.close();
		}
	}

    /**
     * Holds data of a log record
     */
	public static class Record {
		private String eventActor;
		private String eventType;
		private String eventStatus;
        private String eventLocation;
		private String eventDetails;
		private Date eventTimestamp;

		public String getEventActor() {
			return eventActor;
		}

		public String getEventType() {
			return eventType;
		}

        public String getEventStatus() {
            return eventStatus;
        }

		public String getEventLocation() {
            return eventLocation;
        }

		public String getEventDetails() {
			return eventDetails;
		}

		public Date getEventTimestamp() {
			return eventTimestamp;
		}

	}

    /**
     * Fetches the next record from the file.
     * @return null if no more record
     * @throws java.text.ParseException if a value cannot be parsed properly
     * @throws java.io.IOException if an IO error orcurrs while reading file
     */
	public Record getNextRecord() throws IOException, ParseException {

        // A data line, since the constructor already consumed the header. Null means end of file.
        String line = reader != null ? reader.readLine() : null;
        if (line == null) {
            close();
        }

        String [] rowData = line != null ? line.split(FileEventWriter.COLUMN_SEPARATOR) : null;

        Record record = null;

        if(rowData != null) {
            record = new Record();

            // Extra columns are ignored. Missing trailing columns leave their fields null.
            // String.split also drops trailing empty strings, so an empty details column yields
            // null details.
            for(int i = 0; i < FileEventWriter.COLUMN_HEADER.size() && i < rowData.length; i++){
                String columnHeader = FileEventWriter.COLUMN_HEADER.get(i);
                String columnData = rowData[i];

                if(FileEventWriter.COLUMN_EVENT_ACTOR.equals(columnHeader)) {
                    record.eventActor = columnData;
                } else if(FileEventWriter.COLUMN_EVENT_TYPE.equals(columnHeader)) {
                    record.eventType = columnData;
                } else if(FileEventWriter.COLUMN_EVENT_STATUS.equals(columnHeader)) {
                    record.eventStatus = columnData;
                } else if(FileEventWriter.COLUMN_EVENT_TIMESTAMP.equals(columnHeader)) {
                    DateFormat dateFormat = new SimpleDateFormat(FileEventWriter.DATE_FORMAT);
                    // The writer prints an empty string for a null timestamp, and parsing that
                    // throws ParseException.
                    record.eventTimestamp = dateFormat.parse(columnData);
                } else if(FileEventWriter.COLUMN_EVENT_LOCATION.equals(columnHeader)) {
                    record.eventLocation = columnData;
                } else if(FileEventWriter.COLUMN_EVENT_DETAILS.equals(columnHeader)) {
                    record.eventDetails =  columnData;
                }
            }

        }

        return record;
	}


	@Override
	public void finalize() {
		if( reader != null) {
			try { reader.close(); } catch (Exception e) { }
		}
	}

}
