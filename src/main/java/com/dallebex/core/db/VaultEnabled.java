/*
 * Contract for a model stored in a vault: it exposes a type, a key and a field map, converts to
 * and from an encoded string, and converts to and from a Lucene Document.
 */
package com.dallebex.core.db;

import java.util.Date;
import java.util.Map;

import org.apache.lucene.document.Document;

public interface VaultEnabled {

    public static final String VAULTTYPE_ACCTREC = "ACCTREC";

    public String getVaultType();

    public String getVaultKey();

    public Map<String, String> getVaultFields();

    public void fromVaultFields(Map<String, String> fields);

    public String encode();

    public void decode(String encoded);


    public Document toDocument(String vaultType);

    public Document toDocument();

    public void fromDocument(Document doc);

    public Date getDateIndexKey();

}
