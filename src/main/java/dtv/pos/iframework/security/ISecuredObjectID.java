package dtv.pos.iframework.security;

/**
 * Names something that only some users may see or change.
 */
public interface ISecuredObjectID {
}
