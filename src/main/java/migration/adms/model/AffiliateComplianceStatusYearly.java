/*
 * A row of affiliate_compliance_status_yearly, read by MiscellaneousService; @Data generates its
 * accessors.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class AffiliateComplianceStatusYearly {
    private int id;
    private int affiliateId;
    private int year;
    private int complianceStatus;
}
