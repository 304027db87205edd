/*
 * Maps one configuration entry, a key and its value for one env plus a type, to a row of the
 * Configs table. Hibernate creates instances through the no-argument constructor and fills the
 * fields, and the date setters serve the Persistent contract.
 */
package com.dallebex.core.config;

import com.dallebex.core.db.Persistent;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

/**
 * A configuration value of an env, as DbConfigManagerImpl loads it.
 * NOTE that this uses a database sequence (ConfigIdSeq) for the configId.
 */
@Entity
@Table(name = "Configs")
public class Config implements Persistent {

    /**
     * Null until Hibernate saves the row and takes the next value of the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CONFIG_SEQ_GEN")
    @GenericGenerator(
            name = "CONFIG_SEQ_GEN",
            strategy = "sequence",
            parameters = @Parameter(name = "sequence",
                    value = "ConfigIdSeq"))
    private Long configId;
    private String key;
    private String value;
    private String env;
    /**
     * The type is kept as its text form in a VARCHAR column, and GenericStringEnumUserType, set up
     * with the ConfigType class name, turns the text back into the type on load.
     */
    @Type(type = "com.dallebex.core.db.GenericStringEnumUserType",
            parameters = @Parameter(name = "enumClassName", value = "com.dallebex.core.config.ConfigType"))
    private ConfigType configType;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateAdded;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModified;

    /**
     * Hibernate calls this no-argument constructor when it builds instances from rows.
     */
    public Config() {
    }

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public ConfigType getConfigType() {
        return configType;
    }

    public void setConfigType(ConfigType configType) {
        this.configType = configType;
    }

    /**
     * This getter and the three date accessors below satisfy Persistent, so the save and update
     * hooks can stamp the dates.
     */
    @Override
    public Date getDateAdded() {
        return dateAdded;
    }

    @Override
    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public Date getDateModified() {
        return dateModified;
    }

    @Override
    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }
}
