/*
 * An other_document row, which has no document id; DocumentMigrator copies it to
 * other_document_status.
 */
package migration.adms.model;

import java.util.Date;

import lombok.Data;

@Data
public class OtherDocumentStatus {
    private int id;
    private int affiliateId;
    private int submittedBy;
    private Date submittedDate;
}
