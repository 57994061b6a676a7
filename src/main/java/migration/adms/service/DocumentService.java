/*
 * Static read helpers, each one DbUtil.getList call that runs one select on the old database and
 * returns every matching row as a list of beans. The monthly, quarterly and yearly reads take a
 * year and bind it to the query's single placeholder; the other reads return whole tables. No
 * query selects file_name or file_data, so the beans carry only metadata. DocumentMigrator later
 * joins each bean to DocumentHandler's path map by row id. Each call opens and closes its own
 * connection.
 */
package migration.adms.service;

import java.sql.SQLException;
import java.util.List;

import migration.adms.model.DocumentType;
import migration.adms.model.Documents;
import migration.adms.model.LegalDocumentStatus;
import migration.adms.model.MonthlyDocument;
import migration.adms.model.OtherDocumentStatus;
import migration.adms.model.PerformanceImpliMissionDocumentStatus;
import migration.adms.model.PerformanceOrgSndnsDocumentStatus;
import migration.adms.model.PerformanceOtherDocument;
import migration.adms.model.PerformanceVitalityDocumentStatus;
import migration.adms.model.QuarterlyDocument;
import migration.adms.model.YearlyDocument;
import migration.adms.util.DbUtil;

/** Reads the document tables of the old NULCougar database; the files themselves are read by DocumentHandler. */
public class DocumentService {

    /**
     * Column list shared by the yearly table and the four performance tables. It ends in "from "
     * so callers append only the table name and any where clause; changing it affects all five
     * bean types, whose fields must keep matching these columns.
     */
    private static final String YEARLY_COLUMNS = "select id, document_id, affiliate_id, year, submitted_by, submitted_date from ";

    public static List<DocumentType> getDocumentTypeList() throws SQLException {
        // Reads every type with no filter; migrateDocumentType copies these ids unchanged.
        return DbUtil.getList("select document_type_id, document_type from document_type", DocumentType.class);
    }

    public static List<Documents> getDoucments() throws SQLException {
        // Reads every documents row; the four columns line up with the four values
        // migrateDocuments binds.
        return DbUtil.getList("select document_id, document_type_id, document_name, periodicity from documents", Documents.class);
    }

    public static List<MonthlyDocument> getMonthlyDocumentList(int year) throws SQLException {
        // The year is the only bound parameter, so getMonthlyDocumentList(2012) returns only rows
        // whose year is 2012, and a year with no rows returns an empty list.
        return DbUtil.getList("select id, document_id, affiliate_id, month, year, submitted_by, submitted_date from monthly_document where year = ?", MonthlyDocument.class, year);
    }

    public static List<QuarterlyDocument> getQuarterlyTableData(int year) throws SQLException {
        // Filtered by year like the monthly read; the table stores a month column, so the bean
        // gets a month rather than a quarter.
        return DbUtil.getList("select id, document_id, affiliate_id, month, year, submitted_by, submitted_date from quarterly_document where year = ?", QuarterlyDocument.class, year);
    }

    public static List<YearlyDocument> getYearlyDocumentList(int year) throws SQLException {
        // The concatenation gives "select id, … from yearly_document where year = ?", with the
        // year bound as its one parameter.
        return DbUtil.getList(YEARLY_COLUMNS + "yearly_document where year = ?", YearlyDocument.class, year);
    }

    public static List<OtherDocumentStatus> getOtherDocumentList() throws SQLException {
        // Unlike the other status reads there is no document_id column here, so
        // OtherDocumentStatus has no such field.
        return DbUtil.getList("select id, affiliate_id, submitted_by, submitted_date from other_document", OtherDocumentStatus.class);
    }

    public static List<LegalDocumentStatus> getLegalDocumentList() throws SQLException {
        // Reads every legal row of any date; there is no year column to filter on.
        return DbUtil.getList("select id, document_id, affiliate_id, submitted_by, submitted_date from legal_document", LegalDocumentStatus.class);
    }

    public static List<PerformanceOrgSndnsDocumentStatus> getPerformanceOrgDocumentList() throws SQLException {
        // None of the four performance reads takes a year, so each returns the whole table; they
        // differ only in table name and bean class.
        return DbUtil.getList(YEARLY_COLUMNS + "performance_org_document", PerformanceOrgSndnsDocumentStatus.class);
    }

    public static List<PerformanceVitalityDocumentStatus> getPerformanceVitalityDocumentList() throws SQLException {
        return DbUtil.getList(YEARLY_COLUMNS + "performance_vitality_document", PerformanceVitalityDocumentStatus.class);
    }

    public static List<PerformanceImpliMissionDocumentStatus> getPerformanceImplMissionDocumentList() throws SQLException {
        return DbUtil.getList(YEARLY_COLUMNS + "performance_impl_mission_document", PerformanceImpliMissionDocumentStatus.class);
    }

    public static List<PerformanceOtherDocument> getPerformanceOtherDocumentList() throws SQLException {
        return DbUtil.getList(YEARLY_COLUMNS + "performance_other_document", PerformanceOtherDocument.class);
    }
}
