/*
 * Copies rows that have been read from the old database into the new one, one target table per
 * method, and each method goes through the shared insert helper. Each method passes a
 * column-ordered insert statement and a lambda that turns a bean into the matching Object array,
 * so the array order must follow the column list exactly. The document-status methods also take
 * DocumentHandler's id-to-path map and put fileMap.get(id) into the upload-file column, which is
 * null for rows that had no file. All methods are static and keep no state between calls.
 */
package migration.adms.tool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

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

public class DocumentMigrator {

    static void migrateDocumentType(List<DocumentType> documentTypeList) throws SQLException {
        // The old document_type_id is inserted explicitly, so document_type_id values in the
        // migrated documents rows still point at the same types.
        insert("insert into document_type(document_type_id,document_type) values(?,?)", documentTypeList,
                type -> new Object[]{type.getDocumentTypeId(), type.getDocumentType()});
    }

    static void migrateDocuments(List<Documents> documentsList) throws SQLException {
        // Keeps the old document_id, which every status table below also stores as its
        // document_id.
        insert("insert into documents(document_id,document_type_id,document_name,periodicity) values(?,?,?,?)", documentsList,
                doc -> new Object[]{doc.getDocumentId(), doc.getDocumentTypeId(), doc.getDocumentName(), doc.getPeriodicity()});
    }

    static void migrateMonthlyData(List<MonthlyDocument> documents, Map<Integer, String> fileMap) throws SQLException {
        // Eight placeholders and eight values: old id, document, affiliate, month, year,
        // submitter, date and path. The test expects old row 1 of 2012 with a.pdf to become [1,
        // 10, 100, 3, 2012, 7, …, monthly_document/1_a.pdf].
        insert("insert into monthly_document_status(monthly_document_id,document_id,affiliate_id,document_month,document_year,monthly_submitted_by,monthly_submitted_date,monthly_upload_file) values(?,?,?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getMonth(), doc.getYear(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migrateQuarterlyData(List<QuarterlyDocument> documents, Map<Integer, String> fileMap) throws SQLException {
        // The old month goes into document_month unchanged; no quarter is computed.
        insert("insert into quarterly_document_status(quarterly_id,document_id,affiliate_id,document_month,document_year,quarterly_submitted_by,quarterly_submitted_date,quarterly_upload_file) values(?,?,?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getMonth(), doc.getYear(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migrateYearlyDocument(List<YearlyDocument> documents, Map<Integer, String> fileMap) throws SQLException {
        // Seven columns; unlike the monthly and quarterly tables there is no month.
        insert("insert into yearly_document_status(yearly_d_id,document_id,affiliate_id,document_year,yearly_submitted_by,yearly_submitted_date,yearly_upload_file) values(?,?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getYear(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migrateOtherDocument(List<OtherDocumentStatus> documents, Map<Integer, String> fileMap) throws SQLException {
        // Five columns only, since other_document rows carry no document id; the path still comes
        // from fileMap by old id.
        insert("insert into other_document_status(id,affiliate_id,other_submitted_by,other_submitted_date,other_upload_file) values(?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getAffiliateId(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migrateLegalDocument(List<LegalDocumentStatus> documents, Map<Integer, String> fileMap) throws SQLException {
        // Submitter, date and path go to the quarterly_-prefixed columns of legal_document_status,
        // in the same order the other status tables use.
        insert("insert into legal_document_status(legal_d_id,document_id,affiliate_id,quarterly_submitted_by,quarterly_submitted_date,quarterly_upload_file) values(?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migratePerformanceOrgDocument(List<PerformanceOrgSndnsDocumentStatus> documents, Map<Integer, String> fileMap) throws SQLException {
        // The four performance methods share one shape: seven values ending in year, submitter,
        // date and path, each going into its own _status table.
        insert("insert into performance_org_sndns_document_status(performance_o_s_id,document_id,affiliate_id,document_year,performance_org_doc_submitted_by,performance_org_doc_submitted_date,performance_org_doc_upload_file) values(?,?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getYear(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migratePerformanceVitalityDocument(List<PerformanceVitalityDocumentStatus> documents, Map<Integer, String> fileMap) throws SQLException {
        // A vitality row whose file_data was NULL has no fileMap entry, so its upload column is
        // null, as the test expects.
        insert("insert into performance_vitality_document_status(performance_v_id,document_id,affiliate_id,document_year,performance_vitality_submitted_by,performance_vitality_submitted_date,performance_vitality_upload_file) values(?,?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getYear(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migratePerformanceImplMissionDocument(List<PerformanceImpliMissionDocumentStatus> documents, Map<Integer, String> fileMap) throws SQLException {
        insert("insert into performance_impli_mission_document_status(performance_i_m_id,document_id,affiliate_id,document_year,performance_im_mi_submitted_by,performance_im_mi_submitted_date,performance_im_mi_upload_file) values(?,?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getYear(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    static void migratePerformanceOtherDocument(List<PerformanceOtherDocument> documents, Map<Integer, String> fileMap) throws SQLException {
        insert("insert into performance_other_document_status(performance_o_id,document_id,affiliate_id,document_year,performance_other_submitted_by,performance_other_submitted_date,performance_other_upload_file) values(?,?,?,?,?,?,?)", documents,
                doc -> new Object[]{doc.getId(), doc.getDocumentId(), doc.getAffiliateId(), doc.getYear(), doc.getSubmittedBy(), doc.getSubmittedDate(), fileMap.get(doc.getId())});
    }

    /** One connection, one batch, one commit: each row's values bound in the order of the insert's columns. */
    private static <T> void insert(String insertRecord, List<T> rows, Function<T, Object[]> values) throws SQLException {
        // Each call opens its own connection to the new database, so separate migrate calls commit
        // separately.
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            // With auto-commit off the whole list is one transaction, and commit runs only after
            // executeBatch succeeds, so an exception before then leaves it uncommitted.
            connection.setAutoCommit(false);
            PreparedStatement pstmt = connection.prepareStatement(insertRecord);
            for (T row : rows) {
                // The array length sets how many parameters are bound, so it must equal the number
                // of ? in the statement.
                Object[] columns = values.apply(row);
                for (int i = 0; i < columns.length; i++) {
                    // JDBC parameters count from 1, hence i + 1. setObject leaves the SQL type to
                    // the driver; the test shows a null path stored as NULL.
                    pstmt.setObject(i + 1, columns[i]);
                }
                // Rows are only queued here; none are sent until executeBatch.
                pstmt.addBatch();
            }
            // For an empty list the batch is empty, and the commit has nothing to write.
            pstmt.executeBatch();
            connection.commit();
        }
    }
}
