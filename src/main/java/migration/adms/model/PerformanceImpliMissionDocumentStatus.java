/*
 * A performance_impl_mission_document row, read through the shared YEARLY_COLUMNS and written to
 * performance_impli_mission_document_status.
 */
package migration.adms.model;

import java.util.Date;

import lombok.Data;

@Data
public class PerformanceImpliMissionDocumentStatus {
    private int id;
    private int documentId;
    private int affiliateId;
    private int year;
    private int submittedBy;
    private Date submittedDate;
}
