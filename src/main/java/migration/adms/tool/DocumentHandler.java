/*
 * The public methods all delegate to docsToDirectory, passing an old table name and a year filter
 * only for the monthly, quarterly and yearly tables. The map it returns is keyed by old row id,
 * and DocumentMigrator looks each bean up in it to fill the upload-file column. Files are written
 * while the rows are being read, so a failure part way through leaves the files already written on
 * disk and returns no map.
 */
package migration.adms.tool;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import migration.adms.util.DbUtil;

/**
 * Writes the files stored in the old document tables to documents.dir (db.properties),
 * as <old table>/<id>_<file_name>, and maps each row id to that relative path.
 */
public class DocumentHandler {

    /**
     * Read once per instance from the db bundle; every path in the returned maps is relative to
     * this directory, and a missing documents.dir key makes construction throw
     * MissingResourceException.
     */
    private final Path documentsDir = Paths.get(ResourceBundle.getBundle("db").getString("documents.dir"));

    public Map<Integer, String> monthlyDocsToDirectory(int year) throws SQLException, IOException {
        // Only rows of the given year are exported, matching
        // DocumentService.getMonthlyDocumentList(year), so the map covers the same rows.
        return docsToDirectory("monthly_document", year);
    }

    public Map<Integer, String> quarterlyDocsToDirectory(int year) throws SQLException, IOException {
        return docsToDirectory("quarterly_document", year);
    }

    public Map<Integer, String> yearlyDocsToDirectory(int year) throws SQLException, IOException {
        return docsToDirectory("yearly_document", year);
    }

    public Map<Integer, String> otherDocsToDirectory() throws SQLException, IOException {
        // A null year drops the where clause, so every row of the table is exported; the same
        // holds for the legal and performance methods below.
        return docsToDirectory("other_document", null);
    }

    public Map<Integer, String> LegalDocsToDirectory() throws SQLException, IOException {
        return docsToDirectory("legal_document", null);
    }

    public Map<Integer, String> performanceOrgToDirectory() throws SQLException, IOException {
        return docsToDirectory("performance_org_document", null);
    }

    public Map<Integer, String> performanceVitalityToDirectory() throws SQLException, IOException {
        return docsToDirectory("performance_vitality_document", null);
    }

    public Map<Integer, String> performanceImplMissionToDirectory() throws SQLException, IOException {
        return docsToDirectory("performance_impl_mission_document", null);
    }

    public Map<Integer, String> performanceOtherToDirectory() throws SQLException, IOException {
        return docsToDirectory("performance_other_document", null);
    }

    /** Writes the files of a table, of one year when year is given; a row without file_data gets no entry. */
    private Map<Integer, String> docsToDirectory(String table, Integer year) throws SQLException, IOException {
        // Filled only for rows that had file data; ids it lacks come back as null from get.
        Map<Integer, String> fileMap = new HashMap<>();
        // For example, monthly_document with 2012 gives "select id, file_name, file_data from
        // monthly_document where year = ?"; with null the where clause is dropped. Only the fixed
        // table names of this class's methods are concatenated.
        String query = "select id, file_name, file_data from " + table + (year == null ? "" : " where year = ?");
        // Reads from the old database; the connection and statement close only after every file
        // has been written.
        try (Connection connection = DbUtil.getSqlServerDatabaseConnection();
             PreparedStatement pstmt = connection.prepareStatement(query)) {
            if (year != null) {
                pstmt.setInt(1, year);
            }
            try (ResultSet rs = pstmt.executeQuery()) {
                while (rs.next()) {
                    // A NULL file_data skips the row, so no file is written and no map entry is
                    // made; the migrated row then gets a null upload path.
                    byte[] data = rs.getBytes("file_data");
                    if (data == null) {
                        continue;
                    }
                    // Example: id 1 with file_name a.pdf in monthly_document gives
                    // monthly_document/1_a.pdf. The same string is returned and later stored in
                    // the new table; a NULL file_name becomes "1_null".
                    String path = table + "/" + rs.getInt("id") + "_" + rs.getString("file_name");
                    Path file = documentsDir.resolve(path);
                    // Creates the table folder, and documents.dir itself, the first time; once
                    // they exist this does nothing. A table with no file data therefore gets no
                    // folder.
                    Files.createDirectories(file.getParent());
                    // Creates or truncates the file, so a rerun overwrites a file with the same id
                    // and name instead of failing.
                    Files.write(file, data);
                    fileMap.put(rs.getInt("id"), path);
                }
            }
        }
        return fileMap;
    }
}
