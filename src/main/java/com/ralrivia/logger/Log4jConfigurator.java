/*
 * Points log4j's root logger at the console or at a file, using one line pattern for both.
 */
package com.ralrivia.logger;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

import java.io.IOException;

/**
 * Configures log4j's root logger for LogUtils.
 */
public class Log4jConfigurator {

    /**
     * Date, level padded to five characters, logger name in brackets, then the message and a line
     * break.
     */
    private static final String PATTERN = "%d %-5p [%c] %m%n";

    public static void configDefault() {
        Logger root = Logger.getRootLogger();
        // Existing appenders are dropped first, so calling either method more than once does not
        // print each line twice.
        root.removeAllAppenders();
        root.setLevel(Level.DEBUG);
        root.addAppender(new ConsoleAppender(new PatternLayout(PATTERN)));
    }

    public static void config(Level level, String logFile) {
        Logger root = Logger.getRootLogger();
        root.removeAllAppenders();
        root.setLevel(level);
        try {
            // true opens the file in append mode. If it cannot be opened, the stack trace is
            // printed and the root is left with no appender at all.
            root.addAppender(new FileAppender(new PatternLayout(PATTERN), logFile, true));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
