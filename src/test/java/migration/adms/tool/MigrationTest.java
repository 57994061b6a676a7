/*
 * Integration tests that seed the old database with literal SQL, run one migration step, and
 * compare the new tables and the exported files with expected strings. Before each test every
 * table in both databases is emptied and the documents directory is deleted, so the tests do not
 * depend on the order they run in. rows prints a table sorted by its first column through
 * Arrays.deepToString, so expected values are nested bracket lists, with timestamps printed with a
 * trailing .0. Exported files are compared byte for byte with BYTES.
 */
package migration.adms.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ArrayListHandler;
import org.junit.Before;
import org.junit.Test;

import migration.adms.NulCougar;
import migration.adms.model.State;
import migration.adms.util.DbUtil;

/** Runs each job against the MariaDB set up by .ci/run: nulcougar (the old database's stand-in) and adms_db. */
public class MigrationTest {

    /**
     * The same documents.dir key DocumentHandler reads, so the relative paths it returns resolve
     * to the same files here.
     */
    private static final Path DOCUMENTS = Paths.get(ResourceBundle.getBundle("db").getString("documents.dir"));
    /**
     * One old row for the yearly and performance tables; its values come back in this order in
     * every migrated row, followed by the file path.
     */
    private static final String DOC = "(1,10,100,2016,9,'2016-02-02 02:02:02','a.pdf',X'00FF41')";
    /**
     * Must match the X'00FF41' literal in the seed rows; assertFile compares each exported file
     * with it.
     */
    private static final byte[] BYTES = {0x00, (byte) 0xFF, 0x41};

    @Before
    public void clearTablesAndDocuments() throws Exception {
        // List.of opens both connections up front; try (connection) then closes each one after its
        // tables are emptied.
        for (Connection connection : List.of(DbUtil.getSqlServerDatabaseConnection(), DbUtil.getMySqlDatabaseConnection())) {
            try (connection) {
                // show tables lists every table, and each is emptied with delete rather than
                // dropped, so the schema stays in place for the next test.
                for (Object[] table : new QueryRunner().query(connection, "show tables", new ArrayListHandler())) {
                    new QueryRunner().update(connection, "delete from " + table[0]);
                }
            }
        }
        if (Files.exists(DOCUMENTS)) {
            try (Stream<Path> files = Files.walk(DOCUMENTS)) {
                // Reverse order puts children before their parent directory, so each directory is
                // already empty when its delete runs.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /**
     * Each argument is the text that follows "insert into", for example "region values (1,'North
     * East')".
     */
    private static void insertOld(String... inserts) throws SQLException {
        try (Connection connection = DbUtil.getSqlServerDatabaseConnection()) {
            for (String insert : inserts) {
                new QueryRunner().update(connection, "insert into " + insert);
            }
        }
    }

    private static String rows(String table) throws SQLException {
        try (Connection connection = DbUtil.getMySqlDatabaseConnection()) {
            // order by 1 sorts on the first column, so the output does not depend on insert order;
            // each row prints as a bracketed list and NULL prints as null.
            return Arrays.deepToString(new QueryRunner().query(connection, "select * from " + table + " order by 1", new ArrayListHandler()).toArray());
        }
    }

    private static void assertFile(String path) throws Exception {
        assertArrayEquals(BYTES, Files.readAllBytes(DOCUMENTS.resolve(path)));
    }

    @Test
    public void mainMigratesTheRegions() throws Exception {
        insertOld("region values (1,'North East'),(2,'South')");
        // Runs the whole program with no arguments; this test only checks that the region rows
        // arrive unchanged.
        NulCougar.main(new String[0]);
        assertEquals("[[1, North East], [2, South]]", rows("region"));
    }

    @Test
    public void migrateStateReturnsAbbreviationToId() throws Exception {
        State texas = new State();
        texas.setStateId(44);
        texas.setState("Texas");
        texas.setStateAbbreviation("TX");
        State ohio = new State();
        ohio.setStateId(36);
        ohio.setState("Ohio");
        ohio.setStateAbbreviation("OH");
        // Each abbreviation should map to its state id, e.g. TX to 44; the stored rows then come
        // back sorted by id, Ohio (36) first.
        assertEquals(Map.of("TX", 44, "OH", 36), MiscellaneousMigrator.migrateState(List.of(texas, ohio)));
        assertEquals("[[36, Ohio, OH], [44, Texas, TX]]", rows("state"));
    }

    @Test
    public void migrateDocumentTypeAndDocuments() throws Exception {
        insertOld("document_type values (1,'Financial'),(2,'Legal')",
                "documents values (10,1,'Bank statement','Monthly'),(11,2,'Bylaws','Yearly')");
        // The two steps are checked one after the other, document types first and then documents.
        new Migrate().migrateDocumentType();
        assertEquals("[[1, Financial], [2, Legal]]", rows("document_type"));
        new Migrate().migrateDocuments();
        assertEquals("[[10, 1, Bank statement, Monthly], [11, 2, Bylaws, Yearly]]", rows("documents"));
    }

    @Test
    public void migrateDocumentDataMovesEachYearsRowsWithTheirFiles() throws Exception {
        insertOld("documents values (10,1,'Bank statement','Monthly')",
                "monthly_document values (1,10,100,3,2012,7,'2012-03-05 10:11:12','a.pdf',X'00FF41'),"
                        + "(2,10,100,4,2019,7,'2019-04-01 00:00:00','b.pdf',NULL),(3,10,100,1,2021,7,'2021-01-01 00:00:00','c.pdf',X'00')",
                "quarterly_document values (1,10,101,6,2015,8,'2015-06-30 09:00:00','a.pdf',X'00FF41')",
                "yearly_document values " + DOC,
                "other_document values (1,103,9,'2018-01-01 01:02:03','a.txt',X'00FF41')",
                "legal_document values (1,11,104,9,'2017-05-05 05:05:05','a.pdf',X'00FF41')");
        // One call is expected to fill documents and the monthly, quarterly, yearly, other and
        // legal status tables.
        new Migrate().migrateDocumentData();

        assertEquals("[[10, 1, Bank statement, Monthly]]", rows("documents"));
        // Row 2 had NULL file_data, so its path is null while its other columns still migrate; row
        // 3, of 2021, is expected to be missing altogether.
        assertEquals("[[1, 10, 100, 3, 2012, 7, 2012-03-05 10:11:12.0, monthly_document/1_a.pdf], "
                + "[2, 10, 100, 4, 2019, 7, 2019-04-01 00:00:00.0, null]]", rows("monthly_document_status"));
        assertEquals("[[1, 10, 101, 6, 2015, 8, 2015-06-30 09:00:00.0, quarterly_document/1_a.pdf]]", rows("quarterly_document_status"));
        assertEquals("[[1, 10, 100, 2016, 9, 2016-02-02 02:02:02.0, yearly_document/1_a.pdf]]", rows("yearly_document_status"));
        assertEquals("[[1, 103, 9, 2018-01-01 01:02:03.0, other_document/1_a.txt]]", rows("other_document_status"));
        assertEquals("[[1, 11, 104, 9, 2017-05-05 05:05:05.0, legal_document/1_a.pdf]]", rows("legal_document_status"));
        for (String path : List.of("monthly_document/1_a.pdf", "quarterly_document/1_a.pdf", "yearly_document/1_a.pdf",
                "other_document/1_a.txt", "legal_document/1_a.pdf")) {
            assertFile(path);
        }
        // Row 3's file must not exist either, so the 2021 row is neither inserted nor exported.
        assertFalse(Files.exists(DOCUMENTS.resolve("monthly_document/3_c.pdf")));
    }

    @Test
    public void migratePerformanceTablesMovesEachKindWithItsFile() throws Exception {
        insertOld("performance_org_document values " + DOC,
                "performance_vitality_document values (1,10,100,2016,9,'2016-02-02 02:02:02','a.pdf',NULL)",
                "performance_impl_mission_document values " + DOC,
                "performance_other_document values " + DOC);
        // One call is expected to cover all four performance tables.
        new Migrate().migratePerformanceTables();

        // Template for the four tables, which were all seeded with the same values; %s is the
        // expected path or null.
        String row = "[[1, 10, 100, 2016, 9, 2016-02-02 02:02:02.0, %s]]";
        assertEquals(String.format(row, "performance_org_document/1_a.pdf"), rows("performance_org_sndns_document_status"));
        // The vitality row was seeded with NULL file_data, so its path is expected to be null.
        assertEquals(String.format(row, "null"), rows("performance_vitality_document_status"));
        assertEquals(String.format(row, "performance_impl_mission_document/1_a.pdf"), rows("performance_impli_mission_document_status"));
        assertEquals(String.format(row, "performance_other_document/1_a.pdf"), rows("performance_other_document_status"));
        assertFile("performance_org_document/1_a.pdf");
        assertFile("performance_impl_mission_document/1_a.pdf");
        assertFile("performance_other_document/1_a.pdf");
        // With no file data, createDirectories never runs for this table, so even its folder is
        // absent.
        assertFalse(Files.exists(DOCUMENTS.resolve("performance_vitality_document")));
    }
}
