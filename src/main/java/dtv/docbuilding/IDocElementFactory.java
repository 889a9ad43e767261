package dtv.docbuilding;

/**
 * Makes the elements of an output document (printer or file); handed by the program that prints documents to the
 * calls and fields that build them.
 */
public interface IDocElementFactory {
}
