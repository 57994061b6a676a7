/*
 * A users row, read by MiscellaneousService.getUsers; its sixteen fields pair one to one with that
 * query's sixteen columns, and prifix is matched exactly as spelled.
 */
package migration.adms.model;

import lombok.Data;

@Data
public class Users {
    private int userId;
    private int affiliateId;
    private int regionId;
    private int roleId;
    private String name;
    private String prifix;
    private String firstName;
    private String lastName;
    private String userSuffix;
    private String userTitle;
    private String userEmailAddress1;
    private String userEmailAddress2;
    private String userEmailAddress3;
    private String userPassword;
    private String userPhone;
    private String userBoardMeetingMonth;
}
