/*
 * A documents row; DocumentService reads it and DocumentMigrator.migrateDocuments inserts its four
 * fields in order.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class Documents {
    private int documentId;
    private int documentTypeId;
    private String documentName;
    private String periodicity;
}
