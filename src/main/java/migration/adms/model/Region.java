/*
 * A region row, read by MiscellaneousService.getRegion; the test expects it in the new region
 * table unchanged.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class Region {
    private int regionId;
    private String regionName;
}
