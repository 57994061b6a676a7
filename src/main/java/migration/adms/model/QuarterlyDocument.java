/*
 * A quarterly_document row; it holds a month and a year, not a quarter, and both are copied to
 * document_month and document_year.
 */
package migration.adms.model;

import java.util.Date;

import lombok.Data;

@Data
public class QuarterlyDocument {
    private int id;
    private int documentId;
    private int affiliateId;
    private int month;
    private int year;
    private int submittedBy;
    private Date submittedDate;
}
