/*
 * A document_type row, which DocumentService reads and DocumentMigrator.migrateDocumentType copies
 * field for field.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class DocumentType {
    private int documentTypeId;
    private String documentType;
}
