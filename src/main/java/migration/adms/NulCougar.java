/*
 * Command-line entry point that logs a start marker, migrates the miscellaneous tables through one
 * Migrate, then logs a finish marker.
 */
package migration.adms;

import java.util.logging.Logger;

import migration.adms.tool.Migrate;

public class NulCougar {
    static final Logger logger = Logger.getLogger(NulCougar.class.getName());


    public static void main(String[] arg) {

        try {
            logger.info("START");
            Migrate migrate = new Migrate();

            //Miscellaneous Tables
            migrate.migrateMiscellaneous();

            logger.info(" >>>>>>>>>>>>>> FINISH <<<<<<<<<<<<<<<<<<");

        } catch (Exception e) {
            // Any exception skips the finish marker and ends the run after its stack trace is
            // printed.
            e.printStackTrace();
            logger.info("CONNECTION FAILED");
        }
    }
}
