package dtv.pos.tools;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a program's main class in its own JVM, on the test classpath, as its README command does.
 */
public final class ProgramRunner {

    /** Exit code and standard output of one run. */
    public static final class Result {
        public final int exitCode;
        public final String out;

        Result(int argExitCode, String argOut) {
            exitCode = argExitCode;
            out = argOut;
        }
    }

    /**
     * Runs a main class and waits for it.
     *
     * @param argMain the class holding <code>main</code>
     * @param argJvmOptions options for the JVM, such as <code>-Dname=value</code>
     * @param argArgs the program's arguments
     * @return its exit code and standard output
     * @throws IOException if it cannot be started
     * @throws InterruptedException if interrupted while waiting
     */
    public static Result run(Class<?> argMain, List<String> argJvmOptions, String... argArgs)
            throws IOException, InterruptedException {
        return runIn(null, argMain, argJvmOptions, argArgs);
    }

    /**
     * Runs a main class in a working folder and waits for it.
     *
     * @param argDir the working folder, null for this one
     * @param argMain the class holding <code>main</code>
     * @param argJvmOptions options for the JVM, such as <code>-Dname=value</code>
     * @param argArgs the program's arguments
     * @return its exit code and standard output
     * @throws IOException if it cannot be started
     * @throws InterruptedException if interrupted while waiting
     */
    public static Result runIn(File argDir, Class<?> argMain, List<String> argJvmOptions, String... argArgs)
            throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        // Uses the same Java installation as the running tests.
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        // The child needs no display, and a dialog raises HeadlessException there as it does in
        // the panel test.
        cmd.add("-Djava.awt.headless=true");
        // JVM options must come before -cp and the class name; anything after the class name
        // becomes a program argument.
        cmd.addAll(argJvmOptions);
        cmd.add("-cp");
        // The same classpath lets the child load the test classes and resources.
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(argMain.getName());
        cmd.addAll(Arrays.asList(argArgs));
        // A null folder means this process's working folder. Standard error is discarded, so an
        // unread error pipe can never fill and stall the child.
        Process p = new ProcessBuilder(cmd).directory(argDir).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Standard output is read to its end before waitFor. Waiting first could hang once the
        // child's output fills the pipe.
        String out = new String(p.getInputStream().readAllBytes(), Charset.defaultCharset());
        // waitFor returns the child's exit code.
        return new Result(p.waitFor(), out);
    }

    /**
     * Runs a main class with no JVM options.
     *
     * @param argMain the class holding <code>main</code>
     * @param argArgs the program's arguments
     * @return its exit code and standard output
     * @throws IOException if it cannot be started
     * @throws InterruptedException if interrupted while waiting
     */
    public static Result run(Class<?> argMain, String... argArgs) throws IOException, InterruptedException {
        return run(argMain, List.of(), argArgs);
    }

    /**
     * The path of a test resource.
     *
     * @param argName resource name
     * @return its file path
     */
    public static String resource(String argName) {
        // getResource gives null for a missing resource, so this throws NullPointerException then.
        return new File(ProgramRunner.class.getClassLoader().getResource(argName).getFile()).getPath();
    }

    private ProgramRunner() {
    }
}
