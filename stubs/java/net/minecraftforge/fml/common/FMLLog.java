// Stand-in for Forge 1.12.1 (not the real class): a logger with log4j's "{}" placeholders, writing to standard error.
package net.minecraftforge.fml.common;

public class FMLLog {

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Logger {

        public void warn(String message, Object... params) {
            log("WARN", message, params);
        }

        private static void log(String level, String message, Object... params) {
            StringBuilder sb = new StringBuilder();
            int from = 0;
            // A trailing Throwable with no placeholder left is dropped; log4j would print its
            // stack trace.
            for (Object param : params) {
                int at = message.indexOf("{}", from);
                if (at < 0) break;
                sb.append(message, from, at).append(param);
                from = at + 2;
            }
            System.err.println("[FML/" + level + "] " + sb.append(message.substring(from)));
        }
    }
}
