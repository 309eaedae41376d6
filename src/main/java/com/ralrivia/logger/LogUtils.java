/*
 * Thin static wrappers that pass log4j setup to Log4jConfigurator and hand out log4j loggers named
 * after a class.
 */
package com.ralrivia.logger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LogUtils {

    public static void initConfigDefault (){
        Log4jConfigurator.configDefault();
    }

    public static void initConfig (Level level, String logFile){
        Log4jConfigurator.config(level,logFile);
    }

    public static Logger getLogger(Class<?> clazz){
        return Logger.getLogger(clazz);
    }
}
