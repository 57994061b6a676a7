/*
 * A status_flags row of id, type and name, read by MiscellaneousService.getStatusFlags.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class StatusFlag {
    private int id;
    private int type;
    private String name;
}
