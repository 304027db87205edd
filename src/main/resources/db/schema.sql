-- Tables of the mapped entities (H2 in MODE=Oracle). Column names are the property names.

-- com.dallebex.core.config.Config
CREATE SEQUENCE ConfigIdSeq START WITH 1000;
CREATE TABLE Configs (
    configId NUMBER(19) NOT NULL PRIMARY KEY,
    key VARCHAR2(255) NOT NULL,
    value VARCHAR2(4000),
    env VARCHAR2(50),
    configType VARCHAR2(20),
    dateAdded TIMESTAMP,
    dateModified TIMESTAMP
);

-- com.dallebex.core.email.AsyncEmail
CREATE SEQUENCE AsyncEmailIdSeq;
CREATE TABLE AsyncEmails (
    asyncEmailId NUMBER(19) NOT NULL PRIMARY KEY,
    toAddr VARCHAR2(4000),
    cc VARCHAR2(4000),
    bcc VARCHAR2(4000),
    fromAddr VARCHAR2(255),
    replyTo VARCHAR2(255),
    subject VARCHAR2(1000),
    html CLOB,
    text CLOB,
    operatorId NUMBER(19),
    acctId NUMBER(19),
    status VARCHAR2(20),
    dateAdded TIMESTAMP,
    dateModified TIMESTAMP
);

-- com.dallebex.core.email.AsyncEmailAttachment
CREATE SEQUENCE AsyncEmailAttachmentIdSeq;
CREATE TABLE AsyncEmailAttachments (
    asyncEmailAttachmentId NUMBER(19) NOT NULL PRIMARY KEY,
    asyncEmailId NUMBER(19) NOT NULL REFERENCES AsyncEmails (asyncEmailId),
    fileName VARCHAR2(255),
    content BLOB,
    operatorId NUMBER(19),
    acctId NUMBER(19),
    dateAdded TIMESTAMP,
    dateModified TIMESTAMP
);

-- com.dallebex.core.acct.AcctLite and AcctSpecial (both map Accts; AcctSpecial does not write plmnOtaEnabled)
CREATE TABLE Accts (
    acctId NUMBER(19) NOT NULL PRIMARY KEY,
    name VARCHAR2(255),
    operatorId NUMBER(19),
    defaultRatePlanId NUMBER(19),
    plmnOtaEnabled CHAR(1) DEFAULT 'N' NOT NULL,
    acctType VARCHAR2(50),
    status VARCHAR2(10),
    acctManagementSystemId VARCHAR2(255),
    dateAdded TIMESTAMP,
    dateModified TIMESTAMP
);

-- com.dallebex.core.addr.Addr
CREATE SEQUENCE AddrIdSeq;
CREATE TABLE Addrs (
    addrId NUMBER(19) NOT NULL PRIMARY KEY,
    addr1 VARCHAR2(250),
    addr2 VARCHAR2(250),
    city VARCHAR2(100),
    region VARCHAR2(100),
    countryCode VARCHAR2(2),
    postalCode VARCHAR2(50),
    attentionTo VARCHAR2(40),
    externalAddrId VARCHAR2(255),
    dateAdded TIMESTAMP,
    dateModified TIMESTAMP
);

-- com.dallebex.core.batch.BatchLock (BatchLock.hbm.xml)
CREATE SEQUENCE BatchLockIdSeq;
CREATE TABLE BatchLocks (
    batchLockId NUMBER(19) NOT NULL PRIMARY KEY,
    batchType VARCHAR2(100) NOT NULL UNIQUE,
    dateAdded TIMESTAMP,
    dateModified TIMESTAMP
);

-- users and their roles, read by the named queries in com/dallebex/core/dal/UserAccess.hbm.xml
CREATE TABLE Users (
    userId NUMBER(19) NOT NULL PRIMARY KEY,
    userName VARCHAR2(100) NOT NULL,
    dateModified TIMESTAMP
);
CREATE TABLE UserRoles (
    userId NUMBER(19) NOT NULL PRIMARY KEY REFERENCES Users (userId),
    roleId NUMBER(19) NOT NULL
);
