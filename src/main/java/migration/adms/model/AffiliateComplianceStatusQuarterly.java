/*
 * A row of affiliate_compliance_status_quarterly, read by MiscellaneousService; @Data generates
 * its accessors.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class AffiliateComplianceStatusQuarterly {
    private int id;
    private int affiliateId;
    private int quarter;
    private int year;
    private int complianceStatus;
}
