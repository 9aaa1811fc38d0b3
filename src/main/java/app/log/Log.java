/*
 * Writes log messages to a file and can also echo them to standard error. Every logMessage
 * overload ends in the synchronized logMessage(String, boolean). With a timestamp, that method
 * builds a header from the prefix, sometimes the Java version, and the current time; without one,
 * it only adds a line separator. It then appends the text to logFile, opening the file fresh for
 * each message. The only state is in static fields, set through the setters, so setFile or
 * setLogFile must run before the first message.
 */
package app.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {
    private static final String lineSeparator;
    private static SimpleDateFormat timestampFormat;
    private static File logFile;
    private static boolean consoleEnabled;
    private static String prefix;
    /**
     * Counts how many more log calls put the Java version in the header. It drops by one on every
     * logMessage call, with or without a timestamp, and keeps going below zero.
     */
    private static int level;

    public static void setFile(String filePath, boolean printToConsole) {
        logFile = new File(filePath);
        consoleEnabled = printToConsole;
    }

    public static void setLogFile(File file, boolean printToConsole) {
        logFile = file;
        consoleEnabled = printToConsole;
    }

    public static void printToConsole(String msg) {
        System.err.println(msg);
    }

    public static void printThrowable(Throwable t) {
        t.printStackTrace();
    }

    public static void logThrowable(Throwable t) {
        logThrowable(t, true);
    }

    public static void logMessage(String msg) {
        logMessage(msg, true);
    }

    public static void logThrowable(Throwable t, boolean timestamp) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        logMessage(sw.toString(), timestamp);
    }

    public static void logMessageWithThrowable(String msg, Throwable t) {
        logMessageWithThrowable(msg, t, true);
    }

    public static void logMessageWithThrowable(String msg, Throwable t, boolean timestamp) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        // The message and the full stack trace form a single record, separated by one tab.
        logMessage(msg + '\t' + sw, timestamp);
    }

    public static synchronized void logMessage(String msg, boolean timestamp) {
        if (timestamp) {
            // With the default level of 1, only the first call adds the version; from then on
            // level is 0 or less.
            String versionInfo = level > 0 ? System.getProperty("java.version") + ' ' : "";
            msg = prefix + versionInfo + timestamp() + msg + lineSeparator;
        } else {
            msg += lineSeparator;
        }
        if (consoleEnabled) System.err.print(msg);
        // The file is opened in append mode on each call and closed by try-with-resources, so no
        // file handle is held between messages.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(msg);
            writer.flush();
        } catch (IOException e) {
            // A write failure is swallowed and its trace printed only when console output is on;
            // in that case the message has already reached standard error.
            if (consoleEnabled) e.printStackTrace();
        }
        --level;
    }

    private static String timestamp() {
        // The timestamp ends with a line separator, so the header is on its own line above the
        // message text. This is only called under the logMessage lock, so one thread at a time
        // uses the shared SimpleDateFormat.
        return timestampFormat.format(new Date(System.currentTimeMillis())) + lineSeparator;
    }

    public static void setTimestampFormat(SimpleDateFormat timestampFormat) {
        Log.timestampFormat = timestampFormat;
    }

    public static void setPrefix(String prefix) {
        Log.prefix = prefix;
    }

    public static void setLevel(int level) {
        Log.level = level;
    }

    public static File getLogFile() {
        return logFile;
    }

    static {
        level = 1;
        prefix = "";
        lineSeparator = System.getProperty("line.separator");
        // The kk pattern gives hours from 1 to 24, not 0 to 23.
        timestampFormat = new SimpleDateFormat("[dd.MM.yyyy-kk:mm:ss:SSS]: ");
    }
}
