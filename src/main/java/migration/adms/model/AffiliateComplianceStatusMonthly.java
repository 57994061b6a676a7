/*
 * A row of affiliate_compliance_status_monthly, read by MiscellaneousService; @Data generates its
 * accessors.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class AffiliateComplianceStatusMonthly {
    private int id;
    private int affiliateId;
    private int month;
    private int year;
    private int complianceStatus;
}
