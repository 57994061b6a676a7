package migration.adms.tool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import migration.adms.NulCougar;
import migration.adms.model.Affiliate;
import migration.adms.model.AffiliateComplianceStatusMonthly;
import migration.adms.model.AffiliateComplianceStatusQuarterly;
import migration.adms.model.AffiliateComplianceStatusYearly;
import migration.adms.model.CurrentStatus;
import migration.adms.model.DocumentType;
import migration.adms.model.Documents;
import migration.adms.model.FinancialYear;
import migration.adms.model.LegalDocumentStatus;
import migration.adms.model.MonthlyDocument;
import migration.adms.model.OtherDocumentStatus;
import migration.adms.model.PerformanceImpliMissionDocumentStatus;
import migration.adms.model.PerformanceOrgSndnsDocumentStatus;
import migration.adms.model.PerformanceOtherDocument;
import migration.adms.model.PerformanceVitalityDocumentStatus;
import migration.adms.model.QuarterlyDocument;
import migration.adms.model.Region;
import migration.adms.model.Roles;
import migration.adms.model.State;
import migration.adms.model.StatusFlag;
import migration.adms.model.Users;
import migration.adms.model.YearlyDocument;
import migration.adms.service.DocumentService;
import migration.adms.service.MiscellaneousService;

/**
 * Drives the migration. Each step reads a list from a service and passes it to a migrator. A null
 * list skips that step, but an empty list is still passed on.
 */
public class Migrate {

    /**
     * Set only by migrateState, and only when the state list is non-null, so it stays null until
     * then.
     */
    private Map<String, Integer> stateMap;
    /**
     * Uses the NulCougar logger name, so both classes log through the same Logger instance and
     * share its handlers and level.
     */
    static final Logger logger = Logger.getLogger(NulCougar.class.getName());


    /**
     * Miscellaneous Tables
     **/
    public void migrateMiscellaneous() throws Exception {
        logger.info("Migrating Miscellaneous");
        migrateRegion();
        logger.info("Miscellaneous Migrated");
    }


    /**
     * Document Table
     */

    public void migrateDocumentData() throws Exception {

        logger.info("Migrating Document");

        migrateDocuments();

        // Monthly DocumentStatus Table
        Map<Integer, String> fileMap = new HashMap<>();
        DocumentHandler documentHandler = new DocumentHandler();

        // Both bounds are inclusive, so each periodic table gets 11 passes, for 2010 through 2020.
        for (int year = 2010; year <= 2020; year++) {
            System.out.println("YEAR " + year);

            // The file map is rebuilt for each year and passed only with that year's rows.
            fileMap = documentHandler.monthlyDocsToDirectory(year);
            migrateMonthlyDocument(fileMap, year);
            fileMap = new HashMap<>();
        }

        // Quarterly DocumentStatus Table
        System.out.println("YEAR QUARTERLY");

        for (int year = 2010; year <= 2020; year++) {
            System.out.println("YEAR " + year);

            fileMap = documentHandler.quarterlyDocsToDirectory(year);
            migrateQuarterlyDocument(fileMap, year);
            fileMap = new HashMap<>();
        }

        // Yearly DocumentStatus Table
        System.out.println("YEAR DOC");

        for (int year = 2010; year <= 2020; year++) {
            System.out.println("YEAR " + year);

            fileMap = documentHandler.yearlyDocsToDirectory(year);
            migrateYearlyDocument(fileMap, year);
            fileMap = new HashMap<>();

        }

        // Other DocumentStatus Table
        System.out.println("OTHER DOC");

        // The other and legal tables are not split by year, so each gets a single map for all of
        // its rows.
        fileMap = documentHandler.otherDocsToDirectory();
        migrateOtherDocument(fileMap);
        fileMap = new HashMap<>();

        // Legal DocumentStatus Table
        System.out.println("LEGAL DOC");

        fileMap = documentHandler.LegalDocsToDirectory();
        migrateLegalDocument(fileMap);
        fileMap = new HashMap<>();

        logger.info("Document Migrated");
    }


    /**
     * Performance Tables
     **/

    public void migratePerformanceTables() throws Exception {

        logger.info("Migrating Performance Tables");
        Map<Integer, String> fileMap = new HashMap<>();
        DocumentHandler documentHandler = new DocumentHandler();

        fileMap = documentHandler.performanceOrgToDirectory();
        migratePerformanceOrg(fileMap);

        fileMap = documentHandler.performanceVitalityToDirectory();
        migratePerformanceVitality(fileMap);

        fileMap = documentHandler.performanceImplMissionToDirectory();
        migratePerformanceImplMission(fileMap);

        fileMap = documentHandler.performanceOtherToDirectory();
        migratePerformanceOther(fileMap);

        logger.info("Performance Tables Migrated");
    }

    /**
     * migrate Miscellaneous Data
     **/

    private void migrateState() throws Exception {
        // If the list is null, any earlier stateMap is left as it was.
        List<State> stateList = MiscellaneousService.getStates();
        if (stateList != null) {
            stateMap = MiscellaneousMigrator.migrateState(stateList);
        }
    }


    private void migrateRegion() throws Exception {
        List<Region> regionList = MiscellaneousService.getRegion();
        if (regionList != null) {
            MiscellaneousMigrator.migrateRegion(regionList);
        }
    }

    /**
     * Takes the state map as an argument instead of reading the field, so the caller decides which
     * map is used.
     */
    private void migrateAffiliate(Map<String, Integer> stateMap) throws Exception {
        List<Affiliate> affiliateList = MiscellaneousService.getAffiliates();
        if (affiliateList != null) {
            MiscellaneousMigrator.migrateAffiliate(affiliateList, stateMap);
        }
    }

    private void migrateStatusFlag() throws Exception {
        List<StatusFlag> statusFlagList = MiscellaneousService.getStatusFlags();
        if (statusFlagList != null) {
            MiscellaneousMigrator.migrateStatusFlag(statusFlagList);
        }
    }


    private void migrateRoles() throws Exception {
        List<Roles> rolesList = MiscellaneousService.geRoles();
        if (rolesList != null) {
            MiscellaneousMigrator.migrateRoles(rolesList);
        }
    }

    private void migrateAffiliateComplianceStatusMonthly() throws Exception {
        List<AffiliateComplianceStatusMonthly> complianceMonthlyStatusList = MiscellaneousService.getAffiliateComplianceStatusMonthly();
        if (complianceMonthlyStatusList != null) {
            MiscellaneousMigrator.migrateAffiliateComplianceMonthlyStatus(complianceMonthlyStatusList);
        }
    }

    private void migrateAffiliateComplianceStatusQuarterly() throws Exception {
        List<AffiliateComplianceStatusQuarterly> complianceQuarterlyStatusList = MiscellaneousService.getAffiliateComplianceStatusQuarterly();
        if (complianceQuarterlyStatusList != null) {
            MiscellaneousMigrator.migrateAffiliateComplianceQuarterlyStatus(complianceQuarterlyStatusList);
        }
    }

    private void migrateAffiliateComplianceStatusYearly() throws Exception {
        List<AffiliateComplianceStatusYearly> complianceYearlyStatusList = MiscellaneousService.getAffiliateComplianceStatusYearly();
        if (complianceYearlyStatusList != null) {
            MiscellaneousMigrator.migrateAffiliateComplianceYearlyStatus(complianceYearlyStatusList);
        }
    }


    private void migrateCurrentStatus() throws Exception {
        List<CurrentStatus> currentStatusList = MiscellaneousService.getCurrentStatus();
        if (currentStatusList != null) {
            MiscellaneousMigrator.migrateCurrentStatus(currentStatusList);
        }
    }

    private void migrateFinancialYear() throws Exception {
        List<FinancialYear> financialYearList = MiscellaneousService.getFinancialYear();
        if (financialYearList != null) {
            MiscellaneousMigrator.migrateFinancialYear(financialYearList);
        }
    }


    /**
     * migrate Document Data
     **/


    public void migrateDocumentType() throws Exception {
        List<DocumentType> documentTypeList = DocumentService.getDocumentTypeList();
        if (documentTypeList != null) {
            DocumentMigrator.migrateDocumentType(documentTypeList);
        }
    }


    /**
     * Public, so it can also run on its own, apart from migrateDocumentData.
     */
    public void migrateDocuments() throws Exception {
        List<Documents> documentsList = DocumentService.getDoucments();
        if (documentsList != null) {

            DocumentMigrator.migrateDocuments(documentsList);
        }
    }


    /**
     * This list is handed over and then left as it is, while the other table steps clear theirs
     * after migrating.
     */
    private void migrateMonthlyDocument(Map<Integer, String> fileMap, int year) throws Exception {
        List<MonthlyDocument> documents = DocumentService.getMonthlyDocumentList(year);
        if (documents != null) {
            DocumentMigrator.migrateMonthlyData(documents, fileMap);
        }
    }


    /**
     * The quarterly rows are read with getQuarterlyTableData, not a getXxxList method like the
     * other periods.
     */
    private void migrateQuarterlyDocument(Map<Integer, String> fileMap, int year) throws Exception {
        List<QuarterlyDocument> documents = DocumentService.getQuarterlyTableData(year);
        if (documents != null) {
            DocumentMigrator.migrateQuarterlyData(documents, fileMap);
            // Clearing releases the rows before the next year is loaded. It needs a modifiable
            // list, because an immutable one would throw UnsupportedOperationException after the
            // rows were already written.
            documents.clear();
        }
    }


    private void migrateYearlyDocument(Map<Integer, String> fileMap, int year) throws Exception {
        List<YearlyDocument> documents = DocumentService.getYearlyDocumentList(year);
        if (documents != null) {
            DocumentMigrator.migrateYearlyDocument(documents, fileMap);
            documents.clear();
        }
    }


    private void migrateOtherDocument(Map<Integer, String> fileMap) throws Exception {
        List<OtherDocumentStatus> documents = DocumentService.getOtherDocumentList();
        if (documents != null) {
            DocumentMigrator.migrateOtherDocument(documents, fileMap);
            documents.clear();
        }
    }


    private void migrateLegalDocument(Map<Integer, String> fileMap) throws Exception {
        // Not tied to a year, so every legal row is read in one call and matched against the
        // single legal file map.
        List<LegalDocumentStatus> documents = DocumentService.getLegalDocumentList();
        if (documents != null) {
            DocumentMigrator.migrateLegalDocument(documents, fileMap);
            documents.clear();
        }
    }

    /**
     * Like the other steps, this clears the list after migrating. The service therefore has to
     * return a list the caller is allowed to modify.
     */
    private void migratePerformanceOrg(Map<Integer, String> fileMap) throws Exception {
        List<PerformanceOrgSndnsDocumentStatus> documents = DocumentService.getPerformanceOrgDocumentList();
        if (documents != null) {
            DocumentMigrator.migratePerformanceOrgDocument(documents, fileMap);
            documents.clear();
        }
    }

    private void migrateUsers() throws Exception {
        List<Users> userLists = MiscellaneousService.getUsers();
        if (userLists != null) {
            MiscellaneousMigrator.migrateUsers(userLists);
        }
    }

    private void migratePerformanceVitality(Map<Integer, String> fileMap) throws Exception {
        List<PerformanceVitalityDocumentStatus> documents = DocumentService.getPerformanceVitalityDocumentList();
        if (documents != null) {
            DocumentMigrator.migratePerformanceVitalityDocument(documents, fileMap);
            documents.clear();
        }
    }


    private void migratePerformanceImplMission(Map<Integer, String> fileMap) throws Exception {
        List<PerformanceImpliMissionDocumentStatus> documents = DocumentService.getPerformanceImplMissionDocumentList();
        if (documents != null) {
            DocumentMigrator.migratePerformanceImplMissionDocument(documents, fileMap);
            documents.clear();
        }
    }

    private void migratePerformanceOther(Map<Integer, String> fileMap) throws Exception {
        List<PerformanceOtherDocument> documents = DocumentService.getPerformanceOtherDocumentList();
        if (documents != null) {
            DocumentMigrator.migratePerformanceOtherDocument(documents, fileMap);
            documents.clear();
        }
    }

}
