/*
 * A current_status row: an affiliate id plus year, quarter and month ints, read by
 * MiscellaneousService.getCurrentStatus.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class CurrentStatus {
    private int id;
    private int affiliateId;
    private int statusYear;
    private int statusQuarter;
    private int statusQuarterYear;
    private int statusMonth;
    private int statusMonthYear;
}
