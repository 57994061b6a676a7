/*
 * Static read helpers for the lookup, affiliate, compliance, status, financial-year and user
 * tables of the old database. Each one runs a single select with no parameters through
 * DbUtil.getList, which opens and closes its own connection, and returns every row as beans filled
 * from the columns it names. Nothing is filtered and there is no order by, so rows come back in
 * whatever order the database gives. A column the query leaves out stays at the bean field's
 * default.
 */
package migration.adms.service;

import java.sql.SQLException;
import java.util.List;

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

/** Reads the miscellaneous tables of the old NULCougar database. */
public class MiscellaneousService {

    public static List<State> getStates() throws SQLException {
        // The test feeds State beans like these to MiscellaneousMigrator.migrateState, which is
        // expected to return abbreviation-to-id pairs.
        return DbUtil.getList("select state_id, state, state_abbreviation from state", State.class);
    }

    public static List<Region> getRegion() throws SQLException {
        // Both columns are copied as they are; the test expects the new region table to hold the
        // same id and name pairs.
        return DbUtil.getList("select region_id, region_name from region", Region.class);
    }

    public static List<Affiliate> getAffiliates() throws SQLException {
        // affiliate_performance_year is read into a Date field, so the bean holds a date value,
        // not an int year.
        return DbUtil.getList("select affiliate_id, region_id, organization, city, state, affiliate_compliance_yes_no, affiliate_performance_year from affiliate", Affiliate.class);
    }

    public static List<StatusFlag> getStatusFlags() throws SQLException {
        // The three columns match StatusFlag's three fields in order.
        return DbUtil.getList("select id, type, name from status_flags", StatusFlag.class);
    }

    public static List<Roles> geRoles() throws SQLException {
        // id and role_id are both selected and fill separate fields, so one does not overwrite the
        // other.
        return DbUtil.getList("select id, role_id, role_name, role_description from roles", Roles.class);
    }

    public static List<AffiliateComplianceStatusMonthly> getAffiliateComplianceStatusMonthly() throws SQLException {
        // The three compliance reads differ only in their period columns: month and year, quarter
        // and year, or year alone.
        return DbUtil.getList("select id, affiliate_id, month, year, compliance_status from affiliate_compliance_status_monthly", AffiliateComplianceStatusMonthly.class);
    }

    public static List<AffiliateComplianceStatusQuarterly> getAffiliateComplianceStatusQuarterly() throws SQLException {
        return DbUtil.getList("select id, affiliate_id, quarter, year, compliance_status from affiliate_compliance_status_quarterly", AffiliateComplianceStatusQuarterly.class);
    }

    public static List<AffiliateComplianceStatusYearly> getAffiliateComplianceStatusYearly() throws SQLException {
        return DbUtil.getList("select id, affiliate_id, year, compliance_status from affiliate_compliance_status_yearly", AffiliateComplianceStatusYearly.class);
    }

    public static List<CurrentStatus> getCurrentStatus() throws SQLException {
        // Reads all six period ints per row; a NULL column leaves the matching int field at 0.
        return DbUtil.getList("select id, affiliate_id, status_year, status_quarter, status_quarter_year, status_month, status_month_year from current_status", CurrentStatus.class);
    }

    public static List<FinancialYear> getFinancialYear() throws SQLException {
        // year_start and year_end fill Date fields; a NULL grace column leaves its int at 0.
        return DbUtil.getList("select id, affiliate_id, year_start, year_end, monthly_grace, quarterly_grace, yearly_grace from financial_year", FinancialYear.class);
    }

    public static List<Users> getUsers() throws SQLException {
        // user_email_address_1 through _3 reach userEmailAddress1 through 3 only because the
        // generous processor ignores underscores when it matches column names to properties.
        return DbUtil.getList("select user_id, affiliate_id, region_id, role_id, name, prifix, first_name, last_name, user_suffix, user_title, user_email_address_1, user_email_address_2, user_email_address_3, user_password, user_phone, user_board_meeting_month from users", Users.class);
    }
}
