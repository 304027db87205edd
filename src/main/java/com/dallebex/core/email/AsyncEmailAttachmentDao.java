/*
 * Data-access contract for email attachment records, adding a save built from a file.
 */
package com.dallebex.core.email;

import com.dallebex.core.dal.GenericDao;

import java.io.File;

public interface AsyncEmailAttachmentDao extends GenericDao<AsyncEmailAttachment, Long> {

    public AsyncEmailAttachment saveAsyncEmailAttachement(Long asyncEmailId, File file);
}
