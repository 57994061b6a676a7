/*
 * A state row; the test expects that migrating a list of them returns each abbreviation mapped to
 * its id.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class State {
    private int stateId;
    private String state;
    private String stateAbbreviation;
}
