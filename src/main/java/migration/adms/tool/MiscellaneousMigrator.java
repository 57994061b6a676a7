/*
 * Copies reference and affiliate data from in-memory model lists into relational tables, one table
 * per static method. Each method opens its own connection from DbUtil, turns off auto-commit,
 * binds one batched INSERT per list element and commits the whole batch once, so a table's rows
 * become visible together. The methods share no state except the class logger; the only data
 * passed between them is the map of state abbreviation to state id that migrateState returns and
 * migrateAffiliate takes. That dependency means migrateState must run before migrateAffiliate.
 * Dates are turned into formatted strings by a shared private helper before binding.
 */
package migration.adms.tool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import migration.adms.model.Affiliate;
import migration.adms.model.AffiliateComplianceStatusMonthly;
import migration.adms.model.AffiliateComplianceStatusQuarterly;
import migration.adms.model.AffiliateComplianceStatusYearly;
import migration.adms.model.CurrentStatus;
import migration.adms.model.FinancialYear;
import migration.adms.model.Region;
import migration.adms.model.Roles;
import migration.adms.model.State;
import migration.adms.model.StatusFlag;
import migration.adms.model.Users;
import migration.adms.util.DbUtil;

/**
 * Static-only holder for the table migrators; no instance state exists, so the methods can be
 * called in any order apart from the state-before-affiliate dependency.
 */
public class MiscellaneousMigrator {

    /**
     * Used by migrateState for its progress line; the batch lambdas fetch the same named logger
     * again rather than this field.
     */
    final static Logger logger = Logger.getLogger(MiscellaneousMigrator.class.getName());

    /**
     * Inserts each Region as one row keyed by its own id, so ids from the source are kept and a
     * duplicate id fails the batch at execute time.
     */
    static void migrateRegion(List<Region> regionList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            // With auto-commit off, nothing from the batch is committed until commit below, so an
            // exception thrown before that leaves no committed rows from this call.
            connection.setAutoCommit(false);
            String INSERT_RECORD = "insert into region(region_id,name) values(?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            for (Region region : regionList) {
                pstmt.setInt(1, region.getRegionId());
                pstmt.setString(2, region.getRegionName());
                pstmt.addBatch();
            }
            // Sends all queued inserts in one round trip; an empty list queues nothing and the
            // commit then has no rows to write.
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts affiliates, translating each state abbreviation into a numeric state id through
     * stateMap, which must be the map returned by migrateState for the same data.
     */
    static void migrateAffiliate(List<Affiliate> affiliateList, Map<String, Integer> stateMap) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "insert into affiliate(affiliate_id,region_id,organization, city, state, compliance_dues,affiliate_status,affiliate_compliance_yes_no,affiliate_performance_year) values(?,?,?,?,?,?,?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            for (Affiliate affiliate : affiliateList) {
                pstmt.setInt(1, affiliate.getAffiliateId());
                // A region id of 0 is stored as region 1, for example 0 becomes 1 while 7 stays 7,
                // so every affiliate gets a nonzero region.
                pstmt.setInt(2, affiliate.getRegionId() == 0 ? 1 : affiliate.getRegionId());
                pstmt.setString(3, affiliate.getOrganization());
                pstmt.setString(4, affiliate.getCity());
                // setObject is used because the lookup yields an Integer that is null when the
                // abbreviation was not among the migrated states.
                pstmt.setObject(5, stateMap.get(affiliate.getState()));
                // compliance_dues and affiliate_status are not read from the source; every row
                // gets 1 in both columns.
                pstmt.setInt(6, 1);
                pstmt.setInt(7, 1);
                pstmt.setString(8, affiliate.getAffiliateComplianceYesNo());
                // The performance year goes in as formatted text from convertToSqlDate, or null
                // when the source date is null.
                pstmt.setString(9, convertToSqlDate(affiliate.getAffiliatePerformanceYear()));
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts states and, in the same pass, builds the abbreviation-to-id map that
     * migrateAffiliate needs; the map is returned only if the batch and commit succeed, since any
     * exception propagates first.
     */
    public static Map<String, Integer> migrateState(List<State> stateList) throws Exception {
        Map<String, Integer> stateMap = new HashMap<>();
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "INSERT INTO state(stateid,state,stateabbreviation) values(?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            for (State state : stateList) {
                // If two states share an abbreviation, the later one's id overwrites the earlier
                // in the map, while both rows are still queued for insert.
                stateMap.put(state.getStateAbbreviation(), state.getStateId());
                pstmt.setInt(1, state.getStateId());
                pstmt.setString(2, state.getState());
                pstmt.setString(3, state.getStateAbbreviation());
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            connection.commit();

            // Runs a count query on the state table after the commit, so it sees the rows just
            // written.
            DbUtil.getRowCount("select count(*) as count from state");

            logger.info("------");

        } catch (Exception e) {
            throw e;
        }

        return stateMap;
    }

    /**
     * Inserts status flags; unlike the other methods the statement is prepared before auto-commit
     * is turned off, which is harmless because nothing executes until the batch runs.
     */
    static void migrateStatusFlag(List<StatusFlag> statusFlagList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            String INSERT_RECORD = "INSERT INTO status_flags(id,type,name) values(?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            connection.setAutoCommit(false);
            for (StatusFlag statusFlag : statusFlagList) {
                pstmt.setInt(1, statusFlag.getId());
                pstmt.setInt(2, statusFlag.getType());
                pstmt.setString(3, statusFlag.getName());
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            connection.commit();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts roles; forEach takes a lambda that cannot throw checked exceptions, so each
     * SQLException from binding is caught inside it.
     */
    static void migrateRoles(List<Roles> rolesList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "INSERT INTO roles(id,role_id,role_name,role_description) values(?,?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            rolesList.forEach(role -> {
                try {
                    pstmt.setInt(1, role.getId());
                    pstmt.setInt(2, role.getRoleId());
                    pstmt.setString(3, role.getRoleName());
                    pstmt.setString(4, role.getRoleDescription());
                    pstmt.addBatch();
                } catch (SQLException ex) {
                    Logger.getLogger(MiscellaneousMigrator.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Turns a java.util.Date into text in the pattern year-month-day hour:minute:second, or
     * returns null for a null date so the column is bound as SQL NULL.
     */
    private static String convertToSqlDate(Date date) {
        // Writes the raw date and its java.sql.Date form to standard output on every call,
        // including when the date is null.
        System.out.println(" >> " + date + "<< " + (date == null ? null : new java.sql.Date(date.getTime())));
        if (date != null) {
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
            // it formats in the JVM's default time zone, so the same instant can yield different
            // text on hosts in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(date);
        } else {
            return null;
        }
    }

    /**
     * Inserts monthly compliance rows with month, year and status as integers; a row whose binding
     * fails is logged and skipped while the rest still commit.
     */
    static void migrateAffiliateComplianceMonthlyStatus(List<AffiliateComplianceStatusMonthly> complianceMonthlyStatusList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "INSERT INTO affiliate_compliance_status_monthly(id,affiliate_id,month,year,compliance_status) values(?,?,?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            complianceMonthlyStatusList.forEach(status -> {
                try {
                    pstmt.setInt(1, status.getId());
                    pstmt.setInt(2, status.getAffiliateId());
                    pstmt.setInt(3, status.getMonth());
                    pstmt.setInt(4, status.getYear());
                    pstmt.setInt(5, status.getComplianceStatus());
                    pstmt.addBatch();
                } catch (SQLException ex) {
                    Logger.getLogger(MiscellaneousMigrator.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same batching and skip-on-error pattern as the monthly migrator, with a quarter column in
     * place of the month.
     */
    static void migrateAffiliateComplianceQuarterlyStatus(List<AffiliateComplianceStatusQuarterly> complianceQuarterlyStatusList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "INSERT INTO affiliate_compliance_status_quarterly(id,affiliate_id,quarter,year,compliance_status) values(?,?,?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            complianceQuarterlyStatusList.forEach(status -> {
                try {
                    pstmt.setInt(1, status.getId());
                    pstmt.setInt(2, status.getAffiliateId());
                    pstmt.setInt(3, status.getQuarter());
                    pstmt.setInt(4, status.getYear());
                    pstmt.setInt(5, status.getComplianceStatus());
                    pstmt.addBatch();
                } catch (SQLException ex) {
                    Logger.getLogger(MiscellaneousMigrator.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Yearly compliance rows carry only year and status besides the ids; failed bindings are
     * logged and skipped as in the other compliance migrators.
     */
    static void migrateAffiliateComplianceYearlyStatus(List<AffiliateComplianceStatusYearly> complianceYearlyStatusList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "INSERT INTO affiliate_compliance_status_yearly(id,affiliate_id,year,compliance_status) values(?,?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            complianceYearlyStatusList.forEach(status -> {
                try {
                    pstmt.setInt(1, status.getId());
                    pstmt.setInt(2, status.getAffiliateId());
                    pstmt.setInt(3, status.getYear());
                    pstmt.setInt(4, status.getComplianceStatus());
                    pstmt.addBatch();
                } catch (SQLException ex) {
                    Logger.getLogger(MiscellaneousMigrator.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts one current-status row per element with year, quarter and month periods, each period
     * paired with its own year column; failed bindings are logged and skipped.
     */
    static void migrateCurrentStatus(List<CurrentStatus> currentStatusList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "INSERT INTO current_status(id,affiliate_id,status_year,status_quarter,status_quarter_year,status_month,status_month_year) values(?,?,?,?,?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            currentStatusList.forEach(currentStatus -> {
                try {
                    pstmt.setInt(1, currentStatus.getId());
                    pstmt.setInt(2, currentStatus.getAffiliateId());
                    pstmt.setInt(3, currentStatus.getStatusYear());
                    pstmt.setInt(4, currentStatus.getStatusQuarter());
                    pstmt.setInt(5, currentStatus.getStatusQuarterYear());
                    pstmt.setInt(6, currentStatus.getStatusMonth());
                    pstmt.setInt(7, currentStatus.getStatusMonthYear());
                    pstmt.addBatch();
                } catch (SQLException ex) {
                    Logger.getLogger(MiscellaneousMigrator.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts financial-year rows with start and end dates converted to text and three grace
     * values as integers.
     */
    static void migrateFinancialYear(List<FinancialYear> financialYearList) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "INSERT INTO financial_year(id,affiliate_id,year_start,year_end,monthly_grace,quarterly_grace,yearly_grace) values(?,?,?,?,?,?,?)";
            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            financialYearList.forEach(financialYear -> {
                try {
                    pstmt.setInt(1, financialYear.getId());
                    pstmt.setInt(2, financialYear.getAffiliateId());
                    // Null start or end dates become null strings, so those columns are stored as
                    // SQL NULL.
                    pstmt.setString(3, convertToSqlDate(financialYear.getYearStart()));
                    pstmt.setString(4, convertToSqlDate(financialYear.getYearEnd()));
                    pstmt.setInt(5, financialYear.getMonthlyGrace());
                    pstmt.setInt(6, financialYear.getQuarterlyGrace());
                    pstmt.setInt(7, financialYear.getYearlyGrace());
                    pstmt.addBatch();
                } catch (SQLException ex) {
                    Logger.getLogger(MiscellaneousMigrator.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts users; unlike the other lambdas, any exception while binding a user aborts the whole
     * method, so no batch runs and nothing is committed.
     */
    static void migrateUsers(List<Users> userLists) throws Exception {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            connection.setAutoCommit(false);
            String INSERT_RECORD = "insert into users(user_id,affiliate_id,region_id,role_id,name,prifix,first_name,last_name,user_suffix,user_title,user_email_address_1,user_email_address_2,user_email_address_3,user_status,user_password,user_phone,user_board_meeting_month,isuser_super_administrator,is_adm_uploader,is_board_chair,created_at) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            PreparedStatement pstmt = connection.prepareStatement(INSERT_RECORD);
            userLists.forEach(user -> {
                try {
                    pstmt.setInt(1, user.getUserId());
                    pstmt.setInt(2, user.getAffiliateId());
                    // Same region rule as affiliates: a region id of 0 is stored as 1.
                    pstmt.setInt(3, user.getRegionId() == 0 ? 1 : user.getRegionId());
                    pstmt.setInt(4, user.getRoleId());
                    // Null name parts (name, prefix, first and last name) are stored as a single
                    // dot instead of NULL; other text fields pass nulls through unchanged.
                    pstmt.setString(5, user.getName() == null ? "." : user.getName());
                    pstmt.setString(6, user.getPrifix() == null ? "." : user.getPrifix());
                    pstmt.setString(7, user.getFirstName() == null ? "." : user.getFirstName());
                    pstmt.setString(8, user.getLastName() == null ? "." : user.getLastName());
                    pstmt.setString(9, user.getUserSuffix());
                    pstmt.setString(10, user.getUserTitle());
                    pstmt.setString(11, user.getUserEmailAddress1());
                    pstmt.setString(12, user.getUserEmailAddress2());
                    pstmt.setString(13, user.getUserEmailAddress3());
                    // Every migrated user gets status 1, super-administrator flag 0 and uploader
                    // and board-chair flags 1, regardless of the source record.
                    pstmt.setInt(14, 1);
                    pstmt.setString(15, user.getUserPassword());
                    pstmt.setString(16, user.getUserPhone());
                    pstmt.setString(17, user.getUserBoardMeetingMonth());
                    pstmt.setInt(18, 0);
                    pstmt.setInt(19, 1);
                    pstmt.setInt(20, 1);

                    // created_at does not come from the source; every user row gets the same fixed
                    // timestamp text.
                    pstmt.setString(21, "2020-12-02 06:18:10");
                    pstmt.addBatch();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            });
            // Reached only if every user bound without error, so the batch holds all users and
            // commits them together.
            pstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            throw e;
        }
    }

}
