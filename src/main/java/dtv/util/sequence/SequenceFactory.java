package dtv.util.sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.data2.access.impl.jdbc.JDBCException;

/**
 * Hands out the next number of a named sequence. The numbers are rows of table SEQUENCES in the local database,
 * so they go on across runs; a new sequence starts at 1.
 */
public final class SequenceFactory {

    private SequenceFactory() {
    }

    /**
     * @param argSequenceId a sequence name
     * @return its next value
     */
    public static synchronized long getNextLongValue(String argSequenceId) {
        try (Connection connection = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            connection.setAutoCommit(false);
            if (update(connection, "UPDATE SEQUENCES SET SEQUENCE_NBR = SEQUENCE_NBR + 1 WHERE SEQUENCE_ID = ?",
                    argSequenceId) == 0) {
                update(connection, "INSERT INTO SEQUENCES (SEQUENCE_ID, SEQUENCE_NBR) VALUES (?, 1)", argSequenceId);
            }
            try (PreparedStatement ps =
                    connection.prepareStatement("SELECT SEQUENCE_NBR FROM SEQUENCES WHERE SEQUENCE_ID = ?")) {
                ps.setString(1, argSequenceId);
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    long value = rs.getLong(1);
                    connection.commit();
                    return value;
                }
            }
        }
        catch (SQLException ex) {
            throw new JDBCException("Cannot get the next value of sequence " + argSequenceId, ex);
        }
    }

    /**
     * @param argSequenceId a sequence name
     * @return its next value, as text
     */
    public static String getNextStringValue(String argSequenceId) {
        return String.valueOf(getNextLongValue(argSequenceId));
    }

    private static int update(Connection argConnection, String argSql, String argSequenceId) throws SQLException {
        try (PreparedStatement ps = argConnection.prepareStatement(argSql)) {
            ps.setString(1, argSequenceId);
            return ps.executeUpdate();
        }
    }
}
