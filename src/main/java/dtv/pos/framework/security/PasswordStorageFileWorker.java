package dtv.pos.framework.security;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.framework.worker.IWorker;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.hrs.IEmployeePassword;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes the password storage file: for each employee who may log in (not locked out, with a password), a line
 * <code>employeeId loginId passwordHash</code>, so that logins can be checked while the database cannot be reached.
 * The file is the system property <code>dtv.security.passwordStorageFile</code>.
 */
public class PasswordStorageFileWorker implements IWorker {

    private static final Logger logger_ = LogManager.getLogger(PasswordStorageFileWorker.class);
    private static final IQueryKey<IEmployee> EMPLOYEES = new QueryKey<>("EMPLOYEES", IEmployee.class);

    /** {@inheritDoc} */
    @Override
    public void performWork() {
        // Without the property, the path is relative to the working directory.
        Path file = Paths.get(System.getProperty("dtv.security.passwordStorageFile", "db/passwords.txt"));
        try {
            // Made absolute first, so a bare file name still has a parent directory to create
            // rather than null.
            Files.createDirectories(file.toAbsolutePath().getParent());
            // queried before the file is opened, so that a database that cannot be reached leaves the file as it is
            List<IEmployee> employees = DataFactory.getObjectByQueryNoThrow(EMPLOYEES,
                    Map.of("argOrganizationId", ConfigurationMgr.getOrganizationId()));
            // Opening truncates any earlier file, so each run rewrites it whole from the employees
            // just queried.
            try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file, StandardCharsets.UTF_8))) {
                for (IEmployee employee : employees) {
                    IEmployeePassword password = employee.getCurrentPassword();
                    // Locked-out employees and those without a current password get no line, so
                    // they cannot log in from the file.
                    if (!employee.isLockedOut() && password != null) {
                        out.println(employee.getEmployeeId() + " " + employee.getLoginId() + " "
                                + password.getPassword());
                    }
                }
            }
        }
        catch (IOException ex) {
            // Only logged; performWork returns normally and its caller is not told.
            logger_.error("Cannot write the password storage file " + file, ex);
        }
    }
}
