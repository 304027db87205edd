/*
 * Holds one mailing-address row of the Addrs table, whose ID comes from a database sequence, with
 * getters and setters for each field and audit timestamps for AuditableComponent.
 * getConcatenatedAddrString builds a display line by passing each field in turn to appendAField.
 * That helper trims the field, skips it when empty and adds separators in one of two styles.
 * Equality and hashing cover the ID, the address fields, attentionTo and both timestamps, but not
 * externalAddrId. Unknown JSON properties are ignored when an instance is read from JSON.
 */
package com.dallebex.core.addr;

import com.dallebex.core.db.AuditableComponent;
import com.dallebex.core.db.Persistent;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * DB persistence of Mailing Addr.
 * NOTE that this uses a database sequence (AddrIdSeq) for the addrId.
 */

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name = "Addrs")
public class Addr implements AuditableComponent, Persistent {

    /**
     * Length bounds kept as constants. No method in this class checks any of them, so the setters
     * accept strings of any length.
     */
    public final static int MIN_ADDR1_LENGTH = 1;
    public final static int MAX_ADDR1_LENGTH = 100;
    public final static int MAX_ATTENTION_TO_LENGTH = 40;
    public final static int MAX_ADDR2_LENGTH = 100;
    public final static int MIN_CITY_LENGTH = 1;
    public final static int MAX_CITY_LENGTH = 100;
    public final static int MAX_CIP_ADDR1_LENGTH = 250;
    public final static int MAX_CIP_ADDR2_LENGTH = 250;
    public final static int MIN_REGION_LENGTH = 1;
    public final static int MAX_REGION_LENGTH = 100;
    public final static int MIN_POSTALCODE_LENGTH = 1;
    public final static int MAX_POSTALCODE_LENGTH = 50;
    public final static int MAX_COUNTRYCODE_LENGTH = 2;

    public final static int MAX_ATTENTIONTO_LENGTH = 25;

    public final static int MAX_TELSTRA_ADDR1_LENGTH = 30;
    public final static int MAX_TELSTRA_ADDR2_LENGTH = 30;
    public final static int MAX_EQUIPMENT_ORDER_POSTALCODE_LENGTH = 5;
    public final static int MAX_EQUIPMENT_ORDER_ZIPFOUR_LENGTH = 4;

    /**
     * Left null on a new instance and assigned from the sequence when the entity is persisted. As
     * a result, equals and hashCode give different results before and after the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_GEN")
    @GenericGenerator(
            name = "SEQ_GEN",
            strategy = "sequence",
            parameters = @Parameter(name = "sequence",
                    value = "AddrIdSeq"))
    private Long addrId;
    private String addr1;
    private String addr2;
    private String city;
    private String region;
    private String countryCode; // two character ISO standard country code
    private String postalCode; // zip code
    private String attentionTo;
    /**
     * Carried with the row but left out of equals, hashCode and toString.
     */
    private String externalAddrId;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dateAdded;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModified;

    /**
     * The no-argument constructor lets JPA and Jackson create an empty instance before filling in
     * its fields.
     */
    public Addr() {
    }

    @Override
    public Long getEntityId() {
        return addrId;
    }

    public Long getAddrId() {
        return addrId;
    }

    public void setAddrId(final Long pAddrId) {
        addrId = pAddrId;
    }

    public String getAddr1() {
        return addr1;
    }

    public void setAddr1(final String pAddr1) {
        addr1 = pAddr1;
    }

    public String getAddr2() {
        return addr2;
    }

    public void setAddr2(final String pAddr2) {
        addr2 = pAddr2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String pCity) {
        city = pCity;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(final String pRegion) {
        region = pRegion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(final String pCountryCode) {
        countryCode = pCountryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(final String pPostalCode) {
        postalCode = pPostalCode;
    }

    public String getAttentionTo() {
        return attentionTo;
    }

    public void setAttentionTo(String attentionTo) {
        this.attentionTo = attentionTo;
    }

    public void setExternalAddrId(String externalAddrId) {
        this.externalAddrId = externalAddrId;
    }

    public String getExternalAddrId() {
        return externalAddrId;
    }

    /**
     * Convenience method for dumping out a concatenated address string for display.
     */
    public String getConcatenatedAddrString() {
        // Uses the compact style: blank or null fields are dropped, the rest are joined with ", ",
        // and no country appears.
        return getConcatenatedAddrString(false, null);
    }

    /**
     * Convenience method for dumping out a concatenated address string for display.
     *
     * @param delimitAllFields - (when true) insert a comma after every field but the last, even if the field is empty
     * @param countryName      - (when delimitAllFields is true) the human readable country name. Leave null to disregard
     */
    public String getConcatenatedAddrString(boolean delimitAllFields, final String countryName) {
        // Field order is addr1, addr2, city, region, then countryName (delimited style only), then
        // postalCode; countryCode and attentionTo are never printed. Compact example: addr1 "1
        // Main St", addr2 null, city "Springfield", region " IL " and postalCode "62701" give "1
        // Main St, Springfield, IL, 62701".
        StringBuilder sb = new StringBuilder();
        appendAField(sb, addr1, delimitAllFields, true);
        appendAField(sb, addr2, delimitAllFields, true);
        appendAField(sb, city, delimitAllFields, true);
        appendAField(sb, region, delimitAllFields, true);
        // In the delimited style the country slot is always present, so a null countryName still
        // leaves an empty field between two commas. With the same values and no country name, the
        // result is "1 Main St,,Springfield,IL,,62701".
        if (delimitAllFields) {
            appendAField(sb, countryName, true, true);
        }
        // postalCode is passed as the last field, so no trailing comma is written after it in
        // either style.
        appendAField(sb, postalCode, delimitAllFields, false);

        return sb.toString();
    }

    /**
     * fldValue is reassigned after trimming, so input that is only whitespace counts as empty and
     * is skipped.
     */
    private static void appendAField(final StringBuilder buf, String fldValue, final boolean delimitAlways, final boolean notLastField) {
        fldValue = fldValue != null ? fldValue.trim() : fldValue;
        if (fldValue != null && fldValue.length() > 0) {
            // valid entry, append it (add a comma if another field, and delimitAlways is false)
            if (buf.length() > 0 && !delimitAlways) {
                // The compact separator is written before a value, and only when something is
                // already in the buffer, so leading empty fields never produce a leading comma.
                buf.append(", ");
            }
            buf.append(fldValue);
        }
        // In the delimited style a bare comma with no space follows every field except the last,
        // whether or not a value was written. This keeps field positions fixed, with five commas
        // in total.
        if (delimitAlways && notLastField) {
            buf.append(",");
        }
    }


    /**
     * The timestamps are only stored and returned here; nothing in this class sets them.
     */
    @Override
    public Date getDateAdded() {
        return dateAdded;
    }

    @Override
    public void setDateAdded(final Date pDateAdded) {
        dateAdded = pDateAdded;
    }

    @Override
    public Date getDateModified() {
        return dateModified;
    }

    @Override
    public void setDateModified(final Date pDateModified) {
        dateModified = pDateModified;
    }

    /**
     * Requires the same runtime class and compares addrId, the address fields, attentionTo and
     * both timestamps, each null-safely. externalAddrId is not compared, so two rows that differ
     * only there are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Addr addr = (Addr) o;

        if (addr1 != null ? !addr1.equals(addr.addr1) : addr.addr1 != null) {
            return false;
        }
        if (addr2 != null ? !addr2.equals(addr.addr2) : addr.addr2 != null) {
            return false;
        }
        if (addrId != null ? !addrId.equals(addr.addrId) : addr.addrId != null) {
            return false;
        }
        if (city != null ? !city.equals(addr.city) : addr.city != null) {
            return false;
        }
        if (countryCode != null ? !countryCode.equals(addr.countryCode) : addr.countryCode != null) {
            return false;
        }
        if (dateAdded != null ? !dateAdded.equals(addr.dateAdded) : addr.dateAdded != null) {
            return false;
        }
        if (dateModified != null ? !dateModified.equals(addr.dateModified) : addr.dateModified != null) {
            return false;
        }
        if (postalCode != null ? !postalCode.equals(addr.postalCode) : addr.postalCode != null) {
            return false;
        }
        if (attentionTo != null ? !attentionTo.equals(addr.attentionTo) : addr.attentionTo != null) {
            return false;
        }
        if (region != null ? !region.equals(addr.region) : addr.region != null) {
            return false;
        }

        return true;
    }

    /**
     * Mixes the same ten fields as equals with multiplier 29, starting from the hash of addrId, so
     * equal addresses hash alike. Assigning addrId on save changes the hash of an instance already
     * held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        int result = addrId != null ? addrId.hashCode() : 0;
        result = 29 * result + (addr1 != null ? addr1.hashCode() : 0);
        result = 29 * result + (addr2 != null ? addr2.hashCode() : 0);
        result = 29 * result + (city != null ? city.hashCode() : 0);
        result = 29 * result + (region != null ? region.hashCode() : 0);
        result = 29 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 29 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 29 * result + (attentionTo != null ? attentionTo.hashCode() : 0);
        result = 29 * result + (dateAdded != null ? dateAdded.hashCode() : 0);
        result = 29 * result + (dateModified != null ? dateModified.hashCode() : 0);
        return result;
    }

    /**
     * All string fields are quoted, and externalAddrId is omitted.
     */
    @Override
    public String toString() {
        return "Addr{" +
                "addrId=" + addrId +
                ", addr1='" + addr1 + '\'' +
                ", addr2='" + addr2 + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", attentionTo='" + attentionTo + '\'' +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                '}';
    }
}
