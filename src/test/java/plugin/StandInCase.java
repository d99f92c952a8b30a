package plugin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Shared by the plug-in's tests: a stand-in server over a fresh data folder, and what the plug-in
 * logged while it ran (AllListener's logger, where every hooked event is reported).
 */
public abstract class StandInCase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected final StringBuilder log = new StringBuilder();

    private final Logger logger = Logger.getLogger(AllListener.class.getName());
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord r) {
            log.append(new SimpleFormatter().formatMessage(r)).append('\n');
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;
    protected File data;

    @Before
    public void hearLog() {
        logger.addHandler(handler);
    }

    @After
    public void stopHearing() {
        logger.removeHandler(handler);
    }

    /** Writes (file name, YAML) pairs into plugins/LokiBlocker, then starts the server. */
    protected void start(String... files) throws Exception {
        data = new File(tmp.getRoot(), "plugins/LokiBlocker");
        data.mkdirs();
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(data, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server = new StandInServer(tmp.getRoot(), new PrintStream(out, true, "UTF-8"));
    }

    /** Runs the actions and gives the lines they printed. */
    protected String run(String... actions) {
        out.reset();
        for (String a : actions) {
            server.run(a);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    }

    /** Runs one action and checks that it printed exactly these lines. */
    protected void check(String action, String... printed) {
        assertEquals(action, String.join("\n", printed) + "\n", run(action));
    }

    protected String file(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }
}
