/*
 * A row of the affiliate table, read by MiscellaneousService.getAffiliates; Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package migration.adms.model;

import java.util.Date;

import lombok.Data;

@Data
public class Affiliate {
    private int affiliateId;
    private int regionId;
    private String organization;
    private String city;
    private String state;
    private String affiliateComplianceYesNo;
    private Date affiliatePerformanceYear;
}
