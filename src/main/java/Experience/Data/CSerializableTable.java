package Experience.Data;

import Experience.Lib.IExpSerializable;

import java.util.ArrayList;

/**
 * Gli oggetti che un elemento serializza dopo se stesso, in ordine.
 */
public class CSerializableTable extends ArrayList<IExpSerializable> {
}
