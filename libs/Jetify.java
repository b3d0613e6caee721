/*
 * Runs the Jetifier processor with its default configuration over input/output jar pairs taken
 * from the command line, keeping the files' previous timestamps.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Rewrites android.support references to androidx in jars: arguments are pairs of in, out. */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        // Arguments are read two at a time; an odd last argument has no partner and is ignored,
        // and with no arguments nothing is transformed.
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false,
                false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform(files, false);
    }
}
