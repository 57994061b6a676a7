/*
 * A roles row, read by MiscellaneousService.geRoles; id and roleId are filled from two separate
 * columns.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class Roles {
    private int id;
    private int roleId;
    private String roleName;
    private String roleDescription;
}
