package dtv.xst.dao.sec;

/**
 * An employee security group.
 */
public interface IGroup {

    /**
     * @return the group id
     */
    String getGroupId();
}
