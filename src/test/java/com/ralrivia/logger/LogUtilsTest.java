/*
 * Configures logging through LogUtils and checks the file setup's level filter, then that the
 * default setup goes back to DEBUG on the console.
 */
package com.ralrivia.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** LogUtils' two configurations as a caller uses them. */
public class LogUtilsTest {

    @Test
    public void fileLoggingKeepsTheLevelAndDefaultLogsToConsole() throws Exception {
        File file = File.createTempFile("worldrpg", ".log");
        // Removed when the JVM exits, so repeated runs leave no files behind.
        file.deleteOnExit();
        LogUtils.initConfig(Level.WARN, file.getPath());
        Logger logger = LogUtils.getLogger(LogUtilsTest.class);
        logger.info("quiet line");
        logger.warn("loud line");
        // Read straight after logging; log4j's FileAppender flushes each event by default.
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("loud line"));
        // INFO is below the configured WARN, so only the warning line reaches the file.
        assertFalse(written.contains("quiet line"));

        LogUtils.initConfigDefault();
        assertEquals(Level.DEBUG, Logger.getRootLogger().getLevel());
        // Checks only the first appender; the default setup removes any others before adding the
        // console one.
        assertTrue(Logger.getRootLogger().getAllAppenders().nextElement() instanceof ConsoleAppender);
    }
}
