/*
 * A financial_year row: an affiliate id, start and end dates and three grace ints, read by
 * MiscellaneousService.getFinancialYear.
 */
package migration.adms.model;

import java.util.Date;

import lombok.Data;

@Data
public class FinancialYear {
    private int id;
    private int affiliateId;
    private Date yearStart;
    private Date yearEnd;
    private int monthlyGrace;
    private int quarterlyGrace;
    private int yearlyGrace;
}
