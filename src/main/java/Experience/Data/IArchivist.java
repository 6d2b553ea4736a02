/*
 * Contract for saving one attribute record, with success reported as a boolean.
 */
package Experience.Data;

public interface IArchivist {
	boolean Save(CDataAttributes record);
}
